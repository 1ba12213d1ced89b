// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** Hands the event to each registered @EventHandler method whose parameter takes it. */
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method methode : listener.getClass().getMethods())
				if (methode.isAnnotationPresent(EventHandler.class) && methode.getParameterTypes()[0].isInstance(event))
					methode.invoke(listener, event);
	}
}
