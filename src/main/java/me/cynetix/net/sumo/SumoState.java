/*
 * Event phases plus one static current state shared across the plugin, which stays null until it
 * is first set.
 */
package me.cynetix.net.sumo;

public enum SumoState {

	InGame,
	Lobby,
	Off;
	
   private static SumoState state;
	
	public static void setState(SumoState currentstate) {
		state = currentstate;
	}
	
	public static SumoState getState() {
	    return state;
	}
	
}
