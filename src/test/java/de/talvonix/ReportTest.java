/*
 * End-to-end tests that type command lines into the stub console server and compare every message
 * the players receive. Before each test, Bob's rows are deleted from the real reports table, so a
 * MySQL server matching the MySQL defaults must be reachable. Each run call starts the plugin
 * afresh with Alice (report.cmd), Bob (no permission) and Admin (report.admin).
 */
package de.talvonix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import de.talvonix.mysql.MySQL;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class ReportTest {

	@Before
	public void clean() {
		MySQL.connect();
		MySQL.update("DELETE FROM reports WHERE Player = 'Bob'");
		MySQL.close();
	}

	// Types the lines into the console server; returns what the players got, colourless, "#" for the prefix
	static String run(String lines) throws Exception {
		// System.out is captured and then restored because the stub prints each player message
		// there; main returns once the input lines run out.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes(UTF_8)));
		System.setOut(new PrintStream(buf, true, UTF_8));
		Bukkit.main(new String[] {"Alice:report.cmd", "Bob", "Admin:report.admin"});
		System.setOut(out);
		// For example, "§8[§cReport§8] " loses each § and the character after it, giving "[Report]
		// ", which becomes "#".
		return buf.toString(UTF_8).replaceAll("§.", "").replace("[Report] ", "#");
	}

	@Test
	public void reportIsAnnouncedOnce() throws Exception {
		// The report ID varies between runs, so the first digits that end a line become N before
		// comparing.
		assertEquals("Alice: #Du hast Bob wegen spammt Reported.\nAdmin: #Bob wurde von Alice Gemeldet!\n"
				+ "Admin: #Grund: spammt \nAdmin: #ID: N\nAlice: #Dieser Spieler wurde bereits Reported.\n"
				+ "Alice: #Trotzdem danke, dass du den Server-Team Helfen möchtest!\n",
				run("Alice report Bob spammt\nAlice report Bob x").replaceFirst("\\d+\n", "N\n"));
	}

	@Test
	public void reportsListsAndFinishreportRemoves() throws Exception {
		// Reads the ID from Admin's broadcast so that the second run finishes exactly that report.
		String id = run("Alice report Bob spammt").replaceAll("(?s).*ID: (\\d+).*", "$1");
		assertEquals("Admin: Bob (Grund: spammt )\nAdmin: ID: " + id + "\nAdmin: #Der Report mit der ID " + id
				+ " wurde nun als ABGESCHLOSSEN markiert.\nAdmin: #Es sind aktuell keine Spieler Reported.\n",
				run("Admin reports\nAdmin finishreport " + id + "\nAdmin reports"));
	}

	@Test
	public void startsEmptyRefusesAndShowsUsage() throws Exception {
		String no = "Du hast keine Rechte auf diesen Befehl!\n";
		// Covers a slash-prefixed, capitalised command, Bob lacking permission for each command, a
		// missing reason, an offline target and a wrong argument count.
		assertEquals("Admin: #Es sind aktuell keine Spieler Reported.\nBob: #" + no + "Bob: " + no + "Bob: " + no
				+ "Alice: #Benutze /Report <Spieler> <Grund>\n"
				+ "Alice: #Dieser Spieler ist nicht online.\nAdmin: Benutze: /Finishreport <Report ID>\n",
				run("Admin /Reports\nBob report Alice x\nBob reports\nBob finishreport 1\nAlice report Bob\nAlice report Carl x\nAdmin finishreport 1 2"));
	}
}
