/*
 * Loads a solution and its modules by name from the application server's repository and returns
 * them as one array: the solution first, then each module it names, in order. A solution that
 * cannot be found stops the load with an exception. A module that cannot be found is reported to
 * the service provider and left out, so the array can be shorter than the module list plus one.
 */
package com.pritalia.j2db;

import com.pritalia.j2db.persistence.IActiveSolutionHandler;
import com.pritalia.j2db.persistence.RootObjectMetaData;
import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.persistence.SolutionMetaData;
import com.pritalia.j2db.server.shared.IApplicationServer;
import com.pritalia.j2db.util.PritaliaException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a solution and its modules from the application server in the client's own VM.
 */
public class LocalActiveSolutionHandler implements IActiveSolutionHandler
{
	private final IApplicationServer applicationServer;
	private final IServiceProvider serviceProvider;

	public LocalActiveSolutionHandler(IApplicationServer applicationServer, IServiceProvider serviceProvider)
	{
		this.applicationServer = applicationServer;
		this.serviceProvider = serviceProvider;
	}

	public Solution[] loadActiveSolutions(RootObjectMetaData solutionMetaData) throws PritaliaException
	{
		Solution solution = loadSolution(solutionMetaData);
		if (solution == null)
		{
			throw new PritaliaException(Messages.getString("error.load.solution") + " " + solutionMetaData.getName());
		}
		List<Solution> solutions = new ArrayList<Solution>();
		solutions.add(solution);
		for (String name : solution.getModulesNames())
		{
			Solution module = loadSolution(new SolutionMetaData(name));
			// A missing module does not abort the load, and reportError gets a null detail for it.
			if (module == null) serviceProvider.reportError(Messages.getString("error.missing.module") + " " + name, null);
			else solutions.add(module);
		}
		return solutions.toArray(new Solution[solutions.size()]);
	}

	/**
	 * Only the name of the meta data is used; a subclass can override this to load solutions some
	 * other way.
	 */
	protected Solution loadSolution(RootObjectMetaData meta_data)
	{
		return applicationServer.getRepository().getSolution(meta_data.getName());
	}
}
