/*
 * Handles /getcount word [player]: prints the word's global total, then a top-ten leaderboard
 * built from every per-player map held in memory. When a second argument names an online player,
 * it also prints that player's own count.
 */
package com.pelvetec.www;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class getcountcmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Map<UUID, Map<String, Integer>> playerHashMap = events.playerHashMap;
		// Keyed by player name and filled below from the maps that hold the word.
		Map<String, Integer> playerCounts = new HashMap<String, Integer>();
		Map<String, Integer> wordCounts = DoBeVibin.getInstance().epicwordcount;
		
		if (args.length!=0) {
			if (wordCounts.get(args[0].toLowerCase())!=null) {
				
				sender.sendMessage(ChatColor.AQUA+"The amount of times "+args[0].toLowerCase()+" has been said:");
				sender.sendMessage(ChatColor.BLUE.toString()+wordCounts.get(args[0].toLowerCase()));
				
				// Players whose map lacks the word are left out of the board, not shown as 0.
				for (UUID uid : playerHashMap.keySet()) {
					if (playerHashMap.get(uid).containsKey(args[0].toLowerCase())) {
						playerCounts.put(Bukkit.getOfflinePlayer(uid).getName(), playerHashMap.get(uid).get(args[0].toLowerCase()));
					}
					
				}
				
				// top ten players by count, highest first
				Map<String, Integer> topTen = playerCounts.entrySet().stream()
				        .sorted(Map.Entry.comparingByValue(Comparator.reverseOrder())).limit(10)
				        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
				sender.sendMessage(ChatColor.AQUA+"Leaderboard:");
				// topTen is a LinkedHashMap, so this loop prints in sorted order; counts A=5, B=9,
				// C=2 print B - 9, A - 5, C - 2.
				for (String h : topTen.keySet()) {
					sender.sendMessage(ChatColor.BLUE+h+" - "+topTen.get(h));
				}
				if (args.length>=2) {
					
					// getPlayer looks up online players only, so an offline player's stored count
					// cannot be shown here.
					if (Bukkit.getPlayer(args[1])!=null) {
						UUID uuid = Bukkit.getPlayer(args[1]).getUniqueId();
						Map<String, Integer> gaingrain = playerHashMap.get(uuid);
						// A player who has never said the word gets no line at all.
						if (!(gaingrain.get(args[0].toLowerCase())==null)) {
							String amount = gaingrain.get(args[0].toLowerCase()).toString();
							sender.sendMessage(ChatColor.AQUA+"The amount of times "+args[1]+" has said "+args[0]+":");
							sender.sendMessage(ChatColor.BLUE+amount);
						}
					}else {
						sender.sendMessage(ChatColor.RED+"That player is not online.");
					}
					
				}
				
			}else {
				sender.sendMessage(ChatColor.RED+"That word is not registered.");
			}
			
		}else {
			sender.sendMessage(ChatColor.RED+"/getcount [word] [player (optional)]");
		}
		
		return false;
	}

}
