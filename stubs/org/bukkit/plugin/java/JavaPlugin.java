// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	/** plugins/<name from plugin.yml>/config.yml in the server's folder, known before any field of the plug-in is set. */
	private final File datei = new File(Bukkit.getServer().ordner, "plugins/"
			+ FileConfiguration.lese(getClass().getResourceAsStream("/plugin.yml")).get("name") + "/config.yml");
	private FileConfiguration config;

	public FileConfiguration getConfig() {
		if (config == null)
			config = new FileConfiguration(datei, getClass().getResourceAsStream("/config.yml"));
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(datei);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
