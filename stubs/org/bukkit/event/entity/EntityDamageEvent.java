// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	private double damage;

	/**
	 * Takes no damage cause, unlike Bukkit's.
	 */
	public EntityDamageEvent(Player player, double damage) {
		super(player);
		this.damage = damage;
	}

	public Player getEntity() {
		return getPlayer();
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}
}
