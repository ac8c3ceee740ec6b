package com.pritalia.j2db.persistence;

import com.pritalia.j2db.util.PritaliaException;

/**
 * The repository as clients of the application server see it.
 */
public interface IRemoteRepository
{
	IServer getServer(String name) throws PritaliaException;

	Solution getSolution(String name);
}
