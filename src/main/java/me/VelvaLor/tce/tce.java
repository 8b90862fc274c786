/*
 * Keeps two sets of console command schedules as parallel static lists on TimeChecker (daily times
 * in timeArr/cmd, dated entries in timedate/cmddate), stores them in events.yml and
 * eventdates.yml, and lets players manage them through /tce subcommands. onEnable starts a
 * TimeChecker thread, copies bundled default files into the data folder if they are missing, loads
 * both files and fills the lists from numbered Time/Command key pairs. Each list pair shares its
 * index, so every add and remove in onCommand touches both lists at the same position. onDisable
 * rebuilds both YAML documents from the lists, sets TimeChecker.stopme and saves only if loading
 * earlier succeeded.
 */
package me.VelvaLor.tce;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class tce extends JavaPlugin {

	/**
	 * Set to the running instance in onEnable; null until then.
	 */
	public static tce plugin;
	public final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Holds the worker started in onEnable; entries are only ever added.
	 */
	private List<Thread> threads = new ArrayList<Thread>(); 

	/**
	 * events.yml holds daily entries, eventdates.yml holds dated entries; both are set in onEnable
	 * and used by loadYamls and saveYamls.
	 */
	File eventFile;
	File eventdateFile;

	FileConfiguration eventYml;
	FileConfiguration eventdateYml;

	// The files are saved only when both were read, so that a file that could not be read is not overwritten
	boolean yamlsLoaded;

	/**
	 * The documents are rebuilt from empty YamlConfiguration objects rather than edited, so
	 * entries removed with /tce remove or removedate disappear from disk. Keys are numbered from
	 * 1: timeArr ["10:00:00"] with cmd ["say hi"] gives Time1 ".10:00:00" and Command1 "say hi".
	 */
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();

		eventYml = new YamlConfiguration();
		eventdateYml = new YamlConfiguration();

		// Times are stored with a leading '.', which is stripped again in onEnable
		if (TimeChecker.timeArr.size() != 0) {
			// cmd is read at the same index as timeArr, which relies on the two lists staying the
			// same length.
			for (  int count = 0; count <= TimeChecker.timeArr.size()-1; count++)
			{
				eventYml.set("Time"+(count+1), "."+TimeChecker.timeArr.get(count));
				eventYml.set("Command"+(count+1), TimeChecker.cmd.get(count));
			}
		}

		if (TimeChecker.timedate.size() != 0) {

			for (  int count = 0; count <= TimeChecker.timedate.size()-1; count++)
			{
				// Dated entries are stored as one string, time then date, such as "10:00:00
				// 14.08.2013".
				eventdateYml.set("Time"+(count+1), "."+TimeChecker.timedate.get(count));
				eventdateYml.set("Command"+(count+1), TimeChecker.cmddate.get(count));
			}
		}

		TimeChecker.stopme = true;

		saveYamls();

		this.logger.info( pdfFile.getName() + " Has Been Disabled!");
	}

	public void onEnable() {
		plugin = this;
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info( pdfFile.getName() + " Version " + pdfFile.getVersion()  + " Has Been Enabled!");
	
		// The thread is started before the lists are filled from the files further down.
		Runnable task = new TimeChecker();
		Thread worker = new Thread(task);
		worker.setName("TimeChecker");
		worker.start();
		threads.add(worker);
		
		eventFile = new File(getDataFolder(), "events.yml");
		eventdateFile = new File(getDataFolder(), "eventdates.yml");


		// A failed copy is only printed; loading still runs against whatever files exist.
		try {
			firstRun();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Fresh objects are created so load fills empty documents.
		eventYml = new YamlConfiguration();
		eventdateYml = new YamlConfiguration();

		loadYamls();


		// The number of entries is taken as half the key count, so the file must hold only
		// Time/Command pairs numbered 1, 2, 3 and so on: six keys give cou 1 to 3.
		if (eventYml.getValues(true).size() != 0) {
			for (  int cou = 1; cou <= eventYml.getValues(true).size()/2; cou++){
				String strTime = eventYml.getString("Time"+cou); 
				String strCmd = eventYml.getString("Command"+cou);

				// substring(1) drops the '.' prefix: ".10:00:00" becomes "10:00:00".
				TimeChecker.timeArr.add(strTime.substring(1, strTime.length()));
				TimeChecker.cmd.add(strCmd);

			}

		}

		if (eventdateYml.getValues(true).size() != 0) {
			for (  int cou = 1; cou <= eventdateYml.getValues(true).size()/2; cou++){
				String strTime = eventdateYml.getString("Time"+cou); 
				String strCmd = eventdateYml.getString("Command"+cou);

				TimeChecker.timedate.add(strTime.substring(1, strTime.length()));
				TimeChecker.cmddate.add(strCmd);

			}

		}
	}

	/**
	 * Bundled copies are written only for files that don't exist yet, so edited files on disk are
	 * kept.
	 */
	private void firstRun() throws Exception {
		if(!eventFile.exists()){
			eventFile.getParentFile().mkdirs();
			copy(getResource("events.yml"), eventFile);
		} 
		if(!eventdateFile.exists()){
			eventdateFile.getParentFile().mkdirs();
			copy(getResource("eventdates.yml"), eventdateFile);
		}
	}
	/**
	 * Streams the resource into the file in 1024-byte chunks until read reports no more bytes; any
	 * exception is printed and the method returns normally.
	 */
	private void copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If events.yml fails to load, eventdates.yml is not attempted and yamlsLoaded stays false,
	 * which blocks saving later.
	 */
	public void loadYamls() {
		try {
			eventYml.load(eventFile);
			eventdateYml.load(eventdateFile);
			yamlsLoaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing unless both files loaded, so the lists are never written over files that could
	 * not be read.
	 */
	public void saveYamls() {
		if (!yamlsLoaded) {
			return;
		}
		try {

			eventYml.save(eventFile);
			eventdateYml.save(eventdateFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the index of the first entry equal to str ignoring case, or -1 when the list is
	 * empty or holds no match.
	 */
	private int find (List<String> li,String str){
		if (li.size() != 0) {
			for(int cou = 0; cou < li.size(); cou++){
				if (li.get(cou).equalsIgnoreCase(str))
					return cou;
			}
			return -1;
		}
		return -1;

	}


	/**
	 * Validates "HH:MM:SS" and returns 0 or an error code: -1 wrong length, -2 wrong separators,
	 * -3 non-numeric part, -4 to -6 negative hour, minute or second, -7 to -9 above 24, 60 or 60.
	 * The upper bounds let equal values pass, so "24:60:60" returns 0. Example: "-1:00:00" has ':'
	 * at positions 2 and 5, parses h as -1 and returns -4.
	 */
	private int checkTimeFormat (String time) {
		if (time.length() == 8)
		{
			if (time.substring(2, 3).equalsIgnoreCase(":") && time.substring(5, 6).equalsIgnoreCase(":")  )
			{
				int h;
				int m;
				int s;
				try
				{
					h = Integer.parseInt(time.substring(0, 2));
					m = Integer.parseInt(time.substring(3, 5));
					s = Integer.parseInt(time.substring(6, 8));
				} catch (NumberFormatException e) {
					return -3;
				}

				if ( h < 0 ) {
					return -4;
				}
				else if ( m < 0 ) {
					return -5;
				}
				else if ( s < 0 ) {
					return -6;
				}
				else if ( h > 24 ) {
					return -7;
				}
				else if ( m > 60 ) {
					return -8;
				}
				else if ( s > 60 ) {
					return -9;
				}
				return 0;
			}
			return -2;
		}
		return -1;

	}

	/**
	 * Validates "DD.MM.YYYY" with '.' separators and returns 0 or a code: -1 length, -2
	 * separators, -3 non-numeric, -4 to -6 below 1, 1 or 2012, -7 to -9 above 31, 12 or 2100.
	 * Lower bounds are tested before upper ones, and day is not checked against the month, so
	 * "31.02.2013" returns 0.
	 */
	private int checkDateFormat (String date ) {
		if (date.length() == 10)
		{
			if ( date.substring(2, 3).equalsIgnoreCase(".") && date.substring(5, 6).equalsIgnoreCase(".")   )
			{

				int d;
				int m;
				int y;
				try
				{
					d = Integer.parseInt(date.substring(0, 2));
					m = Integer.parseInt(date.substring(3, 5));
					y = Integer.parseInt(date.substring(6, 10));
				}
				catch (NumberFormatException e)
				{
					return -3;
				}

				if ( d < 1 ) {
					return -4;
				}
				else if ( m < 1 ) {
					return -5;
				}
				else if ( y < 2012 ) {
					return -6;
				}
				else if ( d > 31 ) {
					return -7;
				}
				else if ( m > 12 ) {
					return -8;
				}
				else if ( y > 2100 ) {
					return -9;
				}

				return 0;

			}
			return -2;
		}
		return -1;

	}

	/**
	 * Dispatches /tce on the argument count and then on args[0]. Every path returns false, which
	 * in Bukkit also makes the server send the usage text registered for the command.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,String commandLabel, String[] args)
	{
		PluginDescriptionFile pdfFile = this.getDescription();

		CommandSender player = sender;
		if (commandLabel.equalsIgnoreCase("tce")) {

			// With no arguments, version and credit lines are shown to anyone.
			if (args.length == 0 ) {
				player.sendMessage( ChatColor.GREEN + "Time Command Event v" + pdfFile.getVersion());
				player.sendMessage( ChatColor.GREEN + "Developed and (c) by ExampleDev");
				player.sendMessage( ChatColor.GOLD + "Type /tce help");

			}

			else if (args.length == 1) {
				// The help listing requires op or tce.help.
				if (args[0].equalsIgnoreCase("help")) {
					if(player.isOp() || player.hasPermission("tce.help"))
					{
						player.sendMessage( "----"+ChatColor.GREEN+"Time Command Event"+ChatColor.WHITE+"----");
						player.sendMessage( ChatColor.AQUA +"/tce help" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Shows This Screen");
						player.sendMessage( ChatColor.AQUA +"/tce set <HH:MM:SS> <Command without '/'>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Sets a Daily Event at HH:MM:SS!");
						player.sendMessage( ChatColor.GREEN +"e.g.: " + ChatColor.AQUA + "/tce set 10:00:00 say Good Morning!");
						player.sendMessage( ChatColor.AQUA +"/tce list" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Lists all daily events");
						player.sendMessage( ChatColor.AQUA +"/tce remove <HH:MM:SS>"  + ChatColor.WHITE + " | " + ChatColor.GREEN + "Removes Event which has a entry at <HH:MM:SS>");
						player.sendMessage( ChatColor.AQUA +"/tce setdate <HH:MM:SS> <DD:MM:YYYY> <Command without '/'>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Sets a Event at HH:MM:SS on day DD:MM:YYYY!");
						player.sendMessage( ChatColor.GREEN +"e.g.: " + ChatColor.AQUA + "/tce setdate 10:00:00 14.08.2013 say Good Morning!");
						player.sendMessage( ChatColor.AQUA +"/tce datelist" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Lists all date-events");
						player.sendMessage( ChatColor.AQUA +"/tce removedate <HH:MM:SS> <DD:MM:YYYY>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Removes Event which has a entry at <HH:MM:SS> <DD:MM:YYYY>");
						return false;
					} else
					{
						player.sendMessage(ChatColor.DARK_RED+ "YOU DO NOT HAVE THE PERMISSION TO DO THIS!");
						return false;
					}
				}
				else if (args[0].equalsIgnoreCase("set")) {
					// Subcommands given too few arguments only print their usage, with no
					// permission check.
					player.sendMessage( ChatColor.AQUA +"/tce set <HH:MM:SS> <Command without '/'>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Sets a Daily Event at HH:MM:SS!");
					player.sendMessage( ChatColor.GREEN +"e.g.: " + ChatColor.AQUA + "/tce set 10:00:00 say Good Morning!");
				}
				else if (args[0].equalsIgnoreCase("remove")) {
					player.sendMessage( ChatColor.AQUA +"/tce remove <HH:MM:SS>"  + ChatColor.WHITE + " | " + ChatColor.GREEN + "Removes Event which has a entry at <HH:MM:SS>");
				}
				else if (args[0].equalsIgnoreCase("setdate")) {
					player.sendMessage( ChatColor.AQUA +"/tce setdate <HH:MM:SS> <DD:MM:YYYY> <Command without '/'>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Sets a Event at HH:MM:SS on day DD:MM:YYYY!");
					player.sendMessage( ChatColor.GREEN +"e.g.: " + ChatColor.AQUA + "/tce setdate 10:00:00 14.08.2013 say Good Morning!");
				}
				else if (args[0].equalsIgnoreCase("removedate")) {
					player.sendMessage( ChatColor.AQUA +"/tce removedate <HH:MM:SS> <DD:MM:YYYY>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Removes Event which has a entry at <HH:MM:SS> <DD:MM:YYYY>");
				}
				else if (args[0].equalsIgnoreCase("list")) {
					// Prints each daily entry with its command from the same index of cmd.
					if(player.isOp() || player.hasPermission("tce.list"))
					{


						if (TimeChecker.timeArr.size() != 0) {
							player.sendMessage( ChatColor.GREEN + "List of the Daily Events: ");
							for (  int coun = 0; coun < TimeChecker.timeArr.size(); coun++) {

								player.sendMessage( ChatColor.AQUA + "At "+ TimeChecker.timeArr.get(coun) +" command '/"+TimeChecker.cmd.get(coun)+"' will be exicuted daily!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED +"There are no Daily Events!");
						}


					} else
					{
						player.sendMessage(ChatColor.DARK_RED+ "YOU DO NOT HAVE THE PERMISSION TO DO THIS!");
						return false;
					}
				}
				else if (args[0].equalsIgnoreCase("datelist")) {
					if(player.isOp() || player.hasPermission("tce.datelist"))
					{


						if (TimeChecker.timedate.size() != 0) {
							player.sendMessage( ChatColor.GREEN + "List of the Date Events: ");
							for (  int coun = 0; coun < TimeChecker.timedate.size(); coun++) {

								player.sendMessage( ChatColor.AQUA + "At "+ TimeChecker.timedate.get(coun) +" command '/"+TimeChecker.cmddate.get(coun)+"' will be exicuted once!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_RED +"There are no Date Events!");
						}


					} else
					{
						player.sendMessage(ChatColor.DARK_RED+ "YOU DO NOT HAVE THE PERMISSION TO DO THIS!");
						return false;
					}
				} 
				else {
					player.sendMessage( ChatColor.RED + "No Such Command!");
					return false;
				}

			}

			else if (args.length == 2) {
				// Removes the first stored time matching args[1] ignoring case and the command at
				// the same index, keeping the lists aligned. set accepts duplicate times, so one
				// remove drops only one of them.
				if (args[0].equalsIgnoreCase("remove")) {
					if(player.isOp() || player.hasPermission("tce.remove"))
					{

						int f = find(TimeChecker.timeArr,args[1]);

						if ( f != -1 )
						{
							TimeChecker.timeArr.remove(f);
							TimeChecker.cmd.remove(f);
							player.sendMessage(ChatColor.RED+ "Removed event at " + ChatColor.AQUA + args[1]);

						}
						else
						{
							player.sendMessage( ChatColor.RED + "Didn't found daily event at " + ChatColor.AQUA + args[1]);
							player.sendMessage( ChatColor.GREEN + "Use '" + ChatColor.AQUA + "/tce list" + ChatColor.GREEN + "' to list all aviable events!");
						}

					} else
					{
						player.sendMessage(ChatColor.DARK_RED+ "YOU DO NOT HAVE THE PERMISSION TO DO THIS!");
						return false;
					}
				} 
				else if (args[0].equalsIgnoreCase("set")) {
					player.sendMessage( ChatColor.AQUA +"/tce set <HH:MM:SS> <Command without '/'>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Sets a Daily Event at HH:MM:SS!");
					player.sendMessage( ChatColor.GREEN +"e.g.: " + ChatColor.AQUA + "/tce set 10:00:00 say Good Morning!");
				}
				else if (args[0].equalsIgnoreCase("setdate")) {
					player.sendMessage( ChatColor.AQUA +"/tce setdate <HH:MM:SS> <DD:MM:YYYY> <Command without '/'>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Sets a Event at HH:MM:SS on day DD:MM:YYYY!");
					player.sendMessage( ChatColor.GREEN +"e.g.: " + ChatColor.AQUA + "/tce setdate 10:00:00 14.08.2013 say Good Morning!");
				}
				else if (args[0].equalsIgnoreCase("removedate")) {
					player.sendMessage( ChatColor.AQUA +"/tce removedate <HH:MM:SS> <DD:MM:YYYY>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Removes Event which has a entry at <HH:MM:SS> <DD:MM:YYYY>");
				}
				else {
					player.sendMessage( ChatColor.RED + "No Such Command!");
					return false;
				}

			}


			else if (args.length >= 3) {

				if(player.isOp() || player.hasPermission("tce.setcommand"))
				{

					if (args[0].equalsIgnoreCase("set")) {
						int vailed = checkTimeFormat (args[1]);
						if (vailed == 0)
						{
							// The time is stored exactly as typed once it passes checkTimeFormat.
							TimeChecker.timeArr.add(args[1]);

							String str = "";
							// Joins the remaining arguments with single spaces: "/tce set 10:00:00
							// say Good Morning!" stores "say Good Morning!".
							for (int cou = 2; cou <= args.length -1; cou++ ) {
								str = str + args[cou];
								if (args.length - 1 != cou) {
									str = str + " ";
								}
							}
							TimeChecker.cmd.add(str);

							player.sendMessage("Daily Event '/"+str+ "' at " + args[1] + " has been added!");

						} else if ((vailed == -1) || (vailed == -2))
						{
							player.sendMessage( ChatColor.RED + "Error: Time has a incorrect Format!!!");
						} else if (vailed == -3)
						{
							player.sendMessage(ChatColor.RED + "Error: Time has a incorrect Number!!!");
						} else if (vailed == -4)
						{
							player.sendMessage(ChatColor.RED + "Error: Hour is less than null!!!");
						} else if (vailed == -5)
						{
							player.sendMessage(ChatColor.RED + "Error: Minute is less than null!!!");
						} else if (vailed == -6)
						{
							player.sendMessage(ChatColor.RED + "Error: Second is less than null!!!");
						}else if (vailed == -7)
						{
							player.sendMessage(ChatColor.RED + "Error: Hour is more than 24!!!");
						} else if (vailed == -8)
						{
							
							player.sendMessage( ChatColor.RED  + "Error: Minute is more than 60!!!");
						} else if (vailed == -9)
						{
							
							player.sendMessage(ChatColor.RED + "Error: Second is more than 60!!!");
						}
					}
				} else if (args[0].equalsIgnoreCase("set"))
				{
					player.sendMessage(ChatColor.DARK_RED+ "YOU DO NOT HAVE THE PERMISSION TO DO THIS!");
					
				}

				if(player.isOp() || player.hasPermission("tce.setdatecommand"))
				{


					if (args[0].equalsIgnoreCase("setdate")) {
						// Both values are checked up front, but a time error is reported first and
						// date errors only appear when the time is valid.
						int vailed = checkTimeFormat (args[1]);
						int vailed2 = checkDateFormat(args[2]);
						if (vailed == 0)
						{
							if (vailed2 == 0)
							{

								// With exactly three arguments there is no command to store, so
								// usage is shown instead.
								if(args.length >= 4) {

									// The same time-space-date string is built by removedate, so
									// find can match it later.
									String dtime = args[1] + " " + args[2];

									TimeChecker.timedate.add(dtime);

									String str = "";
									for (int cou = 3; cou <= args.length -1; cou++ ) {
										str = str + args[cou];
										if (args.length - 1 != cou) {
											str = str + " ";
										}
									}
									TimeChecker.cmddate.add(str);

									player.sendMessage("Date Event '/"+str+ "' at " + args[1] + " "+ args[2] +" has been added!");
								} else {
				

									player.sendMessage( ChatColor.AQUA +"/tce setdate <HH:MM:SS> <DD:MM:YYYY> <Command without '/'>" + ChatColor.WHITE + " | " + ChatColor.GREEN + "Sets a Event at HH:MM:SS on day DD:MM:YYYY!");
									player.sendMessage( ChatColor.GREEN +"e.g.: " + ChatColor.AQUA + "/tce setdate 10:00:00 14.08.2013 say Good Morning!");

								}
							} else if ((vailed2 == -1) || (vailed2 == -2))
							{
								
								player.sendMessage(ChatColor.RED + "Error: Date has a incorrect Format!!!");
							} else if (vailed2 == -3)
							{
								player.sendMessage(ChatColor.RED + "Error: Date has a incorrect Number!!!");
							} else if (vailed2 == -4)
							{
								player.sendMessage(ChatColor.RED + "Error: Day is less than one!!!");
							} else if (vailed2 == -5)
							{
								player.sendMessage(ChatColor.RED + "Error: Month is less than one!!!");
							}else if (vailed2 == -6)
							{
								player.sendMessage(ChatColor.RED + "Error: This year is already over ;)!!!");
							} else if (vailed2 == -7)
							{

								player.sendMessage( ChatColor.RED  + "Error: Day is more than 31!!!");
							} else if (vailed2 == -8)
							{

								player.sendMessage(ChatColor.RED + "Error: Month is more than 12!!!");
							}  else if (vailed2 == -9)
							{

								player.sendMessage(ChatColor.RED + "Error: I am pretty sure that your server won't exsist at this year anymore!!!");
							}
						} else if ((vailed == -1) || (vailed == -2))
						{
							
							player.sendMessage(ChatColor.RED + "Error: Time has a incorrect Format!!!");
						} else if (vailed == -3)
						{
							player.sendMessage( ChatColor.RED + "Error: Time has a incorrect Number!!!");
						} else if (vailed == -4)
						{
							player.sendMessage( ChatColor.RED + "Error: Hour is less than null!!!");
						} else if (vailed == -5)
						{
							player.sendMessage( ChatColor.RED + "Error: Minute is less than null!!!");
						} else if (vailed == -6)
						{
							player.sendMessage(ChatColor.RED + "Error: Second is less than null!!!");
						}else if (vailed == -7)
						{
							player.sendMessage( ChatColor.RED + "Error: Hour is more than 24!!!");
						} else if (vailed == -8)
						{

							player.sendMessage(ChatColor.RED + "Error: Minute is more than 60!!!");
						} else if (vailed == -9)
						{

							player.sendMessage(ChatColor.RED + "Error: Second is more than 60!!!");
						}

					}
				} else if (args[0].equalsIgnoreCase("setdate"))
				{
					player.sendMessage( ChatColor.DARK_RED + "YOU DO NOT HAVE THE PERMISSION TO DO THIS!");
					
				}

				// removedate uses only args[1] and args[2]; any further arguments are ignored.
				if(player.isOp() || player.hasPermission("tce.removedate"))
				{

					if (args[0].equalsIgnoreCase("removedate")) {


						// Matching ignores case, and only the first equal entry and its command
						// are removed.
						int f = find(TimeChecker.timedate,args[1] + " " + args[2]);

						if ( f != -1 )
						{
							TimeChecker.timedate.remove(f);
							TimeChecker.cmddate.remove(f);
							player.sendMessage(ChatColor.RED + "Removed event at " + ChatColor.AQUA + args[1] + " " + args[2]);

						}
						else
						{
							player.sendMessage(ChatColor.RED + "Didn't found daily event at " + ChatColor.AQUA + args[1] + " " + args[2]);
							player.sendMessage(ChatColor.GREEN + "Use '" + ChatColor.AQUA + "/tce datelist" + ChatColor.GREEN + "' to list all aviable events!");
						}

					}
				} else if (args[0].equalsIgnoreCase("removedate"))
				{
					player.sendMessage(ChatColor.DARK_RED + "YOU DO NOT HAVE THE PERMISSION TO DO THIS!");
					
				}

			}

		}
		return false;
	}
}
