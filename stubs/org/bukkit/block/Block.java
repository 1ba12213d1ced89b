// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location ort;
	private Material typ;

	public Block(Location ort) {
		this.ort = ort;
	}

	/** null where nothing was ever set, or after the block was broken. */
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
