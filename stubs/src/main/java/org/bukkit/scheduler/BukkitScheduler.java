// Stand-in for the Bukkit API of a Minecraft server: only what the plugin and the stand-in console server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	/** Runs the task on the server's main thread. */
	BukkitTask runTask(Plugin plugin, Runnable task);
}
