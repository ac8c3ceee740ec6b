package com.pritalia.j2db.persistence;

import java.io.Serializable;

/**
 * What the repository knows of a root object before it is loaded.
 */
public class RootObjectMetaData implements Serializable
{
	private final String name;

	public RootObjectMetaData(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
