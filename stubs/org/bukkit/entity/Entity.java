// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;

/**
 * A class here, where Bukkit's Entity is an interface.
 */
public class Entity {
	private final Location ort;
	private final EntityType typ;
	private final UUID uuid = UUID.randomUUID();
	private String name;

	public Entity(Location ort, EntityType typ) {
		this.ort = ort;
		this.typ = typ;
	}

	public Location getLocation() {
		return ort;
	}

	public EntityType getType() {
		return typ;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getCustomName() {
		return name;
	}

	public void setCustomName(String name) {
		this.name = name;
	}

	public void remove() {
		ort.getWorld().entities.remove(this);
	}
}
