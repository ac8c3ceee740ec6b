// Stand-in for the developer IDE that loads the wizard: its model of the developer's solutions.
package com.pritalia.eclipse.core;

import com.pritalia.j2db.persistence.IDeveloperRepository;
import com.pritalia.j2db.persistence.RootObjectMetaData;
import com.pritalia.j2db.persistence.Solution;

import java.util.LinkedHashMap;
import java.util.Map;

public class PritaliaModel implements IDeveloperRepository
{
	private final Map<String, Solution> solutions = new LinkedHashMap<String, Solution>();
	private Solution activeProject;

	public static IDeveloperRepository getDeveloperRepository()
	{
		return PritaliaModelManager.getPritaliaModelManager().getPritaliaModel();
	}

	public void addSolution(Solution solution, boolean active)
	{
		solutions.put(solution.getName(), solution);
		if (active) activeProject = solution;
	}

	/**
	 * The solution the developer works on; it gives its meta data as the IDE's active project does.
	 */
	public Solution getActiveProject()
	{
		return activeProject;
	}

	public RootObjectMetaData[] getRootObjectMetaDatasForType(int objectTypeId)
	{
		return solutions.values().stream().map(Solution::getSolutionMetaData).toArray(RootObjectMetaData[]::new);
	}

	public Solution getSolution(String name)
	{
		return solutions.get(name);
	}
}
