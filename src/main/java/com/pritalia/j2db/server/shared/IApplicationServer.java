package com.pritalia.j2db.server.shared;

import com.pritalia.j2db.ClientInfo;
import com.pritalia.j2db.dataprocessing.IUserClient;
import com.pritalia.j2db.persistence.IRemoteRepository;

/**
 * The application server as its clients see it.
 */
public interface IApplicationServer
{
	IRemoteRepository getRepository();

	/**
	 * Registers a client; the first element of the answer is the id the client gets.
	 */
	Object[] register(IUserClient client, ClientInfo clientInfo);
}
