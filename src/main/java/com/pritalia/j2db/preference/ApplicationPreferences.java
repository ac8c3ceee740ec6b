package com.pritalia.j2db.preference;

/**
 * The preferences dialog of a client, to which a client adds its tabs.
 */
public class ApplicationPreferences
{
}
