// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	public Material type = Material.AIR;
	public Object state;

	public Material getType() {
		return type;
	}

	/**
	 * Null unless set, unlike Bukkit, which always returns a state snapshot.
	 */
	public Object getState() {
		return state;
	}
}
