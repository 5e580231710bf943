/*
 * Runs the event timeline. StartEvent counts down once per second from 120; it opens the Lobby
 * state and broadcasts seconds, player count and host at 120, 90, 60, 30, 10 and 5. At 0 it sends
 * every listed player to pregame, cancels itself, schedules the first round and switches to
 * InGame. startRound waits five seconds, then either ends the event when fewer than two players
 * remain or pairs the first two listed players as fighters and hides everyone from listed players.
 * fighters and host are shared with the listener and the menu.
 */
package me.cynetix.net.sumo;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SumoStartEvent {
	
	/**
	 * Seconds left in the countdown, reset to 120 by each StartEvent call.
	 */
	private static int count = 120;
	
	/**
	 * Id of the countdown timer, which the task uses to cancel itself when count reaches 0.
	 */
	private static int taskid;

	/**
	 * Filled by the menu click; only index 0 is read, as the host name in the announcements.
	 */
	public static ArrayList<Player> host = new ArrayList<>();
	
	public static void StartEvent() {
		count = 120;

		// The first run comes after 1 tick and later runs every 20 ticks, so each decrement is one
		// second.
		taskid = Bukkit.getScheduler().runTaskTimer(JavaPlugin.getPlugin(Sumo.class), new BukkitRunnable() {
			
			@Override
			public void run() {
				
				for(Player all : Bukkit.getServer().getOnlinePlayers()) {
				
					if(count == 120) {
								
						all.sendMessage("§7§m----------------");
						all.sendMessage("§bEvent: §3Sumo");
						all.sendMessage("§bSeconds: §3" + count);
						all.sendMessage("§bPlayers: §3" + SumoUtils.ply.size());
						all.sendMessage("§bHost: §3"+ host.get(0).getName());
						all.sendMessage("§7Type /sumo join to join the game.");
						all.sendMessage("§7§m----------------");
						
						// This sets Lobby, which opens /sumo join for the rest of the countdown.
						SumoState.setState(SumoState.Lobby);
			
					}
					
					if(count == 90) {
						
						all.sendMessage("§7§m----------------");
						all.sendMessage("§bEvent: §3Sumo");
						all.sendMessage("§bSeconds: §3" + count);
						all.sendMessage("§bPlayers: §3" + SumoUtils.ply.size());
						all.sendMessage("§bHost: §3"+ host.get(0).getName());
						all.sendMessage("§7Type /sumo join to join the game.");
						all.sendMessage("§7§m----------------");
						
					}
					
					if(count == 60) {

						all.sendMessage("§7§m----------------");
                        all.sendMessage("§bEvent: §3Sumo");
						all.sendMessage("§bSeconds: §3" + count);
						all.sendMessage("§bPlayers: §3" + SumoUtils.ply.size());
						all.sendMessage("§bHost: §3"+ host.get(0).getName());
						all.sendMessage("§7Type /sumo join to join the game.");
						all.sendMessage("§7§m----------------");
						
					}

					if(count == 30) {
					
					all.sendMessage("§7§m----------------");
                    all.sendMessage("§bEvent: §3Sumo");
					all.sendMessage("§bSeconds: §3" + count);
					all.sendMessage("§bPlayers: §3" + SumoUtils.ply.size());
					all.sendMessage("§bHost: §3"+ host.get(0).getName());
					all.sendMessage("§7Type /sumo join to join the game.");
					all.sendMessage("§7§m----------------");
					
				}
					
					if(count == 10) {
						
						all.sendMessage("§7§m----------------");
                        all.sendMessage("§bEvent: §3Sumo");
						all.sendMessage("§bSeconds: §3" + count);
						all.sendMessage("§bPlayers: §3" + SumoUtils.ply.size());
						all.sendMessage("§bHost: §3"+ host.get(0).getName());
						all.sendMessage("§7Type /sumo join to join the game.");
						all.sendMessage("§7§m----------------");
						
					}
					
					if(count == 5) {
						
						all.sendMessage("§7§m----------------");
                        all.sendMessage("§bEvent: §3Sumo");
						all.sendMessage("§bSeconds: §3" + count);
						all.sendMessage("§bPlayers: §3" + SumoUtils.ply.size());
						all.sendMessage("§bHost: §3"+ host.get(0).getName());
						all.sendMessage("§7Type /sumo join to join the game.");
						all.sendMessage("§7§m----------------");
						
					}
	
				}
					
				// The decrement follows the announcements, so the first run announces 120 and the
				// 120th run takes count from 1 to 0.
				count--;
				
				if (count == 0) {
					
					for(Player player : SumoUtils.ply) {
					    player.teleport(FileUtils.getPreGame());
					}
					
					    Bukkit.getScheduler().cancelTask(taskid);
					    Bukkit.getScheduler().cancelTask(count);
					    
					    startRound();
					
					    // The state becomes InGame at once, while startRound's pairing runs 100
					    // ticks later.
					    SumoState.setState(SumoState.InGame);
					   
				
			}
		}
		}, 1, 20).getTaskId();
		
		
	}
	
	/**
	 * Holds the two players of the current round, taken from ply indexes 0 and 1. The listener
	 * removes the loser, so index 0 then holds the round winner.
	 */
	public static ArrayList<Player> fighters = new ArrayList<>();
	
	 public static void startRound() {
		 
		 // Runs once, 100 ticks (five seconds) later, leaving players time at pregame before each
		 // pairing.
		 new BukkitRunnable() {
				@Override
	   	        public void run() {
		  
          // Fewer than two remaining ends the event, and gameFinish announces the winner when
          // exactly one is left.
          if(SumoUtils.ply.size() < 2) {
        	  SumoState.setState(SumoState.Off);
        	  host.clear();
        	  SumoListener.gameFinish();
        	  return;
          }
          Player p = SumoUtils.ply.get(0);
          fighters.add(p);
          FileUtils.getFirstSpawn(p);
		  
          Player p2 = SumoUtils.ply.get(1);
          fighters.add(p2);
          FileUtils.getSecondSpawn(p2);
          
          for(Player pg : Bukkit.getServer().getOnlinePlayers()) {
				if(SumoUtils.ply.contains(pg)) {
					
					// Listed players hide everyone online and re-show only themselves, the same
					// hiding applied on join.
					for(Player all : Bukkit.getServer().getOnlinePlayers()) pg.hidePlayer(all);
					pg.showPlayer(pg);
					
				}
          }

	   	}
	}.runTaskLater(JavaPlugin.getPlugin(Sumo.class), 100L);
 }
 

	
	
	
}
