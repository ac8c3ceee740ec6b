/*
 * Holds a solution's meta data, module names and authentication flag, which go through Java
 * serialization. Its repository and server proxies are transient, so they are null after
 * deserializing until they are set again.
 */
package com.pritalia.j2db.persistence;

import java.io.Serializable;
import java.util.Map;

/**
 * A solution with the names of its modules; it is streamed into a runtime.
 */
public class Solution implements Serializable
{
	private final SolutionMetaData metaData;
	/**
	 * Starts as an empty array so callers can loop over it without a null check; calling
	 * setModulesNames with no arguments also gives an empty array.
	 */
	private String[] modulesNames = new String[0];
	private boolean mustAuthenticate;
	private transient IRemoteRepository repository;
	private transient Map serverProxies;

	public Solution(SolutionMetaData metaData)
	{
		this.metaData = metaData;
	}

	public String getName()
	{
		return metaData.getName();
	}

	public SolutionMetaData getSolutionMetaData()
	{
		return metaData;
	}

	public String[] getModulesNames()
	{
		return modulesNames;
	}

	public void setModulesNames(String... modulesNames)
	{
		this.modulesNames = modulesNames;
	}

	public boolean getMustAuthenticate()
	{
		return mustAuthenticate;
	}

	public void setMustAuthenticate(boolean mustAuthenticate)
	{
		this.mustAuthenticate = mustAuthenticate;
	}

	public void setRepository(IRemoteRepository repository)
	{
		this.repository = repository;
	}

	public void setServerProxies(Map serverProxies)
	{
		this.serverProxies = serverProxies;
	}
}
