/*
 * Builds and handles the shared nine-slot "Sumo" inventory that /sumo start opens. setSumoItems,
 * called every tick by the command's refresher, puts a slime ball in slot 0 and a "Close" item in
 * slot 8. The ball is named in red with the remaining cooldown as lore while a cooldown runs, and
 * in green otherwise. Clicking the ball with no cooldown starts the event countdown, records the
 * clicker as host and starts a 450-second cooldown; during a cooldown the click only reports the
 * seconds left.
 */
package me.cynetix.net.sumo;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SumoMenu implements Listener {
	
	/**
	 * A single inventory shared by all viewers, so onClick recognises it by equality and everyone
	 * sees the same items.
	 */
	public static Inventory inv = Bukkit.createInventory(null, 9, "§3Sumo");
	
    public static void setSumoItems() {
    	
    	ArrayList<String> lore = new ArrayList<>();
    	
        lore.add("");
        // Outside a cooldown the map has no entry, but this lore is only applied in the cooldown
        // branch below.
        lore.add("§bAttends: §3" + SumoUtils.cooldown.get("sumo"));
        lore.add("");
        
        ItemStack item = new ItemStack(Material.SLIME_BALL);
        ItemMeta im = item.getItemMeta();

        if (SumoUtils.cooldownTask.containsKey("sumo")) {
            im.setDisplayName("§cSumo");
            im.setLore(lore);
        } else if (!SumoUtils.cooldownTask.containsKey("sumo")) {
            im.setDisplayName("§aSumo");

        }

        item.setItemMeta(im);

        

        
        ItemStack closeItem = new ItemStack(Material.REDSTONE);
        ItemMeta closeMeta = closeItem.getItemMeta();
        closeMeta.setDisplayName("§4Close");
        closeItem.setItemMeta(closeMeta);
        
		inv.setItem(0, item);
		inv.setItem(8, closeItem);
    }
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
    	if (e.getClickedInventory() == null) {
    		return;
    	}


		Player p = (Player )e.getWhoClicked();
		
		if(e.getClickedInventory() != null && e.getClickedInventory().equals(inv)) {
			e.setCancelled(true);
			
			 // The ball is matched by material and by a name containing "Sumo", which both the red
			 // and the green names satisfy.
			 if(e.getCurrentItem().getType().equals(Material.SLIME_BALL) && e.getCurrentItem().getItemMeta().getDisplayName().contains("Sumo")){
				 
				 p.closeInventory();
				 if(SumoUtils.cooldown.containsKey("sumo")) {
					 
				 p.sendMessage("§bAttends §3"+SumoUtils.cooldown.get("sumo")+" seconds §bfor start this event.");
				 return;
				 } else {
					 
				 SumoStartEvent.StartEvent();
				 // The host is added after StartEvent schedules its timer, and that timer first
				 // runs one tick later, when it reads host.get(0).
				 SumoStartEvent.host.add(p);
				 // 450 counts seconds: the timer below starts after 20 ticks and subtracts one
				 // every 20 ticks, reaching 0 after 450 runs and -1 on the next.
				 SumoUtils.cooldown.put("sumo", 450);
	             SumoUtils.cooldownTask.put("sumo", new BukkitRunnable() { 
	                 @Override
	                 public void run() {
	                     SumoUtils.cooldown.put("sumo", SumoUtils.cooldown.get("sumo") - 1);
	                     // Removing both entries at -1 turns the menu item green again and lets
	                     // the next click start an event.
	                     if (SumoUtils.cooldown.get("sumo") == -1) {
	                         SumoUtils.cooldown.remove("sumo");
	                         SumoUtils.cooldownTask.remove("sumo");
	                         cancel();
	                     }
	                 } 
	             }); 
	             SumoUtils.cooldownTask.get("sumo").runTaskTimer(JavaPlugin.getPlugin(Sumo.class), 20, 20L);
			 
				 }
				 
			 }
			 if(e.getCurrentItem().getType().equals(Material.REDSTONE) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Close")){
				 
				 p.closeInventory();
				 
				 
			 }
			
		}
	}
		
	

}
