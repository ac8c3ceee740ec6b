package com.pritalia.j2db;

/**
 * What the application server knows of a client: the id it gave it.
 */
public class ClientInfo
{
	private String clientId;

	public String getClientId()
	{
		return clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}
}
