/*
 * Handles three chat commands with one executor. "report" stores a report about an online player
 * under a random numeric ID and alerts holders of report.admin. "reports" lists each stored report
 * with its reason and ID. "finishreport" deletes a report by ID. Every branch reads or writes
 * through ReportManager's static database methods, and each branch replies to the sender.
 */
package de.talvonix.commands;

import de.talvonix.main.Main;
import de.talvonix.utils.ReportManager;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReportCommand implements CommandExecutor {

	private Main plugin;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Each command name is tested in turn rather than with else-if, but only one name can
		// match per call.
		if (cmd.getName().equalsIgnoreCase("report")) {
			if (sender.hasPermission("report.cmd")) {
				if (args.length >= 2) {
					String playername = args[0];
					String reason = "";

					// Appends every word after the player name followed by a space, so "/report
					// Steve flying fast" gives the reason "flying fast " with a trailing space.
					for (int i = 1; i < args.length; i++) {
						reason += args[i] + " ";
					}

					Random rn = new Random();
					

					// The online lookup only gates the report, and the name is stored as typed.
					if (Bukkit.getPlayer(playername) == null) {
						sender.sendMessage(Main.instance.prefix+ "§cDieser Spieler ist nicht online.");
						return true;
					} else {

						List<String> list = ReportManager.getReports();

						// Any stored row for this name blocks a new report until finishreport
						// deletes it, and List.contains compares case-sensitively.
						if (list.contains(playername)) {
							sender.sendMessage(Main.instance.prefix
									+ "§cDieser Spieler wurde bereits Reported.");
							sender.sendMessage(Main.instance.prefix
									+ "§7Trotzdem danke, dass du den Server-Team Helfen möchtest!");
							return true;
						} else {
							// nextInt(9999) yields an ID from 0 to 9998 inclusive.
							int rid = rn.nextInt(9999);
							
							ReportManager.report(playername, reason, false, rid);

							sender.sendMessage(Main.instance.prefix
									+ "§7Du hast §c" + playername
									+ "§7 wegen §c" + reason
									+ "§7Reported.");
							
							// Bukkit.broadcast with a permission sends these three lines only to
							// recipients holding report.admin.
							Bukkit.broadcast(Main.instance.prefix + "§c"
									+ playername + " §7wurde von §c"
									+ sender.getName() + "§7 Gemeldet!",
									"report.admin");
							
							Bukkit.broadcast(Main.instance.prefix
									+ "§7Grund: §c" + reason, "report.admin");
							
							Bukkit.broadcast(Main.instance.prefix
									+ "§7ID: §c" + rid, "report.admin");
							return true;
						}
					}
				} else {
					sender.sendMessage(Main.instance.prefix
							+ "§cBenutze §7/Report <Spieler> <Grund>");
				}
				
			} else {
				sender.sendMessage(Main.instance.prefix+"§cDu hast keine Rechte auf diesen Befehl!");
			}

		}

		if (cmd.getName().equalsIgnoreCase("reports")) {
			if (sender.hasPermission("report.admin")) {

				List<String> list = ReportManager.getReports();

				if (list.size() == 0) {
					sender.sendMessage(Main.instance.prefix + "§cEs sind aktuell keine Spieler Reported.");
					return true;

				} else {
					// Each listed name triggers two further queries, and each of those reads the
					// first row found for that name.
					for (String reported : ReportManager.getReports()) {
						sender.sendMessage("§c" + reported + " §7(§aGrund: §r"
								+ ReportManager.getReasonReport(reported) + "§7" + ")");
						sender.sendMessage("§aID: §r"
								+ ReportManager.getRID(reported));
					}
				}

			} else {
				sender.sendMessage("§cDu hast keine Rechte auf diesen Befehl!");
			}

		}

		if (cmd.getName().equalsIgnoreCase("finishreport")) {
			if (sender.hasPermission("report.admin")) {
				if (args.length == 1) {
					String rid = args[0];
					// The delete's outcome isn't inspected, so the confirmation follows any single
					// argument.
					ReportManager.finishreport(rid);
					sender.sendMessage(Main.instance.prefix + "§cDer Report mit der ID §a" + rid + " §cwurde nun als §3ABGESCHLOSSEN §cmarkiert.");
				} else {
					sender.sendMessage("§7Benutze: §c/Finishreport <Report ID>");
				}
			}else{
				sender.sendMessage("§cDu hast keine Rechte auf diesen Befehl!");
			}
		}
		// Returning true means Bukkit never prints the command's registered usage, so the usage
		// replies in this method are the only ones shown.
		return true;
	}

}
