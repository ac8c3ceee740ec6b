package com.pritalia.j2db.persistence;

/**
 * The meta data of a solution.
 */
public class SolutionMetaData extends RootObjectMetaData
{
	public SolutionMetaData(String name)
	{
		super(name);
	}
}
