// Stand-in console server for the Bukkit API stand-in: it does a Minecraft server's part for one plugin and no more.
// It loads the plugin from its jar, enables it, hands it console commands, and disables it on "stop" or the end of input.
// Its main thread runs the console commands and the plugin's tasks, one after another.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class ConsoleServer implements Server, CommandSender, BukkitScheduler {

	private final JavaPlugin plugin;
	private final BlockingQueue<Runnable> mainThread = new LinkedBlockingQueue<Runnable>();
	private boolean running = true;

	ConsoleServer(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File("plugins", description.getName()));
		ConsoleServer server = new ConsoleServer(plugin);
		Bukkit.setServer(server);
		plugin.onEnable();
		new Thread(server::readConsole, "Console").start();
		while (server.running) {
			server.mainThread.take().run();
		}
		plugin.onDisable();
	}

	/** Hands each console line to the main thread, and stops it on "stop" or the end of input. */
	private void readConsole() {
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		try {
			String line;
			while ((line = console.readLine()) != null && !(line = line.trim()).equals("stop")) {
				if (!line.isEmpty()) {
					String commandLine = line;
					runTask(plugin, () -> dispatchCommand(this, commandLine));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		runTask(plugin, () -> running = false);
	}

	@Override
	public BukkitTask runTask(Plugin owner, Runnable task) {
		mainThread.add(task);
		return new BukkitTask() {
		};
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = new Command(words[0].toLowerCase());
		// Only this plugin's commands run. A real server would also run others, such as say, which
		// here are only printed.
		if (!plugin.getDescription().getCommands().containsKey(command.getName())) {
			System.out.println("[Server] runs: " + commandLine);
			return false;
		}
		plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	@Override
	public CommandSender getConsoleSender() {
		return this;
	}

	/** The console prints what it is sent, without the colour codes. */
	@Override
	public void sendMessage(String message) {
		System.out.println(message.replaceAll("\u00A7.", ""));
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
