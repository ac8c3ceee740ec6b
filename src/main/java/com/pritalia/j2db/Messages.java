package com.pritalia.j2db;

import java.util.ResourceBundle;

/**
 * The texts that a client shows; a key without a text stands for itself.
 */
public class Messages
{
	private static final ResourceBundle bundle = ResourceBundle.getBundle("com.pritalia.j2db.messages");

	public static String getString(String key)
	{
		return bundle.containsKey(key) ? bundle.getString(key) : key;
	}
}
