/*
 * Serves both as the application server that clients see and as the VM singleton, holding the
 * server manager, repository, look and feel manager and user manager it is given. Registered
 * clients live in a map keyed by a fresh random id. register and doNativeShutdown synchronize on
 * the instance, so a shutdown cannot interleave with a registration.
 */
package com.pritalia.j2db.server.starter;

import com.pritalia.j2db.ClientInfo;
import com.pritalia.j2db.IBeanManager;
import com.pritalia.j2db.ILAFManager;
import com.pritalia.j2db.dataprocessing.IUserClient;
import com.pritalia.j2db.persistence.IRemoteRepository;
import com.pritalia.j2db.persistence.IServerManagerInternal;
import com.pritalia.j2db.server.shared.IApplicationServer;
import com.pritalia.j2db.server.shared.IApplicationServerSingleton;
import com.pritalia.j2db.server.shared.IUserManager;
import com.pritalia.j2db.util.Debug;
import com.pritalia.j2db.util.UUID;

import java.util.HashMap;
import java.util.Map;

/**
 * The application server in the client's VM: its database servers, repository, user manager and registered clients.
 */
class ApplicationServer implements IApplicationServer, IApplicationServerSingleton
{
	private final IServerManagerInternal serverManager;
	private final IRemoteRepository repository;
	private final ILAFManager lafManager;
	private final IUserManager userManager;
	private final Map<String, IUserClient> clients = new HashMap<String, IUserClient>();
	private String serverProcess;

	ApplicationServer(IServerManagerInternal serverManager, IRemoteRepository repository, ILAFManager lafManager, IUserManager userManager)
	{
		this.serverManager = serverManager;
		this.repository = repository;
		this.lafManager = lafManager;
		this.userManager = userManager;
	}

	public IRemoteRepository getRepository()
	{
		return repository;
	}

	public synchronized Object[] register(IUserClient client, ClientInfo clientInfo)
	{
		// Each call makes a new random id, so registering the same client twice stores it under
		// two ids; clientInfo is not read.
		String clientId = new UUID().toString();
		clients.put(clientId, client);
		return new Object[] { clientId };
	}

	public IBeanManager createBeanManager(ClassLoader classLoader)
	{
		return new IBeanManager()
		{
		};
	}

	public ILAFManager getLafManager()
	{
		return lafManager;
	}

	public void setServerProcess(String clientId)
	{
		serverProcess = clientId;
	}

	public synchronized void doNativeShutdown()
	{
		clients.clear();
		// Database servers close before the user manager is disposed, and a failure in dispose is
		// only logged, so the shutdown still completes.
		serverManager.shutDown();
		try
		{
			userManager.dispose();
		}
		catch (Exception e)
		{
			Debug.error(e);
		}
	}

	public <T> T getService(Class<T> type)
	{
		// Answers this object only for types it implements, such as IApplicationServer; any other
		// type gives null.
		return type.isInstance(this) ? type.cast(this) : null;
	}
}
