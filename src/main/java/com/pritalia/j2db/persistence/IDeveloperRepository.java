package com.pritalia.j2db.persistence;

/**
 * The repository of the developer's solutions.
 */
public interface IDeveloperRepository
{
	RootObjectMetaData[] getRootObjectMetaDatasForType(int objectTypeId);

	Solution getSolution(String name);
}
