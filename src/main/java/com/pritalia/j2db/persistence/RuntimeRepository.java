/*
 * Answers a runtime's repository lookups from a fixed map of solutions and from its server
 * manager's database servers. A null solution name asks for the solution the repository was built
 * for. An unknown server name throws instead of returning null.
 */
package com.pritalia.j2db.persistence;

import com.pritalia.j2db.Messages;
import com.pritalia.j2db.util.PritaliaException;

import java.util.Map;

/**
 * Serves the solutions that a runtime was streamed with, and the database servers of its server manager.
 */
public class RuntimeRepository implements IRemoteRepository
{
	private final IServerManagerInternal serverManager;
	private final Map<String, Solution> solutions;
	private final String solutionName;

	public RuntimeRepository(IServerManagerInternal serverManager, Map<String, Solution> solutions, String solutionName)
	{
		this.serverManager = serverManager;
		this.solutions = solutions;
		this.solutionName = solutionName;
	}

	public IServer getServer(String name) throws PritaliaException
	{
		IServer server = serverManager.getServer(name);
		if (server == null) throw new PritaliaException(Messages.getString("error.missing.server") + " " + name);
		return server;
	}

	public Solution getSolution(String name)
	{
		// For example, getSolution(null) returns the map entry stored under solutionName.
		return solutions.get(name == null ? solutionName : name);
	}
}
