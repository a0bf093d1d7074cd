/*
 * Builds SQL strings for the reports table, wrapping every value in quotes and passing text
 * through escape, then hands them to MySQL's update or getResult. Lookups are keyed by player name
 * and deletion by RID, so finishing a report removes its row instead of setting Finished.
 */
package de.talvonix.utils;

import de.talvonix.mysql.MySQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ReportManager {
	
	// Escapes backslashes and single quotes for use inside a quoted SQL string literal
	private static String escape(String value){
		// A null value passes through and becomes the text null when concatenated.
		if(value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public static void report(String playername, String reason, Boolean finished, int RID){
		
		// finished and RID are concatenated as quoted text, so false is written as 'false' and a
		// null finished as 'null'.
		MySQL.update("INSERT INTO `reports` (`Player`, `Reason`, `Finished`, `RID`) VALUES ('"+escape(playername)+"', '"+escape(reason)+"', '"+finished+"', '"+RID+"')");

		
	}
	
	public static void finishreport(String RID){
		MySQL.update("DELETE FROM `reports` WHERE `rid` = '" + escape(RID) + "';");
	}
	
	public static String getReasonReport(String Player){
		
		ResultSet rs = MySQL.getResult("SELECT * FROM reports WHERE Player='"+escape(Player)+"'");
		try(rs){
			// An unknown player yields an empty string rather than null.
			if(!rs.next())
				return "";
			
			return rs.getString("Reason");
		} catch(SQLException e){
			e.printStackTrace();
			
		}
		return "";
		
	}  
	
	public static String getRID(String Player){
		
		ResultSet rs = MySQL.getResult("SELECT * FROM reports WHERE Player='"+escape(Player)+"'");
		try(rs){
			if(!rs.next())
				return "";
			
			// The RID is read as text from the first matching row, even when a player has several
			// rows.
			return rs.getString("RID");
		} catch(SQLException e){
			e.printStackTrace();
			
		}
		return "";
		
	}
	
	public static List<String> getReports(){
		List<String> listreports = new ArrayList<String>();

		ResultSet rs = MySQL.getResult("SELECT * FROM reports");

			try (rs) {
				// If an SQLException occurs, the names read before it are still returned.
				while (rs.next()) {
					listreports.add(rs.getString("Player"));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		return listreports;
		

	}
}
