/*
 * Supplies the standalone server with user managers. Each createUserManager call builds a new
 * RuntimeUserManager linked to this factory and ignores the data server.
 */
package com.pritalia.j2db.runtime;

import com.pritalia.j2db.dataprocessing.IDataServer;
import com.pritalia.j2db.server.shared.IUserManager;
import com.pritalia.j2db.server.shared.IUserManagerFactory;

class RuntimeUserManagerFactory implements IUserManagerFactory
{
	RuntimeUserManagerFactory(J2DBRuntimeClient client)
	{
		this.client = client;
	}

	public IUserManager createUserManager(IDataServer dataServer)
	{
		return new RuntimeUserManager(this);
	}

	final J2DBRuntimeClient client;
}
