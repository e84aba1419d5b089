// Stand-in for the Bukkit API: the static entry point, answered by the running StandInServer.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static StandInServer server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online.values();
	}

	public static Player getPlayer(String name) {
		return server.online.get(name.toLowerCase());
	}

	public static OfflinePlayer getOfflinePlayer(UUID uuid) {
		return new OfflinePlayer(uuid, (String) server.userCache.get(uuid.toString()));
	}
}
