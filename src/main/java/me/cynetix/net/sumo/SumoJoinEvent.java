/*
 * Moves a player into the sumo lobby. If they are not already listed, it clears their inventory
 * and armor, resets health, food and game mode, teleports them to the saved lobby and appends them
 * to the player list. It then announces the join with the new count to every listed player.
 */
package me.cynetix.net.sumo;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class SumoJoinEvent {

	public static void Join(Player p) {
		
		if(!SumoUtils.ply.contains(p)) {
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
			p.teleport(FileUtils.getLobby());
			p.setHealth(20);
			p.setFoodLevel(20);
			p.setGameMode(GameMode.SURVIVAL);
			p.setFlying(false);
			SumoUtils.addPlayer(p);
			
			for(Player pg : Bukkit.getServer().getOnlinePlayers()) {
				if(SumoUtils.ply.contains(pg)) {
					pg.sendMessage("§2" + p.getName() + " §ajoined the game. §7(" + SumoUtils.getPlayers() + "§7)");
					// Each listed player hides every online player and then re-shows only
					// themselves, so event players see no one else, including other participants.
					for(Player all : Bukkit.getServer().getOnlinePlayers()) pg.hidePlayer(all);
					pg.showPlayer(pg);
				}
			}

		} else {
			p.sendMessage("§4You are in game.");
		}



	}

}
