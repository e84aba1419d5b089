// Stand-in for the Bukkit API: the top-level keys and values of a configuration file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();

	/** Only top-level keys are kept, so deep is ignored. */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public Object get(String path) {
		return values.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public abstract void save(File file) throws IOException;
}
