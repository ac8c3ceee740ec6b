package com.pritalia.j2db.persistence;

import java.util.Properties;

/**
 * Makes the repository that the application server serves.
 */
public interface IRepositoryFactory
{
	IRemoteRepository getRemoteRepository(IServerManagerInternal sm, Properties properties);
}
