// Stand-in for the Bukkit API of a Minecraft server: only what the plugin and the stand-in console server call.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GOLD('6'), AQUA('b'), WHITE('f'), DARK_RED('4'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
