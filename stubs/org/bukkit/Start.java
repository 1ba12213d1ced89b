// Stand-in start: the stand-in server loads the plug-in in this folder, and one player's actions come from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Loads the plug-in, then turns standard-input lines into actions of one player: slash commands,
 * permissions, listing stands in loaded chunks, teleports, block changes, clicks and breaks, which
 * leave air unless cancelled; disables the plug-in at the end.
 */
public class Start {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.lade();
		World welt = server.getWorld("world");
		Player spieler = new Player(new Location(welt, 0, 64, 0));
		BufferedReader ein = new BufferedReader(new InputStreamReader(System.in));
		for (String zeile; (zeile = ein.readLine()) != null;) {
			String[] w = zeile.trim().split(" +");
			if (zeile.startsWith("/"))
				server.tippe(spieler, zeile.substring(1));
			else if (w[0].equals("perm"))
				spieler.rechte.add(w[1]);
			else if (w[0].equals("stands"))
				for (Entity stand : welt.getEntities()) {
					Location ort = stand.getLocation();
					System.out.println(ort.getX() + " " + ort.getY() + " " + ort.getZ() + " " + stand.getCustomName());
				}
			else if (w.length >= 4) {
				Location ort = new Location(welt, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
				Block block = ort.getBlock();
				if (w[0].equals("tp"))
					spieler.teleport(ort);
				else if (w[0].equals("set"))
					block.setType(Material.valueOf(w[4]));
				else if (w[0].equals("click"))
					server.getPluginManager().callEvent(new PlayerInteractEvent(spieler, Action.RIGHT_CLICK_BLOCK, block));
				else if (w[0].equals("break")) {
					BlockBreakEvent event = new BlockBreakEvent(block, spieler);
					server.getPluginManager().callEvent(event);
					if (event.isCancelled())
						System.out.println("cancelled");
					else
						block.setType(Material.AIR);
				}
			}
		}
		server.entlade();
	}
}
