/*
 * Counts registered words in chat. onJoin makes sure a per-player map exists for each joining
 * player, loading it from the player's file when there is one. onChat then adds to both the global
 * tally and that player's map for each registered word in a message.
 */
package com.pelvetec.www;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class events implements Listener{
	
	/**
	 * Static so the commands and the plugin class share one map. Keyed by UUID and filled on
	 * enable and on join. Concurrent: chat runs on its own thread.
	 */
	static Map<UUID, Map<String, Integer>> playerHashMap = new ConcurrentHashMap<UUID, Map<String, Integer>>();
	
	@SuppressWarnings("unlikely-arg-type")
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		
		UUID uuid = e.getPlayer().getUniqueId();
		// Expected to be present, since onJoin or onEnable creates one for every online player.
		Map<String, Integer> personalHashMap = playerHashMap.get(uuid);
		
		
		Map<String, Integer> wordCounts = DoBeVibin.getInstance().epicwordcount;
		
		String msg = e.getMessage();
		// Splits on single spaces, so "hi!" does not match "hi", while "hi hi" adds 2 to each
		// count.
		for (String word : msg.split(" ")) {
			if (wordCounts.containsKey(word.toLowerCase())) {
				// merge adds 1 atomically, since several chat threads may hit the same word.
				wordCounts.merge(word.toLowerCase(), 1, Integer::sum);
				if (personalHashMap.containsKey(word.toLowerCase())) {
					personalHashMap.put(word.toLowerCase(), personalHashMap.get(word.toLowerCase())+1);
				}else {
					personalHashMap.put(word.toLowerCase(), 1);
				}
				
			}
		}
	}
	
	@EventHandler public void onJoin(PlayerJoinEvent e) {
		// A map already held for this player is newer than the file, so it stays.
		File personalPlayerData = new File(DoBeVibin.getInstance().getDataFolder() + "/playerdata", e.getPlayer().getUniqueId().toString() + ".yml");
		if (personalPlayerData.exists()) {
			FileConfiguration personalDataFc = YamlConfiguration.loadConfiguration(personalPlayerData);
			Map<String, Integer> personalHashMap = new ConcurrentHashMap<String, Integer>();
			// Same deep-key load as onEnable, so dotted words read back as one key.
			for (String key : personalDataFc.getKeys(true)) {
				if (personalDataFc.isConfigurationSection(key)) continue;
				Integer amount = Integer.parseInt(personalDataFc.get(key).toString());
				personalHashMap.put(key, amount);
			}
			playerHashMap.putIfAbsent(e.getPlayer().getUniqueId(), personalHashMap);
		}else {
			UUID uuid = e.getPlayer().getUniqueId();
			// A new player gets an empty map so that onChat always finds one.
			Map<String, Integer> personalHashMap = new ConcurrentHashMap<String, Integer>();
			playerHashMap.putIfAbsent(uuid, personalHashMap);
		}
		
	}
	
	
	
	
}
