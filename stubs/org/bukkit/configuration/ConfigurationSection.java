// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.configuration;

import java.util.*;

/** Values under dotted paths, in nested maps as YAML gives them. */
public class ConfigurationSection {
	protected final Map<String, Object> werte;

	public ConfigurationSection(Map<String, Object> werte) {
		this.werte = werte;
	}

	public Object get(String path) {
		Object wert = werte;
		for (String teil : path.split("\\."))
			wert = wert instanceof Map ? ((Map<?, ?>) wert).get(teil) : null;
		return wert;
	}

	/** A number or a whole section as text, null where nothing is stored. */
	public String getString(String path) {
		Object wert = get(path);
		return wert == null ? null : wert.toString();
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object wert = get(path);
		return wert instanceof Map ? new ConfigurationSection((Map<String, Object>) wert) : null;
	}

	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(werte.keySet());
	}

	/** null removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object wert) {
		String[] teile = path.split("\\.");
		Map<String, Object> map = werte;
		for (int i = 0; i < teile.length - 1; i++)
			map = (Map<String, Object>) map.computeIfAbsent(teile[i], k -> new LinkedHashMap<>());
		if (wert == null)
			map.remove(teile[teile.length - 1]);
		else
			map.put(teile[teile.length - 1], wert);
	}
}
