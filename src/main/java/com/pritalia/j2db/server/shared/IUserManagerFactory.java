package com.pritalia.j2db.server.shared;

import com.pritalia.j2db.dataprocessing.IDataServer;

/**
 * Makes the user manager of the application server.
 */
public interface IUserManagerFactory
{
	IUserManager createUserManager(IDataServer dataServer);
}
