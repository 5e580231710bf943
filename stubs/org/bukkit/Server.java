// Stand-in for the Spigot 1.12.2 server; its main reads the players' actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final Map<String, Player> players = new LinkedHashMap<>();
	public final World world = new World("world");
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File root) throws Exception {
		// Each new Server replaces the static one, unlike Bukkit.setServer, which refuses a second
		// server.
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(new File(root, "plugins/" + yml.get("name")), ((Map<String, Object>) yml.get("commands")).keySet());
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.act(line.trim());
			} catch (RuntimeException e) {
				System.out.println("cannot read: " + line);
			}
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public boolean dispatch(Player p, String line) {
		String[] words = line.split(" ");
		try {
			return plugin.getCommand(words[0].toLowerCase()).execute(p, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs one script line, which nothing in Bukkit's Server does. "wait N" runs N*20 scheduler
	 * ticks, "water x y z" floods that block, and "Name online" adds a player. Otherwise the
	 * second word picks the named player's action, and a cancelled move puts the player back where
	 * they were.
	 */
	public void act(String line) {
		String[] a = line.split(" +");
		if (a[0].equals("wait")) {
			for (double t = Double.parseDouble(a[1]) * 20; t > 0; t--) {
				scheduler.tick();
			}
		} else if (a[0].equals("water")) {
			block(a, 1).type = Material.WATER;
		} else if (a[1].equals("online")) {
			players.put(a[0], new Player(a[0]));
		} else {
			Player p = players.get(a[0]);
			if (a[1].startsWith("/")) {
				dispatch(p, line.substring(line.indexOf('/') + 1));
			} else if (a[1].equals("perm")) {
				p.permissions.add(a[2].toLowerCase());
			} else if (a[1].equals("status")) {
				p.status();
			} else if (a[1].equals("click")) {
				pluginManager.callEvent(new InventoryClickEvent(p, p.openInventory, Integer.parseInt(a[2])));
			} else if (a[1].equals("move")) {
				Location from = p.getLocation();
				p.location = new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), from.getYaw(), from.getPitch());
				if (pluginManager.callEvent(new PlayerMoveEvent(p, from, p.location)).isCancelled()) {
					p.location = from;
				}
			} else if (a[1].equals("sign")) {
				block(a, 2).state = new Sign(pluginManager.callEvent(new SignChangeEvent(p, new String[] {a[5], a[6], "", ""})).lines);
			} else if (a[1].equals("rightclick")) {
				pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(a, 2)));
			} else if (a[1].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(p));
				players.remove(a[0]);
			} else if (a[1].matches("break|place|pickup|hit|hunger")) {
				Event e = a[1].equals("break") ? new BlockBreakEvent(p) : a[1].equals("place") ? new BlockPlaceEvent(p) : a[1].equals("pickup") ? new PlayerPickupItemEvent(p) : a[1].equals("hunger") ? new FoodLevelChangeEvent(p) : new EntityDamageEvent(p, 1);
				p.show(a[1] + (pluginManager.callEvent(e).isCancelled() ? ": cancelled" : ": allowed") + (e instanceof EntityDamageEvent ? ", damage " + ((EntityDamageEvent) e).getDamage() : ""));
			} else {
				System.out.println("cannot read: " + line);
			}
		}
	}

	private Block block(String[] a, int i) {
		return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}
}
