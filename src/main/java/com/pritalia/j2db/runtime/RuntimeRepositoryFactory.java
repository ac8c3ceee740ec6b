/*
 * Repository factory for the standalone server that builds a RuntimeRepository over the client's
 * solution map and active solution name. It returns null for a developer repository.
 */
package com.pritalia.j2db.runtime;

import com.pritalia.j2db.persistence.IDeveloperRepository;
import com.pritalia.j2db.persistence.IRemoteRepository;
import com.pritalia.j2db.persistence.IRepositoryFactory;
import com.pritalia.j2db.persistence.IServerManagerInternal;
import com.pritalia.j2db.persistence.RuntimeRepository;

import java.util.Properties;

class RuntimeRepositoryFactory implements IRepositoryFactory
{
	final J2DBRuntimeClient client;

	RuntimeRepositoryFactory(J2DBRuntimeClient client)
	{
		this.client = client;
	}

	public IRemoteRepository getRemoteRepository(IServerManagerInternal sm, Properties properties)
	{
		// Reads the map and name at call time, so it depends on startupApplication having filled
		// them before initStandalone.
		return new RuntimeRepository(sm, J2DBRuntimeClient.getSolutions(client), J2DBRuntimeClient.getSolutionName(client));
	}

	public IDeveloperRepository getDeveloperRepository(IServerManagerInternal sm, Properties properties)
	{
		return null;
	}
}
