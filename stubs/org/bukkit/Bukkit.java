// Stand-in for the Bukkit API (the members this plug-in calls) and a console server (main, see README).
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	// The online players by lower-case name
	static final Map<String, Player> players = new LinkedHashMap<>();

	/**
	 * Only an exact name in any case is found here; Bukkit's own getPlayer also matches an online
	 * player by name prefix.
	 */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static void broadcast(String message, String permission) {
		for (Player player : players.values())
			if (player.hasPermission(permission))
				player.sendMessage(message);
	}

	public static void main(String[] args) throws Exception {
		for (String arg : args) {
			String[] parts = (arg + ":").split(":", -1);
			players.put(parts[0].toLowerCase(), new Player(parts[0], Arrays.asList(parts[1].split(","))));
		}
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		for (String name : ((Map<String, ?>) yml.get("commands")).keySet())
			plugin.commands.put(name, new Command(name));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = (in.nextLine() + " -").split(" +");
			Player player = getPlayer(words[0]);
			Command command = plugin.getCommand(words[1].replace("/", "").toLowerCase());
			if (player == null || command == null)
				System.out.println("Unbekannter Befehl");
			else
				command.executor.onCommand(player, command, words[1], Arrays.copyOfRange(words, 2, words.length - 1));
		}
		plugin.onDisable();
	}
}
