// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public final Set<String> rechte = new HashSet<>();
	private Location ort;

	public Player(Location ort) {
		this.ort = ort;
	}

	public Location getLocation() {
		return ort;
	}

	public void teleport(Location ort) {
		this.ort = ort;
	}

	public World getWorld() {
		return ort.getWorld();
	}

	public boolean hasPermission(String name) {
		return rechte.contains(name);
	}
}
