/*
 * Bukkit plugin entry point that wires the sumo event together. On enable it stores itself in a
 * static field, registers its three listeners and the /sumo executor, then sets the shared event
 * state to Off.
 */
package me.cynetix.net.sumo;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Sumo extends JavaPlugin implements Listener {
	
	/**
	 * Set in onEnable, so it is null before the plugin is enabled.
	 */
	private static Sumo instance;
	
	@Override	
	public void onEnable() {
        instance = this;
        load();		
        // Until this runs the state is null, and /sumo join refuses anything but Lobby, so joining
        // stays closed.
        SumoState.setState(SumoState.Off);
	}
 @Override
 public void onDisable() {
 }
	
	public void load() {
		final PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(new SumoListener(), this);
		pm.registerEvents(new SumoMenu(), this);
		getCommand("sumo").setExecutor(new SumoCommand());
	}
	
	public static Sumo getInstance() {
		return instance;
	}
}
