/*
 * Handles /count: an unknown first argument, lowercased, is registered in the global map at 0, and
 * a known word followed by exactly "reset" has its global count set back to 0.
 */
package com.pelvetec.www;

import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class countcmd implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (args.length!=0) {
			Map<String, Integer> wordCounts = DoBeVibin.getInstance().epicwordcount;
			if (!DoBeVibin.getInstance().epicwordcount.containsKey(args[0].toLowerCase())) {
				wordCounts.put(args[0].toLowerCase(), 0);
				sender.sendMessage(ChatColor.AQUA+"The word '"+args[0]+"' has been added!");
			}else {
				// Per-player counts are not reset, and two arguments other than reset send
				// nothing.
				if (args.length==2) {
					if (args[1].equals("reset")) {
						wordCounts.put(args[0].toLowerCase(), 0);
						sender.sendMessage(ChatColor.AQUA+"The word '"+args[0]+"' has been reset!");
						
					}
					
				}else {
					sender.sendMessage(ChatColor.RED+"This word has already been registered!");
					sender.sendMessage(ChatColor.RED+"To reset the count of this word, type /count [word] reset");
				}
					
			}
		}else {
			sender.sendMessage(ChatColor.RED+"/count [word]");
		}
		
		// Returning false makes Bukkit also show the command's usage text.
		return false;
	}

	
	
	
}
