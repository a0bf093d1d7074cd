/*
 * Keeps one static JDBC connection to MySQL, built from the static host, port, database and
 * credential fields, so these must be set before connect. update and getResult run raw SQL strings
 * on it, and close ends it. SQL errors are printed rather than thrown.
 */
package de.talvonix.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL {

	public static String host = "localhost";
	public static int port = 3306;
	public static String database = "report";
	public static String username = "report";
	public static String password = "report";

	private static Connection con;

	public static void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void close() {
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires connect to have run first, because con is only assigned there.
	 */
	public static void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The statement stays open for the caller and closes itself once the returned ResultSet is
	 * closed; on an SQL error the result is null.
	 */
	public static ResultSet getResult(String qry) {
		try {
			Statement st = con.createStatement();
			st.closeOnCompletion();
			return st.executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
