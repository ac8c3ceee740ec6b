package com.pritalia.j2db.server.shared;

import com.pritalia.j2db.IBeanManager;
import com.pritalia.j2db.ILAFManager;

/**
 * The application server of this VM, as the registry holds it.
 */
public interface IApplicationServerSingleton
{
	IBeanManager createBeanManager(ClassLoader classLoader);

	ILAFManager getLafManager();

	void setServerProcess(String clientId);

	void doNativeShutdown();

	<T> T getService(Class<T> type);
}
