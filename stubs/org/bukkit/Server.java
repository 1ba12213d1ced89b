// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The server's part: a folder, one world "world", the plug-ins and their commands. */
public class Server {
	public final File ordner;
	private final World welt = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, JavaPlugin> befehle = new HashMap<>();

	public Server(File ordner) {
		this.ordner = ordner;
		Bukkit.server = this;
	}

	public World getWorld(String name) {
		return welt.getName().equals(name) ? welt : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the plug-in that plugin.yml names, as a server does, and enables it. */
	public JavaPlugin lade() throws Exception {
		Map<String, Object> yml = FileConfiguration.lese(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		pluginManager.plugins.put((String) yml.get("name"), plugin);
		for (Object befehl : ((Map<?, ?>) yml.get("commands")).keySet())
			befehle.put((String) befehl, plugin);
		plugin.onEnable();
		return plugin;
	}

	public void entlade() {
		for (JavaPlugin plugin : pluginManager.plugins.values())
			plugin.onDisable();
	}

	/** A typed command such as "sk create A", without its slash. */
	public void tippe(CommandSender sender, String zeile) {
		String[] worte = zeile.trim().split(" +");
		JavaPlugin plugin = befehle.get(worte[0]);
		if (plugin != null)
			plugin.onCommand(sender, new Command(), worte[0], Arrays.copyOfRange(worte, 1, worte.length));
	}
}
