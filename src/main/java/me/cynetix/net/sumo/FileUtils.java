/*
 * Stores five named positions (spawn1, spawn2, pregame, lobby, mainlobby) in locations.yml inside
 * the plugin's data folder. The setters save the given player's current position under one key.
 * The getters return that position or, for the two spawns, teleport the player there. Every call
 * rereads the file, so nothing is cached and each save is seen by the next read.
 */
package me.cynetix.net.sumo;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class FileUtils {

	private static File file() {
		return new File(Sumo.getInstance().getDataFolder(), "locations.yml");
	}

	/**
	 * Loading first keeps the points already saved. A failed save is only printed, so the new
	 * point is silently lost.
	 */
	private static void setLocation(String name, Location loc) {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file());
		config.set(name + ".world", loc.getWorld().getName());
		config.set(name + ".x", loc.getX());
		config.set(name + ".y", loc.getY());
		config.set(name + ".z", loc.getZ());
		config.set(name + ".yaw", loc.getYaw());
		config.set(name + ".pitch", loc.getPitch());
		try {
			config.save(file());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A name that was never saved gives the first world's spawn instead of null. Yaw and pitch are
	 * read as doubles and cast back to float.
	 */
	private static Location getLocation(String name) {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file());
		String world = config.getString(name + ".world");
		if (world == null) {
			return Bukkit.getWorlds().get(0).getSpawnLocation();
		}
		return new Location(Bukkit.getWorld(world), config.getDouble(name + ".x"), config.getDouble(name + ".y"),
				config.getDouble(name + ".z"), (float) config.getDouble(name + ".yaw"), (float) config.getDouble(name + ".pitch"));
	}

	public static void setFirstSpawn(Player p) {
		setLocation("spawn1", p.getLocation());
	}

	public static void setSecondSpawn(Player p) {
		setLocation("spawn2", p.getLocation());
	}

	public static void setPreGame(Player p) {
		setLocation("pregame", p.getLocation());
	}

	public static void setLobby(Player p) {
		setLocation("lobby", p.getLocation());
	}

	public static void setMainLobby(Player p) {
		setLocation("mainlobby", p.getLocation());
	}

	/**
	 * Teleports the player rather than returning the point, as getSecondSpawn does too.
	 */
	public static void getFirstSpawn(Player p) {
		p.teleport(getLocation("spawn1"));
	}

	public static void getSecondSpawn(Player p) {
		p.teleport(getLocation("spawn2"));
	}

	public static Location getPreGame() {
		return getLocation("pregame");
	}

	public static Location getLobby() {
		return getLocation("lobby");
	}

	public static Location getMainLobby() {
		return getLocation("mainlobby");
	}
}
