// Stand-in for the Bukkit API of a Minecraft server: only what the plugin and the stand-in console server call.
// Keys are flat: a key with a '.' is one key, not a path into a section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/**
	 * Null keeps the key; Bukkit removes it.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public Map<String, Object> getValues(boolean deep) {
		return new LinkedHashMap<String, Object>(values);
	}

	public abstract void load(File file) throws IOException;

	public abstract void save(File file) throws IOException;
}
