/*
 * Drives the Knopf plug-in through the stub server with typed commands and events, and checks its
 * results on disk rather than in memory. The tests cover several behaviours: the defaults written
 * on enable, creating and removing a button with its armor stand, and the argument, permission and
 * sender checks. They also cover right-click counting on the six faces of the stored block and the
 * refused break of that block. starte must run first in each test, and calling it again keeps the
 * folder, so it acts as a restart.
 */
package Dradalio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.Arrays;
import java.util.HashSet;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in in a fresh server folder, as the server does, and plays an admin standing on the block 2 70 -3. */
class KnopfTest {
	/**
	 * Expected before every chat message, colour codes included, since the assertions compare
	 * whole strings.
	 */
	static final String PREFIX = "\u00a78[\u00a76SK\u00a78] ";
	@TempDir
	File ordner;
	Server server;
	World welt;
	Player spieler;
	Knopf knopf;

	/**
	 * The Server must exist before lade, because its constructor sets Bukkit.server, which
	 * JavaPlugin reads while the plug-in is built. The player's feet at 2.3 71 -2.2 floor to block
	 * 2 71 -3, so the block below them is 2 70 -3.
	 */
	void starte() throws Exception {
		server = new Server(ordner);
		welt = server.getWorld("world");
		spieler = new Player(new Location(welt, 2.3, 71, -2.2));
		spieler.rechte.add("Sk.Admin");
		// The cast holds only while plugin.yml names Knopf as main, since lade builds whatever
		// class that entry names.
		knopf = (Knopf) server.lade();
	}

	void legeAAn() {
		welt.getBlockAt(2, 70, -3).setType(Material.STONE);
		server.tippe(spieler, "sk create A");
	}

	ConfigurationSection platte() {
		// Reads config.yml fresh from disk, so only saved values are seen; if the file does not
		// exist yet, this throws UncheckedIOException.
		return new ConfigurationSection(FileConfiguration.lese(new File(ordner, "plugins/DradalioKnopf/config.yml")));
	}

	String letzte(CommandSender sender) {
		return sender.erhalten.isEmpty() ? null : sender.erhalten.get(sender.erhalten.size() - 1);
	}

	Entity einzigerStand() {
		// getEntities lists only stands in loaded chunks, so a stand in an unlisted chunk fails
		// this check.
		assertEquals(1, welt.getEntities().size());
		return welt.getEntities().get(0);
	}

	String ortUndName(Entity stand) {
		Location ort = stand.getLocation();
		return ort.getX() + " " + ort.getY() + " " + ort.getZ() + " " + stand.getCustomName();
	}

	void klick(int x, int y, int z, Action action) throws Exception {
		server.getPluginManager().callEvent(new PlayerInteractEvent(spieler, action, welt.getBlockAt(x, y, z)));
	}

	BlockBreakEvent abbau(int x, int y, int z) throws Exception {
		BlockBreakEvent event = new BlockBreakEvent(welt.getBlockAt(x, y, z), spieler);
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	void enableSchreibtVorgabenUndErneuertDieStaende() throws Exception {
		// Captures the plug-in's load and unload lines, and restores the stream in finally so a
		// failed assertion does not keep later output captured.
		PrintStream err = System.err;
		ByteArrayOutputStream fehler = new ByteArrayOutputStream();
		System.setErr(new PrintStream(fehler, true));
		try {
			starte();
			assertEquals(new HashSet<>(Arrays.asList("Prefix", "NotFound", "Removed", "Create", "NoPermission", "Already", "Usage",
					"OnBreak", "BlockNotFound", "Color")), platte().getConfigurationSection("Messages").getKeys(false));
			// The section must be saved even with no buttons; otherwise getConfigurationSection
			// gives null and this line throws.
			assertTrue(platte().getConfigurationSection("DradalioKnopf").getKeys(false).isEmpty());
			legeAAn();
			// Saved through the plug-in's config, then unloaded and started again on the same
			// folder, so the new, empty world must be rebuilt from the file.
			knopf.getConfig().set("Messages.Color", "&a");
			knopf.getConfig().set("DradalioKnopf.A.Klicks", 7);
			knopf.saveConfig();
			server.entlade();
			starte();
			Entity stand = einzigerStand();
			// The stand sits at the block's centre, and its name is Color with & turned into §
			// followed by the count: &a and 7 give §a7.
			assertEquals("2.5 70.0 -2.5 \u00a7a7", ortUndName(stand));
			assertEquals(stand.getUniqueId().toString(), platte().getString("DradalioKnopf.A.UUID"));
		} finally {
			System.setErr(err);
		}
		assertEquals("[SK] Plugin geladen!\n[SK] Plugin entladen!\n[SK] Plugin geladen!\n", fehler.toString().replace("\r", ""));
		// With no chunk listed, the stand is hidden from getEntities; loading the plug-in again
		// must still leave one stand, counted over all entities, loaded or not.
		welt.chunks.clear();
		server.lade();
		assertEquals(1, welt.entities.size());
	}

	@Test
	void createSpeichertDenBlockUnterDenFuessen() throws Exception {
		starte();
		server.tippe(spieler, "sk create A");
		assertEquals(PREFIX + "\u00a7cUnter dir ist kein Block!", letzte(spieler));
		assertNull(platte().getString("DradalioKnopf.A"));
		legeAAn();
		assertEquals(PREFIX + "\u00a7aDer Knopf \u00a7eA \u00a7awurde erstellt!", letzte(spieler));
		ConfigurationSection a = platte().getConfigurationSection("DradalioKnopf.A");
		assertEquals("2 70 -3 world 0", a.getString("X") + " " + a.getString("Y") + " " + a.getString("Z") + " "
				+ a.getString("world") + " " + a.getString("Klicks"));
		Entity stand = einzigerStand();
		assertEquals(stand.getUniqueId().toString(), a.getString("UUID"));
		// With Color untouched, the name is §6§l before the count.
		assertEquals("2.5 70.0 -2.5 \u00a76\u00a7l0", ortUndName(stand));
		server.tippe(spieler, "sk create A");
		assertEquals(PREFIX + "\u00a7cDen Knopf \u00a7eA \u00a7cgibt es schon!", letzte(spieler));
		einzigerStand();
	}

	@Test
	void removeLoeschtKnopfUndStand() throws Exception {
		starte();
		legeAAn();
		// Unlisting the chunks hides the stand from getEntities, so remove must still reach it;
		// the check below reads all entities.
		welt.chunks.clear();
		server.tippe(spieler, "sk remove A");
		assertEquals(PREFIX + "\u00a7aDer Knopf \u00a7eA \u00a7awurde entfernt!", letzte(spieler));
		assertTrue(welt.entities.isEmpty());
		assertNull(platte().getString("DradalioKnopf.A"));
		server.tippe(spieler, "sk remove A");
		assertEquals(PREFIX + "\u00a7cDer Knopf \u00a7eA \u00a7cwurde nicht gefunden!", letzte(spieler));
	}

	@Test
	void befehlPrueftWorteRechteUndSender() throws Exception {
		starte();
		server.tippe(spieler, "sk create");
		assertEquals(PREFIX + "\u00a7cBenutze: /sk <create|remove> <Name>", letzte(spieler));
		// A sender that is not a Player gets no reply at all.
		CommandSender konsole = new CommandSender();
		server.tippe(konsole, "sk create A");
		assertTrue(konsole.erhalten.isEmpty());
		// Without Sk.Admin, the create in legeAAn is refused, leaving no entry on disk and no
		// stand.
		spieler.rechte.clear();
		legeAAn();
		assertEquals(PREFIX + "\u00a7cDazu hast du keine Rechte!", letzte(spieler));
		assertNull(platte().getString("DradalioKnopf.A"));
		assertTrue(welt.getEntities().isEmpty());
	}

	@Test
	void rechtsklickAufKnopfNebenDemBlockZaehlt() throws Exception {
		starte();
		legeAAn();
		Entity stand = einzigerStand();
		int klicks = 0;
		// Puts a button on each face neighbour of 2 70 -3; each right-click must add one both to
		// the saved Klicks and to the stand's name.
		for (int[] seite : new int[][] { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } }) {
			welt.getBlockAt(2 + seite[0], 70 + seite[1], -3 + seite[2]).setType(Material.STONE_BUTTON);
			klick(2 + seite[0], 70 + seite[1], -3 + seite[2], Action.RIGHT_CLICK_BLOCK);
			assertEquals(String.valueOf(++klicks), platte().getString("DradalioKnopf.A.Klicks"));
			assertEquals("\u00a76\u00a7l" + klicks, stand.getCustomName());
		}
		// None of these count: a left-click on the button at 3 70 -3, a right-click on a button
		// two blocks away, and a right-click on plain stone beside the block.
		welt.getBlockAt(4, 70, -3).setType(Material.STONE_BUTTON);
		klick(3, 70, -3, Action.LEFT_CLICK_BLOCK);
		klick(4, 70, -3, Action.RIGHT_CLICK_BLOCK);
		welt.getBlockAt(2, 70, -2).setType(Material.STONE);
		klick(2, 70, -2, Action.RIGHT_CLICK_BLOCK);
		assertEquals("6", platte().getString("DradalioKnopf.A.Klicks"));
		// The stand is gone and its UUID is cleared in memory only; the next counted click must
		// spawn a new stand named with 7 and save its UUID.
		stand.remove();
		knopf.getConfig().set("DradalioKnopf.A.UUID", null);
		klick(3, 70, -3, Action.RIGHT_CLICK_BLOCK);
		stand = einzigerStand();
		assertEquals("\u00a76\u00a7l7", stand.getCustomName());
		assertEquals(stand.getUniqueId().toString(), platte().getString("DradalioKnopf.A.UUID"));
	}

	@Test
	void derBlockDesKnopfesBleibtStehen() throws Exception {
		starte();
		legeAAn();
		assertTrue(abbau(2, 70, -3).isCancelled());
		assertEquals(PREFIX + "\u00a7cDer Block des Knopfes \u00a7eA \u00a7ckann nicht abgebaut werden!", letzte(spieler));
		// Without the permission the break is still cancelled, but no message is sent; a
		// neighbouring block breaks normally.
		spieler.rechte.clear();
		spieler.erhalten.clear();
		assertTrue(abbau(2, 70, -3).isCancelled());
		assertFalse(abbau(3, 70, -3).isCancelled());
		assertTrue(spieler.erhalten.isEmpty());
	}
}
