// Stand-in for the bStats usage-statistics client, whose service can't be reached: it sends nothing.
package com.pelvetec.www;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}
}
