/*
 * Runs the word-counting plugin end to end: each test feeds console lines to a StandInServer in a
 * fresh temporary folder, then checks the messages sent, the global counts in
 * DoBeVibin.getInstance().epicwordcount and the per-player maps in events.playerHashMap, keyed by
 * UUID. Those maps are static, so start clears them. Calling start again in the same test
 * therefore acts as a restart, where counts can come back only from the files in folder.
 */
package com.pelvetec.www;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin as the stand-in server loads it, from plugin.yml, in a temporary server folder. */
class WordCounterTest {
	/**
	 * Every getcount run in these tests ends with this usage line.
	 */
	static final String GETCOUNT_USAGE = "[CONSOLE] /getcount [word] [player (optional)]";
	@TempDir
	File folder;
	StandInServer server;

	/** A new start, as in a new process: the static player maps are empty again. */
	@BeforeEach
	void start() throws Exception {
		events.playerHashMap.clear();
		server = new StandInServer(folder, getClass().getClassLoader());
	}

	/**
	 * Joins each line's messages in order; never pass stop here, because its null return would
	 * make addAll throw.
	 */
	List<String> run(String... lines) throws Exception {
		List<String> sent = new ArrayList<>();
		for (String line : lines) sent.addAll(server.line(line));
		return sent;
	}

	/**
	 * The player must be online in the current server, or getPlayer gives null; UUIDs come from
	 * the name, so the key matches across restarts.
	 */
	Map<String, Integer> counts(String player) {
		return events.playerHashMap.get(Bukkit.getPlayer(player).getUniqueId());
	}

	@Test
	void countRegistersResetsAndRefuses() throws Exception {
		assertEquals(List.of("[CONSOLE] The word 'Hello' has been added!", "[CONSOLE] /count [word]"), run("count Hello"));
		// Registering Hello stores it as hello, so alice's hello is counted and the reset of HELLO
		// matches it.
		run("join alice", "alice: hello");
		assertEquals(List.of("[alice] The word 'HELLO' has been reset!", "[alice] /count [word]"), run("alice: /count HELLO reset"));
		assertEquals(Map.of("hello", 0), DoBeVibin.getInstance().epicwordcount);
		assertEquals(List.of("[CONSOLE] This word has already been registered!",
				"[CONSOLE] To reset the count of this word, type /count [word] reset", "[CONSOLE] /count [word]"), run("count hello"));
		assertEquals(List.of("[CONSOLE] /count [word]", "[CONSOLE] /count [word]"), run("count"));
	}

	@Test
	void chatCountsEveryUseGloballyAndPerPlayer() throws Exception {
		// Worked count: alice's hi and HI match but hi! does not, giving 2; bob's Hi gives 1; the
		// global total is 3.
		run("count hi", "join alice", "join bob", "alice: hi HI there hi! hello", "bob: Hi");
		assertEquals(Map.of("hi", 3), DoBeVibin.getInstance().epicwordcount);
		assertEquals(Map.of("hi", 2), counts("alice"));
		assertEquals(Map.of("hi", 1), counts("bob"));
		// Two players chat at once, each on its own thread.
		List<Callable<List<String>>> chats = new ArrayList<>();
		// Both threads chat at once; 3 + 2 × 100000 = 200003 holds only if no increment is lost.
		for (String name : List.of("alice", "bob")) chats.add(() -> run(Collections.nCopies(100000, name + ": hi").toArray(String[]::new)));
		for (Future<?> chat : Executors.newFixedThreadPool(2).invokeAll(chats)) chat.get();
		assertEquals(Map.of("hi", 200003), DoBeVibin.getInstance().epicwordcount);
	}

	@Test
	void getcountShowsTotalTopTenAndOnePlayer() throws Exception {
		run("count w");
		// Player pi says w i times, so the total is 1 + 2 + … + 11 = 66 and the top ten runs from
		// p11 down to p2, leaving out p1.
		for (int i = 1; i <= 11; i++) run("join p" + i, "p" + i + ": " + "w ".repeat(i));
		List<String> expected = new ArrayList<>(List.of("[CONSOLE] The amount of times w has been said:", "[CONSOLE] 66", "[CONSOLE] Leaderboard:"));
		for (int i = 11; i >= 2; i--) expected.add("[CONSOLE] p" + i + " - " + i);
		expected.addAll(List.of("[CONSOLE] The amount of times p1 has said w:", "[CONSOLE] 1", GETCOUNT_USAGE));
		assertEquals(expected, run("getcount w p1"));
		assertTrue(run("getcount w carol").contains("[CONSOLE] That player is not online."));
		assertEquals(List.of("[CONSOLE] That word is not registered.", GETCOUNT_USAGE), run("getcount nope"));
		assertEquals(List.of(GETCOUNT_USAGE, GETCOUNT_USAGE), run("getcount"));
	}

	@Test
	void wordlistShowsEveryWordWithItsCount() throws Exception {
		run("count a", "count b", "join alice", "alice: b b");
		assertEquals(Set.of("[CONSOLE] Registered words:", "[CONSOLE] a - 0", "[CONSOLE] b - 2", "[CONSOLE] /wordlist"), new HashSet<>(run("wordlist")));
	}

	@Test
	void countsSurviveStopAndStart() throws Exception {
		// a.b checks that a dotted word survives saving, and the second join of alice must not
		// wipe her counts.
		run("count hello", "count quiet", "count a.b", "join alice", "alice: hello hello a.b", "join alice");
		assertNull(server.line("stop"));
		start();
		assertEquals(Map.of("hello", 2, "quiet", 0, "a.b", 1), DoBeVibin.getInstance().epicwordcount);
		run("join alice", "join bob");
		assertEquals(Map.of("hello", 2, "a.b", 1), counts("alice"));
		assertEquals(Map.of(), counts("bob"));
	}

	@Test
	void reloadLoadsOnlinePlayersCounts() throws Exception {
		// alice stays online through reload, so her earlier hi must be loaded again for the later
		// two to make 3.
		run("count hi", "join alice", "alice: hi", "reload", "alice: hi hi");
		assertEquals(Map.of("hi", 3), counts("alice"));
		assertEquals(Map.of("hi", 3), DoBeVibin.getInstance().epicwordcount);
	}
}
