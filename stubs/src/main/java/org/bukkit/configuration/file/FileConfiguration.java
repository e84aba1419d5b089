// Stand-in for the Bukkit API: the keys and values of a configuration file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();

	/** Dots in a path lead into sections, kept as maps; deep lists their paths too. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		addKeys(values, "", deep, keys);
		return keys;
	}

	private static void addKeys(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
		section.forEach((key, value) -> {
			keys.add(prefix + key);
			if (deep && value instanceof Map) addKeys((Map<?, ?>) value, prefix + key + ".", true, keys);
		});
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof Map;
	}

	public Object get(String path) {
		Object value = values;
		for (String node : path.split("\\.", -1)) value = value instanceof Map ? ((Map<?, ?>) value).get(node) : null;
		return value;
	}

	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] nodes = path.split("\\.", -1);
		for (int i = 0; i < nodes.length - 1; i++) section = (Map<String, Object>) section.compute(nodes[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
		// A null value is kept as a key holding null, unlike Bukkit, where setting null removes
		// the key.
		section.put(nodes[nodes.length - 1], value);
	}

	public abstract void save(File file) throws IOException;
}
