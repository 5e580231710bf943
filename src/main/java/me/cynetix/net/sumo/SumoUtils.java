/*
 * Shared static event state. It holds the list of players in the event, in join order, plus the
 * cooldown seconds and the cooldown timer stored under the "sumo" key, which the menu fills and
 * drains. addPlayer appends without checking for duplicates, so callers test contains first.
 */
package me.cynetix.net.sumo;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SumoUtils {
	
	public static HashMap<String, Integer> cooldown = new HashMap<>();
	public static HashMap<String, BukkitRunnable> cooldownTask = new HashMap<>();
	
	public static ArrayList<Player> ply = new ArrayList<>();
	
	
	public static void addPlayer(Player p) {
		ply.add(p);
	}

	public static void removePlayer(Player p) {
        ply.remove(p);
	}
	
	public static Integer getPlayers() {
		return ply.size();
	}

}
