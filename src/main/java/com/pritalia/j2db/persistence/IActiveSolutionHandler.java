package com.pritalia.j2db.persistence;

import com.pritalia.j2db.util.PritaliaException;

/**
 * Loads the solution that a client runs, with its modules.
 */
public interface IActiveSolutionHandler
{
	Solution[] loadActiveSolutions(RootObjectMetaData solutionMetaData) throws PritaliaException;
}
