package me.VelvaLor.tce;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandException;

public class TimeChecker implements Runnable{

	public static Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Parallel lists: cmd.get(i) runs daily when timeArr.get(i) matches, and cmddate pairs with
	 * timedate the same way, so both lists of a pair must change together.
	 */
	public static List<String> cmd = new ArrayList<String>();
	public static List<String> timeArr = new ArrayList<String>();
	public static List<String> timedate = new ArrayList<String>();
	public static List<String> cmddate = new ArrayList<String>();
	
	public static boolean stopme;
	
	// The server's API is not thread-safe, so the command runs on its main thread
	private static void dispatchOnMainThread(String command) {
		Bukkit.getScheduler().runTask(tce.plugin, () -> {
			try {
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),command);
				logger.info("Command '/" + command + "' has been exicuted from Time Command Event!");
			} catch (CommandException e) {
				logger.warning("Tried to exicute invailed command: /" + command);
			}
		});
	}

	public void run() {
		while (true) {
			try {
				// Wakes in the middle of each second, so that each second is checked once however long a check takes
				Thread.sleep(1000 - (System.currentTimeMillis() + 500) % 1000);
			} catch (InterruptedException e) {
				logger.warning("A Error has been comeup! Stopping Time Command Event!");
				return;
			}
			DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
			DateFormat dateTimeFormat = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
			// One snapshot, so both loops test the same second.
			Calendar cal = Calendar.getInstance();
			// Checked only after each sleep, so a stop takes effect within about a second.
			if (stopme == true) {
				return; 
			}
			int cou = 0;
			if (cmd != null && timeArr != null) {
				while (cou <= timeArr.size() - 1) {
					// Exact string match, so entries must be zero-padded 24-hour times such as
					// "07:05:00"; "7:05:00" never fires.
					if (timeFormat.format(cal.getTime()).equalsIgnoreCase(timeArr.get(cou))) {
						dispatchOnMainThread(cmd.get(cou));
					}
					cou++;
				}
			}
			cou = 0;
			if (timedate != null && cmddate != null) {
			while (cou <= timedate.size() - 1) {
				if (dateTimeFormat.format(cal.getTime()).equalsIgnoreCase(timedate.get(cou))) {
					dispatchOnMainThread(cmddate.get(cou));
					// Date-bound commands run only once, so they are dropped after execution
					timedate.remove(cou);
					cmddate.remove(cou);
					// The next entry has shifted into this index
					continue;
				}
				cou++;
			}
		}
	}
}

}
