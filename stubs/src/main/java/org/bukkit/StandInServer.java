// Stand-in for a Minecraft server, which can't be had here: it loads the plugins in plugins/ and turns
// each console line into a join, a chat line, a command, a reload or a stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	private static final List<String> sent = new ArrayList<>();
	private static final CommandSender console = () -> "CONSOLE";
	/**
	 * Players are only ever added here: there is no quit and no PlayerQuitEvent, unlike Bukkit.
	 */
	final Map<String, Player> online = new LinkedHashMap<>();
	final FileConfiguration userCache;
	private final File userCacheFile;
	PluginManager pluginManager;
	private final File folder;
	private final ClassLoader classPath;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	/** Starts in folder; a classPath that is not null is loaded instead of the jars in folder/plugins. */
	public StandInServer(File folder, ClassLoader classPath) throws Exception {
		this.folder = folder;
		this.classPath = classPath;
		userCacheFile = new File(folder, "usercache.yml");
		userCache = YamlConfiguration.loadConfiguration(userCacheFile);
		Bukkit.server = this;
		enable();
	}

	public static void send(String recipient, String message) {
		sent.add("[" + recipient + "] " + ChatColor.stripColor(message));
	}

	private void enable() throws Exception {
		pluginManager = new PluginManager();
		List<ClassLoader> loaders = new ArrayList<>();
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (classPath != null) loaders.add(classPath);
		else if (jars != null) for (File jar : jars) loaders.add(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
		for (ClassLoader loader : loaders) {
			Map<String, Object> description;
			try (InputStream in = loader.getResource("plugin.yml").openStream()) {
				description = new Yaml().load(in);
			}
			Map<String, Map<String, String>> entries = (Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of());
			entries.forEach((name, entry) -> commands.put(name, new PluginCommand(entry == null ? null : entry.get("usage"))));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
			plugins.add(plugin);
			plugin.onEnable();
		}
	}

	private void disable() {
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
		commands.clear();
	}

	/** Handles one console line and returns the messages it sent, or null once the server has stopped. */
	public List<String> line(String line) throws Exception {
		sent.clear();
		int colon = line.indexOf(": ");
		if (line.startsWith("join ")) {
			String name = line.substring(5);
			Player player = new Player(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
			online.put(name.toLowerCase(), player);
			userCache.set(player.getUniqueId().toString(), name);
			userCache.save(userCacheFile);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (colon > 0 && line.indexOf(' ') == colon + 1) {
			Player player = Bukkit.getPlayer(line.substring(0, colon));
			String text = line.substring(colon + 2);
			if (player == null) console.sendMessage(line.substring(0, colon) + " is not online.");
			else if (text.startsWith("/")) dispatch(player, text.substring(1));
			else pluginManager.callEvent(new AsyncPlayerChatEvent(player, text));
		} else if (line.equals("reload")) {
			// With a classPath given, reload enables the plugin again from the same class loader,
			// so its static fields keep their values, unlike a Bukkit reload, which makes new
			// class loaders.
			disable();
			enable();
		} else if (line.equals("stop")) {
			disable();
			return null;
		} else {
			dispatch(console, line);
		}
		return new ArrayList<>(sent);
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && command.getUsage() != null) {
			for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) sender.sendMessage(usage);
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), null);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				List<String> messages = line.isBlank() ? List.of() : server.line(line);
				if (messages == null) return;
				messages.forEach(System.out::println);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.line("stop");
	}
}
