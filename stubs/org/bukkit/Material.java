// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, WATER, STATIONARY_WATER, SLIME_BALL, REDSTONE
}
