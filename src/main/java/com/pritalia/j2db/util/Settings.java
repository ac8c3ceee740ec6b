package com.pritalia.j2db.util;

import java.util.Properties;

/**
 * The settings of the application server and its clients, one set in a VM.
 */
public class Settings extends Properties
{
	public static final String FILE_NAME = "settings.properties";

	private static final Settings instance = new Settings();

	public static Settings getInstance()
	{
		return instance;
	}
}
