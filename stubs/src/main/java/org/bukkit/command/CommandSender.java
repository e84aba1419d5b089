// Stand-in for the Bukkit API: whoever runs a command; the server prints what is sent to them.
package org.bukkit.command;

import org.bukkit.StandInServer;

public interface CommandSender {
	String getName();

	default void sendMessage(String message) {
		StandInServer.send(getName(), message);
	}
}
