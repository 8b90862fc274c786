// Stand-in console server for the Bukkit API stand-in: it does a Minecraft server's part for one plugin and no more.
// It loads the plugin from its jar, enables it, hands it console commands, and disables it on "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server, CommandSender {

	private final JavaPlugin plugin;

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
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null && !(line = line.trim()).equals("stop")) {
			if (!line.isEmpty()) {
				server.dispatchCommand(server, line);
			}
		}
		plugin.onDisable();
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = new Command(words[0].toLowerCase());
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
