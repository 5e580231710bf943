// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	int id;
	long next, period;

	/**
	 * A second schedule is not refused, unlike in Bukkit.
	 */
	public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
		return Bukkit.getScheduler().schedule(this, delay, period);
	}

	public BukkitRunnable runTaskLater(JavaPlugin plugin, long delay) {
		return Bukkit.getScheduler().schedule(this, delay, 0);
	}

	public void cancel() {
		Bukkit.getScheduler().cancelTask(id);
	}

	public int getTaskId() {
		return id;
	}
}
