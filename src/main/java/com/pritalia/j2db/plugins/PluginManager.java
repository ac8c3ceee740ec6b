package com.pritalia.j2db.plugins;

/**
 * The client's plug-ins, loaded through their own class loader.
 */
public class PluginManager
{
	private final ClassLoader classLoader;

	public PluginManager(ClassLoader parent)
	{
		classLoader = parent;
	}

	public ClassLoader getClassLoader()
	{
		return classLoader;
	}
}
