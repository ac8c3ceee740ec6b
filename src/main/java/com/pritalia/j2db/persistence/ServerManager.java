/*
 * Builds one Server for each numbered group of settings and keeps them by name in settings order.
 * It also stores column info providers per server and client, and closes every server when shut
 * down, logging failures without stopping.
 */
package com.pritalia.j2db.persistence;

import com.pritalia.j2db.util.Debug;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Holds the database servers that the settings name: server.N.name, server.N.url, server.N.user and server.N.password, N from 0 on.
 */
public class ServerManager implements IServerManagerInternal
{
	private final Map<String, Server> servers = new LinkedHashMap<String, Server>();
	private final Map<String, Object[]> columnInfoProviders = new HashMap<String, Object[]>();

	public ServerManager(Properties settings)
	{
		// Reading stops at the first index without a name, so with server.0 and server.2 only
		// server.0 is made. A repeated name replaces the earlier server in the map.
		for (int i = 0; settings.getProperty("server." + i + ".name") != null; i++)
		{
			String prefix = "server." + i + ".";
			String name = settings.getProperty(prefix + "name");
			servers.put(name, new Server(this, name, settings.getProperty(prefix + "url"), settings.getProperty(prefix + "user"),
				settings.getProperty(prefix + "password")));
		}
	}

	public IServerInternal getServer(String name)
	{
		return servers.get(name);
	}

	public void setGlobalColumnInfoProviders(IServerInternal server, Object[] providers, String clientId)
	{
		columnInfoProviders.put(server.getName() + "/" + clientId, providers);
	}

	public void shutDown()
	{
		for (Server server : servers.values())
		{
			try
			{
				server.close();
			}
			catch (Exception e)
			{
				Debug.error(e);
			}
		}
	}
}
