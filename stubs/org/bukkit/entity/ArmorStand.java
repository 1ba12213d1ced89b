// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.entity;

import org.bukkit.Location;

/** Visibility and gravity do nothing without a game; the calls are taken. */
public class ArmorStand extends Entity {
	public ArmorStand(Location ort) {
		super(ort, EntityType.ARMOR_STAND);
	}

	public void setCustomNameVisible(boolean an) {
	}

	public void setVisible(boolean an) {
	}

	public void setGravity(boolean an) {
	}
}
