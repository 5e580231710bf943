// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	public final List<BukkitRunnable> tasks = new ArrayList<>();
	private int lastId;
	private long tick;

	BukkitRunnable schedule(BukkitRunnable task, long delay, long period) {
		task.id = ++lastId;
		task.next = tick + Math.max(1, delay);
		task.period = period;
		tasks.add(task);
		return task;
	}

	public BukkitRunnable runTaskTimer(JavaPlugin plugin, BukkitRunnable task, long delay, long period) {
		return task.runTaskTimer(plugin, delay, period);
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	public void tick() {
		tick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (task.next == tick && tasks.contains(task)) {
				// A period of 0 runs once here, while Bukkit's runTaskTimer turns 0 into every
				// tick.
				if (task.period > 0) {
					task.next += task.period;
				} else {
					tasks.remove(task);
				}
				try {
					task.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
