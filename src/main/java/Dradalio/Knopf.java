/*
 * Main plugin class: it registers the Events listener, fills the config with defaults, then
 * respawns the counter stand of every stored button. The command /sk create <name> stores the
 * block under the player's feet as a button base with zero clicks and spawns an invisible,
 * gravity-free armor stand whose visible name shows the count. Its UUID is saved so that Events
 * and RAS can find the stand again. /sk remove <name> deletes the config entry and the stand with
 * that UUID. Replies come from Messages.* with & colour codes and a %KNOPF% placeholder.
 */
package Dradalio;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Knopf extends JavaPlugin{
	@Override
	public void onEnable(){
		 System.err.println("[SK] Plugin geladen!");
		 // The listener is registered before LoadConfig and RAS run in this method.
		 Bukkit.getPluginManager().registerEvents(new Events(this), this);
		 LoadConfig();
		 RAS();
	}
	
	@Override
	public void onDisable(){
		 System.err.println("[SK] Plugin entladen!");
	}
	
	/**
	 * These messages are read once, when the plugin instance is created, from whatever getConfig
	 * returns at that moment.
	 */
	String Prefix= getConfig().getString("Messages.Prefix");
	String NotFound = getConfig().getString("Messages.NotFound");
	String Removed = getConfig().getString("Messages.Removed");
	String Create = getConfig().getString("Messages.Create");
	String NoPermissions = getConfig().getString("Messages.NoPermission");
	String Already = getConfig().getString("Messages.Already");
	String Usage = getConfig().getString("Messages.Usage");
	String OnBreak = getConfig().getString("Messages.OnBreak");
	String BlockNotFound = getConfig().getString("Messages.BlockNotFound");
	String Color = getConfig().getString("Messages.Color");
	String col = ChatColor.translateAlternateColorCodes('&', Color);
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[]args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// Console senders and any label other than sk get no reply; the method still returns
			// true at the end.
			if(label.equalsIgnoreCase("sk")) {
				if (p.hasPermission("Sk.Admin")) {
					// Any argument count other than two gets the Usage message. Two arguments with
					// a subcommand other than create or remove get no reply.
					if (args.length == 2) {
						if(args[0].equalsIgnoreCase("create")) {
				        	String SkName = args[1];								      
								        // Any non-null value at DradalioKnopf.<name> counts as an
								        // existing button, so names cannot be reused.
								        if(getConfig().getString("DradalioKnopf." + SkName)!= null ) {
								        	String message = Already.replace("%KNOPF%", SkName);
								        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + ChatColor.translateAlternateColorCodes('&', message));
								        	return true; 				
								        }else {
								        	Location Loc = p.getLocation();   
								        		int xCord = Loc.getBlockX();
								        		// The base is the block under the player's feet. A
								        		// player at 10.7, 65.0, -3.2 gives block 10,64,-4,
								        		// because getBlockX floors -3.2 to -4, and the stand
								        		// goes to 10.5,64,-3.5.
								        		int yCord = Loc.getBlockY() - 1;
								        		int zCord = Loc.getBlockZ();
								        		World W = p.getWorld(); 
                                Location ArmKord = new Location(W, xCord + 0.5, yCord, zCord + 0.5);
								        			Block block = ArmKord.getBlock();
							        				// Standing over air sends BlockNotFound and stores
							        				// nothing.
							        				if(block.getType() != Material.AIR) {
								        				getConfig().set("DradalioKnopf." + SkName + ".X", xCord);
								        				getConfig().set("DradalioKnopf." + SkName + ".Y", yCord);
								        				getConfig().set("DradalioKnopf." + SkName + ".Z", zCord);
								        				getConfig().set("DradalioKnopf." + SkName + ".world", W.getName() );	
								        				// Klicks is saved as 0 before the stand is spawned,
								        				// so the new stand's name reads col followed by 0.
								        				getConfig().set("DradalioKnopf." + SkName + ".Klicks", 0);
							        				    saveConfig();   
								        				ArmorStand Armor = (ArmorStand) W.spawnEntity(ArmKord, EntityType.ARMOR_STAND);
								        				Armor.setCustomName(col + getConfig().getString("DradalioKnopf." + SkName + ".Klicks"));
							        				   Armor.setCustomNameVisible(true);
							        				   Armor.setVisible(false);
							        				   Armor.setGravity(false);
							        				   String UUID1 = Armor.getUniqueId().toString();
								        				// This stored UUID is the only link that Events,
								        				// remove and RAS use to find this stand.
								        				getConfig().set("DradalioKnopf." + SkName + ".UUID", UUID1);
										        		saveConfig();
										        		String message = Create.replace("%KNOPF%", SkName);
										        		p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + ChatColor.translateAlternateColorCodes('&', message));
							        			}else {
							        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + ChatColor.translateAlternateColorCodes('&', BlockNotFound));
							        			}
								        }	   
                                
							}else if(args[0].equalsIgnoreCase("remove")){
								     String SkName = args[1];
								     if(getConfig().getString("DradalioKnopf." + SkName)!= null ) {	
								        	// The UUID is read before the entry is deleted below,
								        	// because deleting DradalioKnopf.<name> also removes
								        	// this key.
								        	String UUID2 = getConfig().getString("DradalioKnopf." + SkName + ".UUID");
								        	// The stand is searched in the button's own world, with its chunk
								        	// loaded, wherever the player stands.
								        	World W = Bukkit.getWorld(getConfig().getString("DradalioKnopf." + SkName + ".world"));
								        	// Shifting right by 4 turns a block coordinate into a
								        	// chunk coordinate; for example, x 35 gives chunk 2
								        	// and x -4 gives chunk -1.
								        	W.loadChunk(Integer.parseInt(getConfig().getString("DradalioKnopf." + SkName + ".X")) >> 4, Integer.parseInt(getConfig().getString("DradalioKnopf." + SkName + ".Z")) >> 4);
								        	getConfig().set("DradalioKnopf." + SkName, null);
							        		saveConfig();
							        		// Every armor stand in the button's world is compared
							        		// with the saved UUID, and matches are removed.
							        		for(Entity en : W.getEntities()) {
							        			if(en instanceof ArmorStand) {
							        				String UUID1 = en.getUniqueId().toString();
							        				if(UUID1.contains(UUID2)) {
							        					en.remove();
						        				}
							        			}
							        		}
								        	String message = Removed.replace("%KNOPF%", SkName);
								        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + ChatColor.translateAlternateColorCodes('&', message));
								        	return true; 				
								        }else {
								        	String message = NotFound.replace("%KNOPF%", SkName);
								        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix )+ ChatColor.translateAlternateColorCodes('&', message));
								        }
						}		
					}else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix)+ ChatColor.translateAlternateColorCodes('&', Usage));	
					}	
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix)+ ChatColor.translateAlternateColorCodes('&', NoPermissions));	
				}
			}
		}
		// Returning true for every path means Bukkit never prints the command's usage text.
		return true;	
	}
	// replaces the counter armor stand of every stored button with a fresh one
	public void RAS() {
		// For each button the old UUID is kept in UUID2, then cleared and saved. The old stand is
		// removed from the loaded chunk, and a new stand's UUID is written at the end, so the
		// config ends up with one UUID per button.
		ConfigurationSection  section = getConfig().getConfigurationSection("DradalioKnopf");
		 for (String knopf : section.getKeys(false)) {
        	 String UUID2 = getConfig().getString("DradalioKnopf." + knopf + ".UUID");          
        	 getConfig().set("DradalioKnopf." + knopf + ".UUID", null);
      		 saveConfig();
			 // Entities are only listed in loaded chunks, so the old stand's chunk is loaded first.
			 Bukkit.getServer().getWorld(getConfig().getString("DradalioKnopf." + knopf + ".world")).loadChunk(Integer.parseInt(getConfig().getString("DradalioKnopf." + knopf + ".X")) >> 4, Integer.parseInt(getConfig().getString("DradalioKnopf." + knopf + ".Z")) >> 4);
			 // Unlike remove, this loop does not filter by type; any entity in the world whose
			 // UUID matches is removed.
			 for (Entity en : Bukkit
						.getServer().getWorld(getConfig().getString("DradalioKnopf." + knopf + ".world"))
						.getEntities()) {
					String UUID1 = en.getUniqueId().toString();
					if (UUID1.contains(UUID2)) {
						en.remove();
					}
			 }
    		
    		 String w = getConfig().getString("DradalioKnopf." + knopf + ".world");
    		 String x = getConfig().getString("DradalioKnopf." + knopf + ".X");
    		 String Y = getConfig().getString("DradalioKnopf." + knopf + ".Y");
    		 String Z = getConfig().getString("DradalioKnopf." + knopf + ".Z");
    		    int xCord = Integer.parseInt(x);
    		    int yCord = Integer.parseInt(Y);
    		    int zCord = Integer.parseInt(Z);
    		    World W = Bukkit.getServer().getWorld(w);
    		    // The stand uses the same centred position as in create.
    		    Location knopfkord = new Location(W, xCord + 0.5, yCord, zCord + 0.5);
    				ArmorStand Armor = (ArmorStand) W.spawnEntity(knopfkord, EntityType.ARMOR_STAND);
    				// The name is col plus the saved count; after a restart the count shows in col
    				// again until the next click renames it.
    				Armor.setCustomName(col + getConfig().getString("DradalioKnopf." + knopf + ".Klicks"));
  				   Armor.setCustomNameVisible(true);
  				   Armor.setVisible(false);
  				   Armor.setGravity(false);
  				   String UUID1 = Armor.getUniqueId().toString();
  				   getConfig().set("DradalioKnopf." + knopf + ".UUID", UUID1);
  				   saveConfig();
		
}
    	} 
	
	public void LoadConfig() {
		// copyDefaults(true) adds any keys missing from the loaded config from the bundled default
		// config, and saveConfig writes the result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
