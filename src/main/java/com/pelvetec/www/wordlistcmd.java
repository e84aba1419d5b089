/*
 * Handles /wordlist by sending each registered word with its global count, in the map's own
 * iteration order, with no sorting or paging.
 */
package com.pelvetec.www;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class wordlistcmd implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		sender.sendMessage(ChatColor.BLUE+"Registered words:");
		for (String s: DoBeVibin.getInstance().epicwordcount.keySet()) {
		sender.sendMessage(ChatColor.AQUA+s+" - "+DoBeVibin.getInstance().epicwordcount.get(s));
		}
		return false;
	}

}
