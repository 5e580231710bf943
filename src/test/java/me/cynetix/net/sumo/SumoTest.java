/*
 * Scenario tests that drive the Sumo plugin through a fresh Server with text action lines
 * (Server.act). They check the lines each player saw, positions, the game state and the plugin's
 * shared static collections. Helpers build the usual preconditions in order: setPoints saves all
 * five points as an admin, openEvent starts an event from the menu, and countdown joins players
 * and waits out the 120-second countdown. Each "wait N" runs N*20 scheduler ticks, so "wait 1" is
 * 20 ticks.
 */
package me.cynetix.net.sumo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SumoTest {

	static final File ROOT = new File("target/server");
	/**
	 * Expected Location.toString values, "world x y z", for the points setPoints saves; for
	 * example, the lobby is saved at 0 70 0.
	 */
	static final String LOBBY = "world 0.0 70.0 0.0", PREGAME = "world 0.0 80.0 0.0", SPAWN1 = "world 5.0 64.0 0.0", SPAWN2 = "world -5.0 64.0 0.0", MAINLOBBY = "world 0.0 100.0 0.0";
	Server server;

	/**
	 * Removes saved points and empties the plugin's static collections, which outlive any Server.
	 * Each test thus starts with no players and no points, so the getters fall back to the world
	 * spawn. The new Server then enables the plugin afresh.
	 */
	@BeforeEach
	void load() throws Exception {
		new File(ROOT, "plugins/Sumo/locations.yml").delete();
		SumoUtils.ply.clear();
		SumoUtils.cooldown.clear();
		SumoUtils.cooldownTask.clear();
		SumoStartEvent.host.clear();
		SumoStartEvent.fighters.clear();
		SumoMenu.inv.clear();
		server = new Server(ROOT);
	}

	void act(String... lines) {
		for (String line : lines) {
			server.act(line);
		}
	}

	Player p(String name) {
		return server.players.get(name);
	}

	String at(String name) {
		return p(name).getLocation().toString();
	}

	/**
	 * The last line the player saw, with § colour codes already stripped by Player.show; it fails
	 * with an index error if the player saw nothing.
	 */
	String last(String name) {
		return p(name).seen.get(p(name).seen.size() - 1);
	}

	/**
	 * The admin needs Sumo.admin to use /sumo set. Each move puts it on the coordinates one
	 * constant expects, e.g. 0 80 0 for PREGAME.
	 */
	void setPoints() {
		act("Admin online", "Admin perm Sumo.admin", "Admin move 0 70 0", "Admin /sumo set lobby", "Admin move 0 80 0", "Admin /sumo set pregame",
				"Admin move 5 64 0", "Admin /sumo set spawn1", "Admin move -5 64 0", "Admin /sumo set spawn2", "Admin move 0 100 0", "Admin /sumo set mainlobby");
	}

	/**
	 * Needs an online Admin with a start permission. Each "wait 1" lets 20 ticks pass so tasks
	 * scheduled by the command or the click can run; menuStartsTheEventOnce asserts the menu is
	 * open only after such a wait.
	 */
	void openEvent() {
		act("Admin /sumo start", "wait 1", "Admin click 0", "wait 1");
	}

	/**
	 * Players must already be online. "wait 120" runs 2400 ticks, after which fightsUntilOneIsLeft
	 * expects the state InGame with every joiner at the pregame point.
	 */
	void countdown(String... names) {
		openEvent();
		for (String name : names) {
			act(name + " /sumo join");
		}
		act("wait 120");
	}

	@Test
	void helpListsByPermission() {
		// Permissions are stored lowercased and Player.hasPermission lowercases the node too, so
		// "Sumo.admin" matches in any case.
		act("Admin online", "Admin perm Sumo.admin", "Vip online", "Vip perm sumo.vip", "Bob online", "Admin /sumo", "Vip /sumo", "Bob /sumo");
		assertEquals("[Sumo commands list:, , /sumo set <spawn1/spawn2/pregame/lobby/mainlobby>, /sumo start, /sumo join, ]", p("Admin").seen.toString());
		assertEquals("[Sumo commands list:, , /sumo start, /sumo join, ]", p("Vip").seen.toString());
		assertEquals("[Sumo commands list:, , /sumo join, ]", p("Bob").seen.toString());
	}

	/**
	 * A second Server reading the points back through FileUtils shows they were written to
	 * locations.yml, not only kept in memory. Bob, who lacks the permission, gets no reply at all.
	 */
	@Test
	void setSavesThePointsForTheNextLoad() throws Exception {
		setPoints();
		assertEquals("MainLobby spawn location saved.", last("Admin"));
		act("Admin /sumo set", "Bob online", "Bob /sumo set lobby");
		assertEquals("/sumo set <spawn1/spawn2/pregame/lobby/mainlobby>", last("Admin"));
		assertTrue(p("Bob").seen.isEmpty());
		server = new Server(ROOT);
		assertEquals(LOBBY, FileUtils.getLobby().toString());
		assertEquals(PREGAME, FileUtils.getPreGame().toString());
		assertEquals(MAINLOBBY, FileUtils.getMainLobby().toString());
		act("P online");
		FileUtils.getFirstSpawn(p("P"));
		assertEquals(SPAWN1, at("P"));
		FileUtils.getSecondSpawn(p("P"));
		assertEquals(SPAWN2, at("P"));
	}

	@Test
	void menuStartsTheEventOnce() {
		// Bob has no permission, so his start opens nothing; only Vip's start opens SumoMenu.inv.
		act("Vip online", "Vip perm sumo.vip", "Bob online", "Bob /sumo start", "Vip /sumo start", "wait 1");
		assertNull(p("Bob").openInventory);
		assertEquals(SumoMenu.inv, p("Vip").openInventory);
		assertEquals("SLIME_BALL §aSumo null", SumoMenu.inv.getItem(0).toString());
		act("Vip click 0", "wait 1");
		assertTrue(p("Bob").seen.toString().contains("Event: Sumo, Seconds: 120, Players: 0, Host: Vip, Type /sumo join to join the game."));
		assertEquals(SumoState.Lobby, SumoState.getState());
		act("Vip /sumo start", "wait 1");
		assertEquals("SLIME_BALL §cSumo [, §bAttends: §3448, ]", SumoMenu.inv.getItem(0).toString());
		act("Vip click 0", "Vip /sumo start", "Vip click 8");
		assertEquals("Attends 448 seconds for start this event.", p("Vip").seen.get(p("Vip").seen.size() - 3));
		assertNull(p("Vip").openInventory);
		assertEquals(3, server.scheduler.tasks.size());
	}

	@Test
	void joinSignJoinsAndQuitLeaves() {
		act("Admin online", "Admin perm Sumo.admin");
		openEvent();
		// The sign's first two lines are rewritten by the SignChangeEvent listeners, and
		// right-clicking the block at the same coordinates joins Bob.
		act("Bob online", "Bob sign 1 64 1 [sumo] join", "Bob rightclick 1 64 1");
		Sign sign = (Sign) server.world.getBlockAt(1, 64, 1).getState();
		assertEquals("§8[§3Sumo§8] §1Join", sign.getLine(0) + " " + sign.getLine(1));
		assertTrue(SumoUtils.ply.contains(p("Bob")));
		// After Bob quits and 125 seconds pass with nobody joined, the event is expected to be
		// Off.
		act("Bob quit", "wait 125");
		assertTrue(SumoUtils.ply.isEmpty());
		assertEquals(SumoState.Off, SumoState.getState());
	}

	@Test
	void joinReadiesThePlayer() {
		setPoints();
		act("Bob online", "Carl online", "Bob /sumo join");
		assertEquals("You can't join this event.", last("Bob"));
		openEvent();
		Player bob = p("Bob");
		// Spoils each value that joining is expected to reset.
		bob.setHealth(5);
		bob.setFoodLevel(3);
		bob.setGameMode(null);
		bob.setFlying(true);
		bob.getInventory().setItem(0, new ItemStack(Material.REDSTONE));
		act("Bob /sumo join", "Carl /sumo join");
		assertEquals(LOBBY, at("Bob"));
		assertEquals(Material.AIR, bob.getInventory().getItem(0).getType());
		assertEquals("20.0 20 SURVIVAL false", bob.health + " " + bob.food + " " + bob.gameMode + " " + bob.flying);
		assertEquals("Carl joined the game. (2)", last("Bob"));
		assertEquals("[Admin, Carl]", bob.hidden.toString());
		act("Bob /sumo join");
		assertEquals("You are in game.", last("Bob"));
	}

	@Test
	void fightsUntilOneIsLeft() {
		setPoints();
		act("A online", "B online", "C online");
		countdown("A", "B", "C");
		assertEquals(PREGAME + PREGAME + PREGAME, at("A") + at("B") + at("C"));
		assertEquals(SumoState.InGame, SumoState.getState());
		// Dan comes online after the countdown, so C, still waiting, is expected to hide him. The
		// water block under 20 64 0 makes a fighter who steps there lose.
		act("Dan online", "wait 5", "water 20 63 0");
		assertEquals(SPAWN1 + SPAWN2, at("A") + at("B"));
		assertEquals("[A, B]", SumoStartEvent.fighters.toString());
		assertTrue(p("C").hidden.contains(p("Dan")));
		act("A move 20 64 0");
		assertTrue(p("A").hidden.isEmpty());
		assertEquals(MAINLOBBY + PREGAME, at("A") + at("B"));
		assertTrue(p("C").seen.contains("Players rimanenti: 2."));
		act("wait 5", "C move 20 64 0");
		assertEquals("Sumo » B has won the game.", last("A"));
		assertEquals(MAINLOBBY, at("B"));
		assertEquals(SumoState.Off, SumoState.getState());
		// Waits so a second round can be opened; the rest shows A quitting does not move C from
		// the pregame point.
		act("wait 330");
		countdown("C", "A", "B");
		assertEquals(SumoState.InGame, SumoState.getState());
		act("wait 5", "A quit");
		assertEquals(PREGAME, at("C"));
	}

	@Test
	void protectsGamePlayers() {
		setPoints();
		act("A online", "B online", "C online", "Dan online");
		countdown("A", "B", "C");
		act("wait 5");
		// Each action goes through Server.act, which reports whether any listener cancelled it.
		// The player in the game, C, is blocked, and outsider Dan is not.
		for (String event : new String[] {"break", "place", "pickup", "hunger"}) {
			act("C " + event, "Dan " + event);
			assertEquals(event + ": cancelled", last("C"));
			assertEquals(event + ": allowed", last("Dan"));
		}
		// After the countdown, A is a fighter whose hit is allowed but with damage set to 0, C's
		// hit is cancelled, and Dan's is untouched.
		act("A hit", "C hit", "Dan hit");
		assertEquals("hit: allowed, damage 0.0", last("A"));
		assertEquals("hit: cancelled, damage 1.0", last("C"));
		assertEquals("hit: allowed, damage 1.0", last("Dan"));
	}
}
