package com.pritalia.j2db.server.shared;

import java.rmi.RemoteException;

/**
 * The users and groups of the application server.
 */
public interface IUserManager
{
	void dispose() throws RemoteException;
}
