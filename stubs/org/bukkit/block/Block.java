// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location ort;
	private Material typ = Material.AIR;

	public Block(Location ort) {
		this.ort = ort;
	}

	public Material getType() {
		return typ;
	}

	public void setType(Material typ) {
		this.typ = typ;
	}

	public Location getLocation() {
		return ort;
	}
}
