// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values over the defaults bundled in the plug-in. */
public class FileConfiguration extends ConfigurationSection {
	private final Map<String, Object> defaults;

	public FileConfiguration(File datei, InputStream defaults) {
		super(datei.exists() ? lese(datei) : new LinkedHashMap<>());
		this.defaults = lese(defaults);
	}

	public static Map<String, Object> lese(InputStream yaml) {
		Map<String, Object> werte = new Yaml().load(yaml);
		return werte == null ? new LinkedHashMap<>() : werte;
	}

	public static Map<String, Object> lese(File datei) {
		try (InputStream ein = new FileInputStream(datei)) {
			return lese(ein);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public Object get(String path) {
		Object wert = super.get(path);
		return wert == null ? new ConfigurationSection(defaults).get(path) : wert;
	}

	/**
	 * Unlike Bukkit, where options() gives a separate options object and copyDefaults only sets a
	 * flag used when keys or values are read, this stub returns itself and copies missing defaults
	 * at once.
	 */
	public FileConfiguration options() {
		return this;
	}

	/** Copies in each default that the values lack. */
	public FileConfiguration copyDefaults(boolean an) {
		if (an)
			ergaenze(werte, defaults);
		return this;
	}

	@SuppressWarnings("unchecked")
	private static void ergaenze(Map<String, Object> ziel, Map<String, Object> quelle) {
		quelle.forEach((schluessel, wert) -> {
			Object alt = ziel.get(schluessel);
			if (wert instanceof Map && (alt == null || alt instanceof Map))
				ergaenze((Map<String, Object>) ziel.computeIfAbsent(schluessel, k -> new LinkedHashMap<>()), (Map<String, Object>) wert);
			else if (alt == null)
				ziel.put(schluessel, wert);
		});
	}

	public void save(File datei) throws IOException {
		datei.getParentFile().mkdirs();
		DumperOptions optionen = new DumperOptions();
		optionen.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(datei.toPath(), new Yaml(optionen).dump(werte).getBytes(StandardCharsets.UTF_8));
	}
}
