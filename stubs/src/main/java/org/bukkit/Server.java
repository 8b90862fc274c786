// Stand-in for the Bukkit API of a Minecraft server: only what the plugin and the stand-in console server call.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	boolean dispatchCommand(CommandSender sender, String commandLine);

	CommandSender getConsoleSender();

	BukkitScheduler getScheduler();
}
