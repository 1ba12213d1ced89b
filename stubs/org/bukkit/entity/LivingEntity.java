// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	public LivingEntity(Location ort, EntityType typ) {
		super(ort, typ);
	}
}
