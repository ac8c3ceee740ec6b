package com.pritalia.j2db.persistence;

/**
 * A database server inside the application server.
 */
public interface IServerInternal extends IServer
{
	IServerManagerInternal getServerManager();

	/**
	 * Opens a connection when there is none and checks it, waiting at most the given seconds.
	 */
	void testConnection(int seconds) throws Exception;
}
