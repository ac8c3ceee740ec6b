/*
 * Solution handler whose loadSolution answers from the client's in-memory solution map by name.
 */
package com.pritalia.j2db.runtime;

import com.pritalia.j2db.IServiceProvider;
import com.pritalia.j2db.LocalActiveSolutionHandler;
import com.pritalia.j2db.persistence.RootObjectMetaData;
import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.server.shared.IApplicationServer;

class RuntimeSolutionHandler extends LocalActiveSolutionHandler
{
	final J2DBRuntimeClient client;

	RuntimeSolutionHandler(J2DBRuntimeClient client, IApplicationServer as, IServiceProvider serviceProvider)
	{
		super(as, serviceProvider);
		this.client = client;
	}

	protected Solution loadSolution(RootObjectMetaData meta_data)
	{
		// Yields null when no solution with that name was read from the stream.
		return (Solution)J2DBRuntimeClient.getSolutions(client).get(meta_data.getName());
	}
}
