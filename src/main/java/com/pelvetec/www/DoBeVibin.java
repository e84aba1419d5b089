/*
 * Persists chat word counts across server restarts. onEnable loads the global tally of registered
 * words from playerdata/epicwordcount.yml into epicwordcount, and a tally for each online player
 * from playerdata/<uuid>.yml into events.playerHashMap, then registers the commands and the
 * listener. onDisable writes both maps back to the same files. The commands and the listener reach
 * epicwordcount only through getInstance(), so instance must be set while the plugin is enabled.
 */
package com.pelvetec.www;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class DoBeVibin extends JavaPlugin{
	private static DoBeVibin instance;
	public static DoBeVibin getInstance() {
	        return instance;
	}
	/**
	 * Global tally keyed by lowercased word, where a key exists only once the word is registered
	 * and its value is the total across all players. It is concurrent because the chat listener
	 * updates it off the main thread.
	 */
	final Map<String, Integer> epicwordcount = new ConcurrentHashMap<>();
	
	public void onEnable() {
		
		File directory = new File(getDataFolder(), "playerdata");
		if (!directory.exists()) directory.mkdirs();
		
		// Set before the loading below, which reaches the data folder through getInstance().
		instance = this;
		Metrics metrics = new Metrics(this);
		Metrics metricsthingy = new Metrics(this);
		
		getCommand("count").setExecutor(new countcmd());
		getCommand("getcount").setExecutor(new getcountcmd());
		getCommand("wordlist").setExecutor(new wordlistcmd());
		Bukkit.getPluginManager().registerEvents(new events(), this);
		// Players already online when the plugin is enabled get no join event, so their maps are
		// built here.
		for (Player p : Bukkit.getOnlinePlayers()) {
			UUID uuid = p.getUniqueId();
			Map<String, Integer> personalHashMap = new ConcurrentHashMap<String, Integer>();
			events.playerHashMap.put(uuid, personalHashMap);
			File personalPlayerData = new File(getInstance().getDataFolder() + "/playerdata", p.getUniqueId().toString() + ".yml");
			FileConfiguration personalDataFc = YamlConfiguration.loadConfiguration(personalPlayerData);
			// A word with a dot is saved nested, so the deep keys are read.
			for (String key : personalDataFc.getKeys(true)) {
				if (personalDataFc.isConfigurationSection(key)) continue;
				// Values are parsed from their string form, so a non-numeric value throws and
				// stops the enable.
				Integer amount = Integer.parseInt(personalDataFc.get(key).toString());
				personalHashMap.put(key, amount);
				events.playerHashMap.put(p.getUniqueId(),personalHashMap);
			}
		}
		File epicwordcounter = new File(getInstance().getDataFolder() + "/playerdata", "epicwordcount.yml");
		// The file is absent on first run, which leaves the map empty.
		if (epicwordcounter.exists()) {
			FileConfiguration epicwordcounterFc = YamlConfiguration.loadConfiguration(epicwordcounter);
			for (String u : epicwordcounterFc.getKeys(true)) {
				if (epicwordcounterFc.isConfigurationSection(u)) continue;
				epicwordcount.put(u, Integer.parseInt(epicwordcounterFc.get(u).toString()));
			}
		}
		System.out.println("WordCounter v1.0 has been enabled.");
		System.out.println("This version is unreleased.");
		System.out.println("Authors: ExampleDev & SampleDev");
		
		
	}
	public void onDisable() {

		File epicwordcounter = new File(getInstance().getDataFolder() + "/playerdata", "epicwordcount.yml");
		try {
			// This does nothing if the file exists, and the load below then keeps any keys in the
			// file that are not in the map.
			epicwordcounter.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		FileConfiguration epicwordcounterFc = YamlConfiguration.loadConfiguration(epicwordcounter);
		for (String u : epicwordcount.keySet()) {
			epicwordcounterFc.set(u, epicwordcount.get(u));
		}
		try {
			epicwordcounterFc.save(epicwordcounter);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Map<String, Integer> personalMap;
		// Writes every player whose map was created since enable, not only those online now.
		for (UUID p : events.playerHashMap.keySet()) {
			personalMap = events.playerHashMap.get(p);
			File personalPlayerData = new File(getInstance().getDataFolder() + "/playerdata", p.toString() + ".yml");
			try {
				personalPlayerData.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			FileConfiguration personalDataFc = YamlConfiguration.loadConfiguration(personalPlayerData);
			for (String k : personalMap.keySet()) {
				
				int amount = personalMap.get(k);
				personalDataFc.set(k, amount);
			}
			try {
				personalDataFc.save(personalPlayerData);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.out.println("WordCounter has been disabled.");
		instance = null;
	}

}
