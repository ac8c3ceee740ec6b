package com.pritalia.j2db.persistence;

/**
 * Holds the database servers of the application server.
 */
public interface IServerManagerInternal
{
	IServerInternal getServer(String name);

	void setGlobalColumnInfoProviders(IServerInternal server, Object[] providers, String clientId);

	void shutDown();
}
