/*
 * Keeps one lazily opened JDBC connection to a named database server and checks it on demand.
 * testConnection and close both synchronize on the server, so they never run at once on the same
 * instance.
 */
package com.pritalia.j2db.persistence;

import com.pritalia.j2db.Messages;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A database server reached by JDBC, with the one connection that the application server keeps to it.
 */
public class Server implements IServerInternal
{
	private final IServerManagerInternal serverManager;
	private final String name;
	private final String url;
	private final String user;
	private final String password;
	private Connection connection;

	public Server(IServerManagerInternal serverManager, String name, String url, String user, String password)
	{
		this.serverManager = serverManager;
		this.name = name;
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getName()
	{
		return name;
	}

	public IServerManagerInternal getServerManager()
	{
		return serverManager;
	}

	public synchronized void testConnection(int seconds) throws Exception
	{
		// A new connection is opened only when there is none or the old one was closed, so
		// repeated tests reuse the same connection.
		if (connection == null || connection.isClosed())
		{
			DriverManager.setLoginTimeout(seconds);
			connection = DriverManager.getConnection(url, user, password);
		}
		if (!connection.isValid(seconds)) throw new SQLException(Messages.getString("error.connection") + " " + name);
	}

	synchronized void close() throws SQLException
	{
		if (connection != null) connection.close();
		// Clearing the field makes the next testConnection open a fresh connection.
		connection = null;
	}
}
