// Stand-in for the developer IDE's error log: it writes to the console.
package com.pritalia.eclipse.model.util;

public class PritaliaLog
{
	public static void logError(Throwable e)
	{
		System.err.println("ERROR " + e);
	}
}
