// Stand-in for the Bukkit API of a Minecraft server: only what the plugin and the stand-in console server call.
package org.bukkit.plugin;

public interface Plugin {
}
