package com.pritalia.j2db.server.starter;

import com.pritalia.j2db.ILAFManager;
import com.pritalia.j2db.dataprocessing.IDataServer;
import com.pritalia.j2db.persistence.IRepositoryFactory;
import com.pritalia.j2db.persistence.IServerManagerInternal;
import com.pritalia.j2db.persistence.ServerManager;
import com.pritalia.j2db.server.shared.ApplicationServerRegistry;
import com.pritalia.j2db.server.shared.IUserManagerFactory;
import com.pritalia.j2db.util.Settings;

import javax.swing.UIManager;

/**
 * Starts the application server inside the client's VM and registers it.
 */
public class StandaloneServerStarter
{
	/**
	 * A server manager or look and feel manager that is not given is made from the settings and the system look and feel.
	 * The three flags are start options of services outside this VM; the server in this VM has none of them to start.
	 */
	public static void initStandalone(IRepositoryFactory repositoryFactory, IServerManagerInternal serverManager, IDataServer dataServer,
		ILAFManager lafManager, IUserManagerFactory userManagerFactory, boolean option1, boolean option2, boolean option3, Settings settings)
		throws Exception
	{
		IServerManagerInternal sm = serverManager != null ? serverManager : new ServerManager(settings);
		ILAFManager laf = lafManager != null ? lafManager : () -> UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		ApplicationServerRegistry.set(new ApplicationServer(sm, repositoryFactory.getRemoteRepository(sm, settings), laf,
			userManagerFactory.createUserManager(dataServer)));
	}
}
