// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
