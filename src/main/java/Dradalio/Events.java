/*
 * Counts clicks on stone buttons attached to stored base blocks and stops those base blocks from
 * being broken. Each button lives in the plugin config under DradalioKnopf.<name> as X, Y, Z,
 * world, Klicks and UUID. A right-click that matches a stored base raises and saves its Klicks,
 * then renames the armor stand whose UUID is stored there, or spawns one if no UUID is saved yet.
 * A block break at a stored base is cancelled, and players with Sk.Admin are told which button it
 * is.
 */
package Dradalio;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Events implements Listener{
	/**
	 * The plugin is looked up by the name DradalioKnopf. Field initializers run when the listener
	 * is constructed, so the message strings below are read once and later config edits do not
	 * reach them.
	 */
	Knopf plugin = (Knopf) Bukkit.getPluginManager().getPlugin("DradalioKnopf");
	public Events(Knopf knopf) {
		
	}
	String Prefix = plugin.getConfig().getString("Messages.Prefix");
	String OnBreak = plugin.getConfig().getString("Messages.OnBreak");
	String Color = plugin.getConfig().getString("Messages.Color");
	/**
	 * The & codes become section-sign colour codes; this prefix starts the name of a stand spawned
	 * here.
	 */
	String col = ChatColor.translateAlternateColorCodes('&', Color);
	@EventHandler
	public void onRightKlick(PlayerInteractEvent e) {
		// Only right-clicks on a block go further; clicks in the air and left-clicks are ignored.
		if(e.getAction()==Action.RIGHT_CLICK_BLOCK) {
			Location Loc = e.getClickedBlock().getLocation();
			 // The DradalioKnopf section must exist, and each direct child key is one button.
			 ConfigurationSection  section = plugin.getConfig().getConfigurationSection("DradalioKnopf");
			 for (String knopf : section.getKeys(false)) {
				 // Coordinates are stored as integers and read back as strings. A missing or
				 // non-numeric value makes parseInt throw, and the rest of this event is
				 // abandoned.
				 String LocX = section.getString(knopf + ".X");
				 String LocY = section.getString(knopf + ".Y");
				 String LocZ = section.getString(knopf + ".Z");
				 String LocWorld = section.getString(knopf + ".world");
				 World LocWorld2 = Bukkit.getServer().getWorld(LocWorld);
				 int LocX2 = Integer.parseInt(LocX);
				 int LocY2 = Integer.parseInt(LocY);
				 int LocZ2 = Integer.parseInt(LocZ);
				// The World objects come from the same server, so a reference comparison is
				// enough. An unknown world name yields null, which never equals the player's
				// world.
				if (e.getPlayer().getWorld() == LocWorld2) {
						// the button has to sit directly on one of the six faces of the stored block
						if((Loc.getX() == LocX2+1 && Loc.getY() == LocY2 && Loc.getZ() == LocZ2) || (Loc.getX() == LocX2-1 && Loc.getY() == LocY2 && Loc.getZ() == LocZ2) || (Loc.getX() == LocX2 && Loc.getY() == LocY2+1 && Loc.getZ() == LocZ2) || (Loc.getX() == LocX2 && Loc.getY() == LocY2-1 && Loc.getZ() == LocZ2) || (Loc.getX() == LocX2 && Loc.getY() == LocY2 && Loc.getZ() == LocZ2+1) || (Loc.getX() == LocX2 && Loc.getY() == LocY2 && Loc.getZ() == LocZ2-1)) {
							// For a base at 10,64,20, a click at 10,65,20 matches (Y+1), but
							// 11,65,20 does not. The clicked block must also be a stone button;
							// other button types do not count.
							if(e.getClickedBlock().getType() == Material.STONE_BUTTON) {
								String i2 = plugin.getConfig().getString("DradalioKnopf." + knopf + ".Klicks");
								int i = Integer.parseInt(i2);
								 // The count is written and saved on every click; for example,
								 // Klicks 4 becomes 5.
								 plugin.getConfig().set("DradalioKnopf." + knopf + ".Klicks", i + 1);
								 plugin.saveConfig();
						
							String UUID2 = plugin.getConfig().getString("DradalioKnopf." + knopf + ".UUID");
							// Only stands in the player's world that are currently loaded are
							// found and renamed.
							if(UUID2 != null) {
							for(Entity en : e.getPlayer().getWorld().getEntities()) {
								if(en.getType() == EntityType.ARMOR_STAND) {
									String UUID1 = en.getUniqueId().toString();
									if(UUID1.contains(UUID2)){
										// After a click the name uses a fixed formatting prefix
										// instead of col, followed by i+1, the value just saved.
										en.setCustomName("\u00a76\u00a7l" + (i+1));
									}
								}
							}
								
							}else {
								// Adding 0.5 centres the stand on the base block in X and Z, at
								// the block's own Y.
								Location ArmKord = new Location(LocWorld2, LocX2 + 0.5, LocY2, LocZ2 + 0.5);
									ArmorStand Armor = (ArmorStand) LocWorld2.spawnEntity(ArmKord, EntityType.ARMOR_STAND);
									// This name is replaced straight away by the loop below, which
									// finds the same stand through UUID3.
									Armor.setCustomName(col + plugin.getConfig().getString("DradalioKnopf." + knopf + ".Klicks"));
								   Armor.setCustomNameVisible(true);
								   Armor.setVisible(false);
								   Armor.setGravity(false);
								   String UUID3 = Armor.getUniqueId().toString();
								   plugin.getConfig().set("DradalioKnopf." + knopf + ".UUID", UUID3);
								   plugin.saveConfig();
								   for(Entity en : e.getPlayer().getWorld().getEntities()) {
										if(en.getType() == EntityType.ARMOR_STAND) {
											String UUID1 = en.getUniqueId().toString();
											if(UUID1.contains(UUID3)){
												en.setCustomName("\u00a76\u00a7l" + (i+1));
											}
										}
									}
								
							}
			}
					
							}
			}				
			 }
			 
		}
	}
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Only the base block itself is protected; the button beside it can still be broken.
		Location Loc = e.getBlock().getLocation();
		ConfigurationSection  section = plugin.getConfig().getConfigurationSection("DradalioKnopf");
		 for (String knopf : section.getKeys(false)) {
			 String LocX = section.getString(knopf + ".X");
			 String LocY = section.getString(knopf + ".Y");
			 String LocZ = section.getString(knopf + ".Z");
			 String LocWorld = section.getString(knopf + ".world");
			 World LocWorld2 = Bukkit.getServer().getWorld(LocWorld);
			 int LocX2 = Integer.parseInt(LocX);
			 int LocY2 = Integer.parseInt(LocY);
			 int LocZ2 = Integer.parseInt(LocZ);
			 if(e.getPlayer().getWorld() == LocWorld2) {
				 if((Loc.getX() == LocX2 && Loc.getY() == LocY2 && Loc.getZ() == LocZ2)) {
					 // The break is cancelled for every player, but only Sk.Admin holders get the
					 // message, with %KNOPF% replaced by the button name.
					 e.setCancelled(true);
					 if(e.getPlayer().hasPermission("Sk.Admin")) {
					 String message = OnBreak.replace("%KNOPF%", knopf);
					 e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + ChatColor.translateAlternateColorCodes('&', message));
				 }
			 }
	}
}
}
}
