/*
 * Enforces the event rules for listed players and drives eliminations. Listed players cannot
 * break, place or pick up blocks and do not lose hunger. They take no damage unless they are one
 * of the two current fighters, whose hits go through with zero damage. A fighter who moves next to
 * water is removed, sent to the main lobby and passed to gameFinish, which either crowns the last
 * listed player or returns the surviving fighter to pregame and schedules the next round. Signs
 * reading "[sumo]" and "join" are restyled and, when right-clicked, run /sumo join.
 */
package me.cynetix.net.sumo;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SumoListener implements Listener {
	
	private static EntityPlayer npc;

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		
		Player p = e.getPlayer();
		
		if(SumoUtils.ply.contains(p)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		
		Player p = e.getPlayer();
		
		if(SumoUtils.ply.contains(p)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		
		Player p = e.getPlayer();
		
		if(SumoUtils.ply.contains(p)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
	Player player = e.getPlayer();
	
    if(e.isCancelled()) {
        return;
    }
    // Moves that stay inside the same block return here, so the 27-block scan runs only when a
    // block boundary is crossed.
    if(e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockY() == e.getTo().getBlockY() && e.getFrom().getBlockZ() == e.getTo().getBlockZ()) {
        return;
    }
	   
    World world = player.getLocation().getWorld();
    Location playerLoc = player.getLocation();
	    
	// Scans the 3x3x3 cube around the player; for example, at x=10.4 the casts give x from 9 to
	// 11.
	for(int x = (int) (playerLoc.getX() - 1); x <= (int) (playerLoc.getX() + 1); x++) {
        for(int y = (int) (playerLoc.getY() - 1); y <= (int) (playerLoc.getY() + 1); y++) {
            for(int z = (int) (playerLoc.getZ() - 1); z <= (int) (playerLoc.getZ() + 1); z++) {
			    
				// Any water or stationary water in the cube counts as falling off the platform,
				// and only current fighters are affected.
				if(SumoStartEvent.fighters.contains(player) && ((world.getBlockAt(x, y, z).getType() == Material.WATER || world.getBlockAt(x, y, z).getType() == Material.STATIONARY_WATER))) {

					// Both removals must happen before gameFinish, which reads ply.size() and
					// fighters.get(0) to decide whether one player is left and who won the round.
					SumoUtils.removePlayer(player);
					SumoStartEvent.fighters.remove(player);
					
					for(Player all : Bukkit.getServer().getOnlinePlayers()) {
						
						if(SumoUtils.ply.contains(all)) {
							
							all.sendMessage("§aPlayers rimanenti: §3" + SumoUtils.getPlayers() + "§b.");
						}
						// The eliminated player sees every online player again, undoing the hiding
						// applied on join and at each round.
						player.showPlayer(all);
						


					}
					
					player.teleport(FileUtils.getMainLobby());
		            // Later loop iterations skip this block because the player is no longer in
		            // fighters, so gameFinish runs once per elimination.
		            gameFinish();
					
				}
	      }
				
	   }
    }
}
	
	@EventHandler
	public void onHit(EntityDamageEvent e) {
		
        if(e.getEntity() instanceof Player){
            Player p = (Player) e.getEntity();

                // Fighters' damage events stay uncancelled but carry zero damage, so hits register
                // without lowering health.
                if(SumoUtils.ply.contains(p) && SumoStartEvent.fighters.contains(p)) {
                	
                	e.setCancelled(false);
                	e.setDamage(0);

                	}
                
                // Listed players who are not fighting, including those still waiting in the lobby,
                // take no damage at all.
                if(SumoUtils.ply.contains(p) && !SumoStartEvent.fighters.contains(p)) {
                	e.setCancelled(true);
                }
}
	}
	
	/**
	 * Decides what follows an elimination or a quit. With one listed player left, it announces
	 * that player as winner, lets them see everyone and sends them to the main lobby. It then
	 * resets the player list, host, fighters and state. With more than one, the fighter left at
	 * index 0 after the loser's removal goes to pregame, fighters is emptied and a new round is
	 * scheduled. With zero, nothing happens.
	 */
	public static void gameFinish() {

		if (SumoUtils.ply.size() == 1) {
			Bukkit.broadcastMessage("§3Sumo §7» §3" + SumoUtils.ply.get(0).getName() + " §bhas won the game.");

			Player p = SumoUtils.ply.get(0);
			for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                p.showPlayer(all);
			}
			
			//Teleport to Main Lobby
				p.teleport(FileUtils.getMainLobby());

				//Remove Player
				SumoUtils.ply.remove(0);
				//Set State to Off
				SumoState.setState(SumoState.Off);
				//Remove Host
				SumoStartEvent.host.clear();
				SumoStartEvent.fighters.clear();

				//Winner Effect
				try {
					p.playEffect(p.getLocation(), Effect.FIREWORK_SHOOT, 2.0);
					p.playSound(p.getLocation(), Sound.BLOCK_NOTE_PLING, 2.0F, 0.0F);
				} catch (Exception e) {
					e.printStackTrace();
				}

		}
		
		// The first block removes the winner, so after it ply is empty and this branch is skipped.
		if (SumoUtils.ply.size() > 1) {
			Player winner = SumoStartEvent.fighters.get(0);
			winner.teleport(FileUtils.getPreGame());
			SumoStartEvent.fighters.clear();
			
			SumoStartEvent.startRound();
		}
	}
	
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		
		if(SumoUtils.ply.contains(e.getEntity())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		// A quitting player leaves the event; if they were fighting, the round counts as lost and
		// gameFinish decides what comes next.
		if(SumoUtils.ply.contains(e.getPlayer())) {
			SumoUtils.removePlayer(e.getPlayer());
		}
		
		if(SumoStartEvent.fighters.contains(e.getPlayer())) {
			SumoStartEvent.fighters.remove(e.getPlayer());
			gameFinish();
		}
	}
	
	@EventHandler
	public void Sign(SignChangeEvent e) {
		
		if(e.getLine(0).equalsIgnoreCase("[sumo]") && e.getLine(1).equalsIgnoreCase("join")) {
				e.setLine(0, "§8[§3Sumo§8]");
				e.setLine(1, "§1Join");
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		// Any exception during the sign lookup is printed instead of propagating out of the
		// handler.
		try {
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(e.getClickedBlock().getState() instanceof Sign) {
					Sign s = (Sign) e.getClickedBlock().getState();
					if(s.getLine(0).equalsIgnoreCase("§8[§3Sumo§8]") && s.getLine(1).equalsIgnoreCase("§1Join")) {
						// Running the command sends sign joins through the same Lobby-state check
						// as typing /sumo join.
						p.performCommand("sumo join");
					}
			}
		}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
