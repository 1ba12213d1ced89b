// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;
	private final Map<String, Block> bloecke = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	/** Chunks ("x z", block coordinates >> 4) whose entities are listed: loaded, or where a stand was spawned. */
	public final Set<String> chunks = new HashSet<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return bloecke.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(this, x, y, z)));
	}

	public List<Entity> getEntities() {
		List<Entity> geladene = new ArrayList<>();
		for (Entity entity : entities)
			if (chunks.contains((entity.getLocation().getBlockX() >> 4) + " " + (entity.getLocation().getBlockZ() >> 4)))
				geladene.add(entity);
		return geladene;
	}

	public void loadChunk(int x, int z) {
		chunks.add(x + " " + z);
	}

	/** Armor stands are the only entities here. */
	public Entity spawnEntity(Location ort, EntityType typ) {
		Entity entity = new ArmorStand(ort);
		loadChunk(ort.getBlockX() >> 4, ort.getBlockZ() >> 4);
		entities.add(entity);
		return entity;
	}
}
