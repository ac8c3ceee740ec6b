package com.pritalia.j2db.util;

/**
 * The client's log on the console; trace lines and stack traces show only while tracing is on.
 */
public class Debug
{
	private static boolean tracing;

	public static void toggleTracing()
	{
		tracing = !tracing;
	}

	public static void trace(String message)
	{
		if (tracing) System.out.println("TRACE " + message);
	}

	public static void log(String message)
	{
		System.out.println(message);
	}

	public static void error(Throwable detail)
	{
		error(null, detail);
	}

	public static void error(String message, Throwable detail)
	{
		System.err.println("ERROR " + (message == null ? "" : message) + " " + (detail == null ? "" : detail));
		if (tracing && detail != null) detail.printStackTrace();
	}
}
