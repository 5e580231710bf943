// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	public Location location = Bukkit.getWorlds().get(0).getSpawnLocation();
	public double health = 20;
	public int food = 20;
	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean flying;
	public Inventory openInventory;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> permissions = new HashSet<>();
	public final Set<Player> hidden = new LinkedHashSet<>();
	public final List<String> seen = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	/**
	 * Not a Bukkit method: it strips each § and the character after it, so seen holds plain text
	 * such as "Sumo » B has won the game.".
	 */
	public void show(String line) {
		line = line.replaceAll("§.", "");
		seen.add(line);
		System.out.println("[" + name + "] " + line);
	}

	public void status() {
		show("at " + location + ", health " + health + ", food " + food + ", " + gameMode + ", flying " + flying + ", can't see " + hidden);
		for (int i = 0; openInventory != null && i < openInventory.getSize(); i++) {
			show("slot " + i + ": " + openInventory.getItem(i));
		}
	}

	@Override
	public String toString() {
		return name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		show(message);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Returns nothing and fires no event, unlike Bukkit, where teleport fires a cancellable event
	 * and returns a boolean.
	 */
	public void teleport(Location to) {
		location = to;
		show("teleported to " + to);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
		show("opens menu " + inv.getTitle());
	}

	public void closeInventory() {
		show("closes menu");
		openInventory = null;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void hidePlayer(Player p) {
		hidden.add(p);
	}

	public void showPlayer(Player p) {
		hidden.remove(p);
	}

	public void playEffect(Location at, Effect effect, Object data) {
		show("effect " + effect);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}
}
