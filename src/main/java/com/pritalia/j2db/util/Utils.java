/*
 * Parses loose boolean text and classifies the running operating system from os.name.
 */
package com.pritalia.j2db.util;

/**
 * Small helpers of the client.
 */
public class Utils
{
	public static final int PLATFORM_OTHER = 0;
	public static final int PLATFORM_WINDOWS = 1;
	public static final int PLATFORM_MAC = 2;
	public static final int PLATFORM_LINUX = 3;

	public static boolean getAsBoolean(String value)
	{
		// Accepts "true" in any case, or "1", both after trimming; null and anything else give
		// false.
		return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
	}

	public static int getPlatform()
	{
		// Lower-cased prefixes decide, so "Mac OS X" gives PLATFORM_MAC; a missing property gives
		// PLATFORM_OTHER.
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows")) return PLATFORM_WINDOWS;
		if (os.startsWith("mac")) return PLATFORM_MAC;
		if (os.startsWith("linux")) return PLATFORM_LINUX;
		return PLATFORM_OTHER;
	}

	public static boolean isAppleMacOS()
	{
		return getPlatform() == PLATFORM_MAC;
	}
}
