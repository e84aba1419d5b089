// Stand-in for the Bukkit API: an online player, who is also a command sender.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
	public Player(UUID uuid, String name) {
		super(uuid, name);
	}
}
