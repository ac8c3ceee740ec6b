/*
 * Keeps one application server in a static field for the whole VM. getService answers null while
 * none is set or after clear, instead of failing.
 */
package com.pritalia.j2db.server.shared;

/**
 * Holds the application server that runs in this VM.
 */
public class ApplicationServerRegistry
{
	private static IApplicationServerSingleton applicationServer;

	public static IApplicationServerSingleton get()
	{
		return applicationServer;
	}

	public static void set(IApplicationServerSingleton server)
	{
		applicationServer = server;
	}

	public static <T> T getService(Class<T> type)
	{
		return applicationServer == null ? null : applicationServer.getService(type);
	}

	public static void clear()
	{
		applicationServer = null;
	}
}
