/*
 * Drives the plugin as its server, console sender and scheduler would. Before each test, enable
 * installs this instance as the Bukkit server and starts a fresh plugin in a temporary folder, and
 * tests send /tce lines through tce(), which returns the replies with colour codes stripped.
 * Commands the plugin dispatches are recorded, and tasks it hands to runTask wait in a queue until
 * a test runs them on the test thread, which stands for the server's main thread. After each test,
 * stopTimeChecker ends the TimeChecker thread through its static flag and clears its static lists,
 * which outlive any plugin instance.
 */
package me.VelvaLor.tce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plugin as a server does: loaded from its plugin.yml, enabled, sent commands; this class is its server and sender. */
public class TceTest implements Server, CommandSender, BukkitScheduler {

	/**
	 * Each test gets a fresh root, so the plugin's data folder starts without event files, which
	 * firstStartCopiesTheDefaultFiles relies on.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Cleared at the start of every tce() call, so it holds only the replies to that one command.
	 */
	private final List<String> messages = new ArrayList<String>();
	/**
	 * Copy-on-write because dispatchCommand may be reached from another thread, which it tags.
	 */
	private final List<String> dispatched = new CopyOnWriteArrayList<String>();
	/**
	 * Only the timing test drains this queue, running each task on the test thread.
	 */
	private final BlockingQueue<Runnable> mainThreadTasks = new LinkedBlockingQueue<Runnable>();
	/**
	 * Captured when JUnit creates the instance, on the thread that then runs the test methods.
	 */
	private final Thread mainThread = Thread.currentThread();
	/**
	 * Milliseconds within the second at the latest runTask call; the timing test requires at least
	 * 400.
	 */
	private long checkedAtMillisOfSecond;
	/**
	 * Starts true; the refusal test sets it false, and since hasPermission is always false, that
	 * sender has neither op nor permission.
	 */
	private boolean op = true;
	private tce plugin;

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// A command dispatched off the test thread gets a suffix, so the contains checks for "say
		// daily" pass only if the plugin routed it through runTask.
		dispatched.add(Thread.currentThread() == mainThread ? commandLine : commandLine + " (off the main thread)");
		return true;
	}

	public BukkitTask runTask(Plugin owner, Runnable task) {
		checkedAtMillisOfSecond = System.currentTimeMillis() % 1000;
		mainThreadTasks.add(task);
		return null;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public CommandSender getConsoleSender() {
		return this;
	}

	public void sendMessage(String message) {
		// Removes each section sign and the character after it, the codes ChatColor.toString
		// produces, so assertions compare plain text.
		messages.add(message.replaceAll("\u00A7.", ""));
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String name) {
		return false;
	}

	@Before
	public void enable() throws Exception {
		// Set before start so Bukkit's static calls made during onEnable reach this instance.
		Bukkit.setServer(this);
		plugin = start();
	}

	@After
	public void stopTimeChecker() throws Exception {
		TimeChecker.stopme = true;
		// Joins every live thread named TimeChecker; when none is running, nothing is joined.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("TimeChecker")) {
				thread.join();
			}
		}
		// Reset only after the join, so the next plugin's checker is not stopped at once.
		TimeChecker.stopme = false;
		// These static lists survive between plugin instances, so each test would otherwise see
		// the previous test's events.
		TimeChecker.timeArr.clear();
		TimeChecker.cmd.clear();
		TimeChecker.timedate.clear();
		TimeChecker.cmddate.clear();
	}

	private tce start() throws Exception {
		// The main class comes from plugin.yml on the test classpath; the cast to tce fails if it
		// names another class.
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		tce started = (tce) Class.forName(description.getMain()).newInstance();
		// The data folder is the temporary root plus the plugin name from plugin.yml.
		started.init(description, new File(folder.getRoot(), description.getName()));
		started.onEnable();
		return started;
	}

	private String tce(String line) {
		messages.clear();
		// An empty line gives zero arguments rather than one empty one; "set 10:00:00 say Good
		// Morning!" gives set, 10:00:00, say, Good, Morning!.
		plugin.onCommand(this, new Command("tce"), "tce", line.isEmpty() ? new String[0] : line.split(" "));
		return String.join("\n", messages);
	}

	@Test
	public void setListRemoveDailyEvent() {
		assertEquals("Daily Event '/say Good Morning!' at 10:00:00 has been added!", tce("set 10:00:00 say Good Morning!"));
		assertEquals("List of the Daily Events: \nAt 10:00:00 command '/say Good Morning!' will be exicuted daily!", tce("list"));
		assertEquals("Removed event at 10:00:00", tce("remove 10:00:00"));
		assertEquals("There are no Daily Events!", tce("list"));
	}

	@Test
	public void setdateDatelistRemovedateDateEvent() {
		assertEquals("Date Event '/say Hi' at 10:00:00 14.08.2030 has been added!", tce("setdate 10:00:00 14.08.2030 say Hi"));
		assertEquals("List of the Date Events: \nAt 10:00:00 14.08.2030 command '/say Hi' will be exicuted once!", tce("datelist"));
		assertEquals("Removed event at 10:00:00 14.08.2030", tce("removedate 10:00:00 14.08.2030"));
		assertEquals("There are no Date Events!", tce("datelist"));
	}

	@Test
	public void timeCheckerDispatchesDailyAndDateEventsAtTheirTime() throws Exception {
		// Stops the checker started by enable, then restarts the plugin within the first 100 ms of
		// a second.
		stopTimeChecker();
		while (System.currentTimeMillis() % 1000 > 100) {
			Thread.sleep(10);
		}
		plugin = start();
		// The due time is two seconds ahead, in the format the commands take; at 09:59:58.050 it
		// is "10:00:00".
		String[] due = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(System.currentTimeMillis() + 2000).split(" ");
		tce("set " + due[0] + " say daily");
		tce("setdate " + due[0] + " " + due[1] + " say once");
		// At most 50 polls of 100 ms, about five seconds, stopping once both commands are
		// dispatched.
		for (int wait = 0; wait < 50 && dispatched.size() < 2; wait++) {
			Runnable task = mainThreadTasks.poll(100, TimeUnit.MILLISECONDS);
			if (task != null) {
				task.run();
			}
		}
		// The plugin started early in a second, yet the clock is read mid-second, so that no second is skipped
		assertTrue(checkedAtMillisOfSecond >= 400);
		assertTrue(dispatched.contains("say daily"));
		assertTrue(dispatched.contains("say once"));
		// The date event is gone once it has fired, while the daily one stays.
		assertEquals("There are no Date Events!", tce("datelist"));
		assertTrue(tce("list").contains("'/say daily'"));
	}

	@Test
	public void eventsAreSavedOnDisableAndReadOnEnable() throws Exception {
		tce("set 10:00:00 say daily");
		tce("setdate 11:00:00 14.08.2030 say once");
		plugin.onDisable();
		String saved = new String(Files.readAllBytes(new File(plugin.getDataFolder(), "events.yml").toPath()), "UTF-8");
		// The saved file must hold the time preceded by a dot; the message shows the whole file on
		// failure.
		assertTrue(saved, saved.contains(".10:00:00"));
		stopTimeChecker();
		plugin = start();
		assertTrue(tce("list").contains("At 10:00:00 command '/say daily'"));
		assertTrue(tce("datelist").contains("At 11:00:00 14.08.2030 command '/say once'"));

		stopTimeChecker();
		// The unclosed '[' makes this invalid YAML; the plugin must then leave the file as it is
		// through enable and disable.
		String unreadable = "Time1: .10:00:00\nCommand1: say daily\nTime2: [.11:00:00\nCommand2: say broken\n";
		Files.write(new File(plugin.getDataFolder(), "events.yml").toPath(), unreadable.getBytes("UTF-8"));
		plugin = start();
		plugin.onDisable();
		assertEquals(unreadable, new String(Files.readAllBytes(new File(plugin.getDataFolder(), "events.yml").toPath()), "UTF-8"));
	}

	@Test
	public void firstStartCopiesTheDefaultFiles() throws Exception {
		for (String name : new String[] { "events.yml", "eventdates.yml" }) {
			// The \A delimiter makes next() return the whole resource at once.
			Scanner resource = new Scanner(getClass().getClassLoader().getResourceAsStream(name), "UTF-8").useDelimiter("\\A");
			assertEquals(resource.next(), new String(Files.readAllBytes(new File(plugin.getDataFolder(), name).toPath()), "UTF-8"));
		}
	}

	@Test
	public void infoHelpAndUsageLines() {
		// No arguments shows the info screen, whose first line is the name and version.
		assertTrue(tce("").startsWith("Time Command Event v1.0\n"));
		assertTrue(tce("help").contains("/tce help | Shows This Screen"));
		String setUsage = "/tce set <HH:MM:SS> <Command without '/'> | Sets a Daily Event at HH:MM:SS!\ne.g.: /tce set 10:00:00 say Good Morning!";
		String setdateUsage = "/tce setdate <HH:MM:SS> <DD:MM:YYYY> <Command without '/'> | Sets a Event at HH:MM:SS on day DD:MM:YYYY!\ne.g.: /tce setdate 10:00:00 14.08.2013 say Good Morning!";
		String removedateUsage = "/tce removedate <HH:MM:SS> <DD:MM:YYYY> | Removes Event which has a entry at <HH:MM:SS> <DD:MM:YYYY>";
		// Too few arguments answers with the usage line rather than an error.
		assertEquals(setUsage, tce("set"));
		assertEquals(setUsage, tce("set 10:00:00"));
		assertEquals("/tce remove <HH:MM:SS> | Removes Event which has a entry at <HH:MM:SS>", tce("remove"));
		assertEquals(setdateUsage, tce("setdate"));
		assertEquals(setdateUsage, tce("setdate 10:00:00"));
		assertEquals(setdateUsage, tce("setdate 10:00:00 14.08.2030"));
		assertEquals(removedateUsage, tce("removedate"));
		assertEquals(removedateUsage, tce("removedate 10:00:00"));
		assertEquals("No Such Command!", tce("foo"));
	}

	@Test
	public void timeAndDateFormatErrorsAddNoEvent() {
		// Each row pairs a bad time with the text expected between "Error: " and "!!!"; set and
		// setdate must reject it alike.
		String[][] times = { { "1:00:00", "Time has a incorrect Format" }, { "10-00-00", "Time has a incorrect Format" },
				{ "aa:00:00", "Time has a incorrect Number" }, { "-1:00:00", "Hour is less than null" },
				{ "10:-1:00", "Minute is less than null" }, { "10:00:-1", "Second is less than null" },
				{ "25:00:00", "Hour is more than 24" }, { "10:61:00", "Minute is more than 60" }, { "10:00:61", "Second is more than 60" } };
		for (String[] time : times) {
			assertEquals("Error: " + time[1] + "!!!", tce("set " + time[0] + " say x"));
			assertEquals("Error: " + time[1] + "!!!", tce("setdate " + time[0] + " 14.08.2030 say x"));
		}
		String[][] dates = { { "1.1.2030", "Date has a incorrect Format" }, { "14-08-2030", "Date has a incorrect Format" },
				{ "aa.08.2030", "Date has a incorrect Number" }, { "00.08.2030", "Day is less than one" },
				{ "14.00.2030", "Month is less than one" }, { "01.01.2011", "This year is already over ;)" },
				{ "32.08.2030", "Day is more than 31" }, { "14.13.2030", "Month is more than 12" },
				{ "14.08.2101", "I am pretty sure that your server won't exsist at this year anymore" } };
		for (String[] date : dates) {
			assertEquals("Error: " + date[1] + "!!!", tce("setdate 10:00:00 " + date[0] + " say x"));
		}
		// None of the rejected inputs may have added an event.
		assertEquals("There are no Daily Events!", tce("list"));
		assertEquals("There are no Date Events!", tce("datelist"));
	}

	@Test
	public void senderWithoutOpOrPermissionIsRefused() {
		op = false;
		for (String line : new String[] { "help", "list", "datelist", "remove 10:00:00", "set 10:00:00 say x",
				"setdate 10:00:00 14.08.2030 say x", "removedate 10:00:00 14.08.2030" }) {
			assertEquals(line, "YOU DO NOT HAVE THE PERMISSION TO DO THIS!", tce(line));
		}
		// Refused commands must not have touched the static event lists either.
		assertTrue(TimeChecker.timeArr.isEmpty() && TimeChecker.timedate.isEmpty());
	}

	@Test
	public void removingAnEventThatIsNotThereSaysSo() {
		// Both replies are two messages, joined by tce() with a newline.
		assertEquals("Didn't found daily event at 09:00:00\nUse '/tce list' to list all aviable events!", tce("remove 09:00:00"));
		assertEquals("Didn't found daily event at 09:00:00 14.08.2030\nUse '/tce datelist' to list all aviable events!", tce("removedate 09:00:00 14.08.2030"));
	}
}
