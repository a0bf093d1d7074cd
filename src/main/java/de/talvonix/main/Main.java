/*
 * Bukkit plugin entry point: enabling opens the shared MySQL connection, creates the reports table
 * if absent and routes all three commands to one ReportCommand; disabling closes the connection.
 */
package de.talvonix.main;

import de.talvonix.commands.ReportCommand;
import de.talvonix.mysql.MySQL;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;
	public String prefix = "§8[§cReport§8] ";

	@Override
	public void onEnable() {
		instance = this;
		MySQL.connect();
		// Must follow connect, because update runs on the connection that connect opens.
		MySQL.update("CREATE TABLE IF NOT EXISTS reports (Player VARCHAR(64), Reason TEXT, Finished VARCHAR(5), RID INT)");
		ReportCommand command = new ReportCommand();
		getCommand("report").setExecutor(command);
		getCommand("reports").setExecutor(command);
		getCommand("finishreport").setExecutor(command);
	}

	@Override
	public void onDisable() {
		MySQL.close();
	}
}
