/*
 * Handles /sumo for players only, and console senders get no reply. With no arguments it prints a
 * help list that depends on the sender's permission. "set" stores arena locations through
 * FileUtils, "join" enters the lobby only while the state is Lobby, and "start" opens the shared
 * menu and restarts a repeating task that redraws its items. Every path returns true.
 */
package me.cynetix.net.sumo;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SumoCommand implements CommandExecutor {
	
	/**
	 * Id of the menu refresh timer, kept static so a later /sumo start can cancel the previous
	 * refresher before scheduling a new one.
	 */
	private static int taskid;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// p is null for non-player senders, but every use of it sits in the player branch below.
		Player p = sender instanceof Player ? (Player) sender : null;
		
		if (!(sender instanceof Player)) {
		} else {
			
			if (args.length == 0) {
				if (label.equalsIgnoreCase("sumo")) {
					
					// "Sumo.admin" sees all three commands, "sumo.vip" sees start and join, and
					// everyone else sees join only; the admin check runs first, so a sender with
					// both permissions gets the admin list.
					if(p.hasPermission("Sumo.admin")) {
					p.sendMessage("§6Sumo commands list:");
					p.sendMessage("");
					p.sendMessage("§e/sumo set <spawn1/spawn2/pregame/lobby/mainlobby>");
					p.sendMessage("§e/sumo start");
					p.sendMessage("§e/sumo join");
					p.sendMessage("");
					
					} else if (p.hasPermission("sumo.vip")) {
					p.sendMessage("§6Sumo commands list:");
					p.sendMessage("");
					p.sendMessage("§e/sumo start");
					p.sendMessage("§e/sumo join");
					p.sendMessage("");
					
					} else {
						p.sendMessage("§6Sumo commands list:");
						p.sendMessage("");
						p.sendMessage("§e/sumo join");
						p.sendMessage("");
					}
				}
			} else if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("set")) {
					
					// Senders without "Sumo.admin" are ignored without any message.
					if(!p.hasPermission("Sumo.admin")) {
						return true;
					} else {
						// Exactly two arguments are required, so "/sumo set spawn1 extra" prints
						// the usage line. An unknown second word such as "/sumo set arena" matches
						// no branch and sends nothing.
						if (args.length != 2) {
							p.sendMessage("§e/sumo set <spawn1/spawn2/pregame/lobby/mainlobby>");
							return true;
						}
						
						if (args[1].equalsIgnoreCase("spawn1")) {
							FileUtils.setFirstSpawn(p);
							p.sendMessage("§aFirst spawn location saved.");
						} else if (args[1].equalsIgnoreCase("spawn2")) {
							FileUtils.setSecondSpawn(p);
							p.sendMessage("§aSecond spawn location saved.");
						} else if (args[1].equalsIgnoreCase("pregame")) {
							FileUtils.setPreGame(p);
							p.sendMessage("§aPregame spawn location saved.");
						} else if (args[1].equalsIgnoreCase("lobby")) {
							FileUtils.setLobby(p);
							p.sendMessage("§aLobby spawn location saved.");
						} else if (args[1].equalsIgnoreCase("mainlobby")) {
							FileUtils.setMainLobby(p);
							p.sendMessage("§aMainLobby spawn location saved.");
						}
					}
				} else if (args[0].equalsIgnoreCase("join")) {
					
					// Joining is open only while the countdown in SumoStartEvent holds the state
					// at Lobby.
					if(SumoState.getState() != SumoState.Lobby) {
						p.sendMessage("§4You can't join this event.");
						return true;
						
					} else {
					SumoJoinEvent.Join(p);
					}
				
				}else if (args[0].equalsIgnoreCase("start")) {
					
					if(p.hasPermission("Sumo.admin") || p.hasPermission("sumo.vip")) {
					
					p.openInventory(SumoMenu.inv);
					
				
					// Cancelling the previous timer first keeps repeated /sumo start calls from
					// stacking several refreshers.
					Bukkit.getScheduler().cancelTask(taskid);
					// Starts after 20 ticks (one second) and then redraws the menu every tick, so
					// the slime ball's cooldown lore stays current.
					taskid = new BukkitRunnable() {
						public void run() {
							SumoMenu.setSumoItems();
						}
					}.runTaskTimer(JavaPlugin.getPlugin(Sumo.class), 20, 1).getTaskId();
					
					}
				}
			}
		}
		return true;
	}
}
