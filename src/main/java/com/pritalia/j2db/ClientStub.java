package com.pritalia.j2db;

import com.pritalia.j2db.dataprocessing.IUserClient;

/**
 * The client as the application server holds it once it is registered.
 */
public class ClientStub implements IUserClient
{
	private final IServiceProvider client;

	public ClientStub(IServiceProvider client)
	{
		this.client = client;
	}
}
