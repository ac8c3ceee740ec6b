/*
 * Starts a desktop client that runs solutions read from a gzip-compressed serialized file,
 * together with an in-process server. startupApplication sets the order of work. It reads
 * settings, the startup solution and an optional module array into the solutions map. It then
 * starts the standalone server, whose repository factory and solution handler serve solutions back
 * out of that same map by name. After the UI and user client are built, it checks the database
 * server named in settings and gives each solution the repository and a one-entry server proxy map
 * before loading them. Shutdown also stops the registered application server.
 */
package com.pritalia.j2db.runtime;

import com.pritalia.j2db.ClientStub;
import com.pritalia.j2db.IBeanManager;
import com.pritalia.j2db.ILAFManager;
import com.pritalia.j2db.Messages;
import com.pritalia.j2db.dataprocessing.IUserClient;
import com.pritalia.j2db.persistence.IActiveSolutionHandler;
import com.pritalia.j2db.persistence.IServer;
import com.pritalia.j2db.persistence.IServerInternal;
import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.preference.ApplicationPreferences;
import com.pritalia.j2db.server.shared.ApplicationServerRegistry;
import com.pritalia.j2db.server.shared.IApplicationServer;
import com.pritalia.j2db.server.shared.IApplicationServerSingleton;
import com.pritalia.j2db.server.starter.StandaloneServerStarter;
import com.pritalia.j2db.smart.J2DBClient;
import com.pritalia.j2db.smart.cmd.CmdManager;
import com.pritalia.j2db.util.Debug;
import com.pritalia.j2db.util.Settings;
import com.pritalia.j2db.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.swing.Action;

/**
 * J2DBClient as runtime client for streamed solutions running in a same-vm remote layer/server configuration.
 */
public class J2DBRuntimeClient extends J2DBClient
{
	/**
	 * Entry point that builds a client and passes all command-line arguments to
	 * startupApplication, which logs failures instead of throwing them.
	 */
	public static void main(String[] args)
	{
		J2DBRuntimeClient client = new J2DBRuntimeClient();
		client.startupApplication(args);
	}

	/**
	 * Set by testServerConnection from settings, then used by startupApplication to look up the
	 * same server when wiring solutions.
	 */
	protected String serverName;

	protected J2DBRuntimeClient()
	{
		super();
	}

	/**
	 * Solutions keyed by name, shared by reference with RuntimeRepositoryFactory and
	 * RuntimeSolutionHandler through the static accessors. A later entry with an existing name
	 * replaces the earlier one, so a module named like the startup solution displaces it.
	 */
	private final Map<String, Solution> solutions = new HashMap<String, Solution>();
	/**
	 * Name of the first solution read from the stream, the one loaded as active.
	 */
	private String solutionName;

	public void startupApplication(String[] args)
	{
		ObjectInputStream ois = null;
		try
		{
			//read all steams
			handleArguments(args);
			// The property is set before the security manager is installed and before the stream
			// file's directory is read from system properties.
			System.setProperty(strings[1], strings[5]);
			initSecurityManager();

			// A missing file makes FileInputStream throw. The outer catch logs it and skips every
			// later startup step.
			File f = new File(System.getProperty(strings[4]), strings[6]);
			ois = new ObjectInputStream(new GZIPInputStream(new BufferedInputStream(new FileInputStream(f))));
			settings = Settings.getInstance();
			// Streamed settings are merged into the singleton, overwriting equal keys, before
			// initSettings adds its own value on top.
			settings.putAll((Settings)ois.readObject());
			initSettings();
			logStartUp();

			//first solution is activeSolution
			Solution startup = (Solution)ois.readObject();
			solutions.put(startup.getName(), startup);
			solutionName = startup.getName();
			Solution[] modules = null;
			try
			{
				// An array follows only when the count is positive. With a count of 0, modules
				// stays null and the map holds just the startup solution. A failure here is logged
				// and startup goes on with whatever was read so far.
				int moduleCnt = ois.readInt();
				if (moduleCnt > 0)
				{
					modules = (Solution[])ois.readObject();
					for (Solution module : modules)
					{
						solutions.put(module.getName(), module);
					}
				}
			}
			catch (Exception e)
			{
				Debug.error(e);
			}
			ois.close();
			//forced non authent
			startup.setMustAuthenticate(false);

			// Must run after the solutions map is filled, because the repository factory handed to
			// the standalone server reads that map.
			initStandaloneServer();

			setLookAndFeel();
			createMainPanel();

			createUserClient();

			applicationSetup();
			applicationInit();

			applicationServerInit();

			// The command manager is limited unless this setting parses as true.
			if (!Utils.getAsBoolean(settings.getProperty("", strings[3])))
			{
				// trail mode for 300000 ms (5 minutes)
				((CmdManager)getCmdManager()).setTrailMode(300000);
			}

			// Solutions are wired and loaded only when the server check passes. Otherwise the
			// error is already reported and startup ends with the UI built.
			if (testServerConnection())
			{
				IServer server = getRepository().getServer(serverName);
				// load global column info providers for this process
				((IServerInternal)server).getServerManager().setGlobalColumnInfoProviders((IServerInternal)server, null, getClientID());
				// Holds exactly one entry, the tested server under its own name, and is given to
				// every solution including the startup one.
				Map serverProxies = new HashMap();
				serverProxies.put(server.getName(), server);
				for (Solution module : solutions.values())
				{
					module.setRepository(getRepository());
					module.setServerProxies(serverProxies);
				}
				loadSolutionsAndModules(startup.getSolutionMetaData());
			}
		}
		catch (Exception ex)
		{
			Debug.error(strings[2], ex);
		}
		finally
		{
			// Closes the stream when a step before the explicit close threw. After a normal run
			// the second close is attempted too, and any exception from it is ignored.
			try
			{
				if (ois != null) ois.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	public void showDefaultLogin()
	{

	}

	public boolean isRunningRemote()
	{
		return false;
	}


	/**
	 * Handler that resolves solutions from the in-memory map built during startup.
	 */
	protected IActiveSolutionHandler createActiveSolutionHandler()
	{
		return new RuntimeSolutionHandler(this, getApplicationServer(), this);
	}

	protected void initSettings() throws Exception
	{
		// Runs after the streamed settings are merged, so this value wins over one with the same
		// key from the file.
		settings.put(strings[8], System.getProperty(strings[4]));
	}

	protected IApplicationServer connectApplicationServer() throws Exception
	{
		// Takes the application server from the in-process registry instead of opening a
		// connection.
		return ApplicationServerRegistry.getService(IApplicationServer.class);
	}

	@Override
	protected void createMainPanel()
	{
		// The flag is captured before super.createMainPanel runs, so a change made during that
		// call does not affect the increment. actionCount rises only when tracingFlag was set on
		// entry.
		boolean flag = tracingFlag;
		super.createMainPanel();
		// Binds a DebugTraceAction in the root pane's action map; a keystroke triggers it only if
		// the input map holds the same key.
		rootPane.getActionMap().put(strings[14], new DebugTraceAction(this));
		if (flag)
		{
			actionCount++;
		}
	}

	protected IBeanManager createBeanManager()
	{
		// The bean manager comes from the registry singleton and uses the plugin manager's class
		// loader.
		return ApplicationServerRegistry.get().createBeanManager(getPluginManager().getClassLoader());
	}

	protected ILAFManager createLAFManager()
	{
		return ApplicationServerRegistry.get().getLafManager();
	}

	protected void addServicePreferencesTab(ApplicationPreferences app_pref)
	{
	}

	/* bind user client to server */
	protected void bindUserClient()
	{
		try
		{
			// The first element of the registration result is taken as the client ID. Any failure
			// is logged and the ID stays unset.
			Object[] ret = getClientHost().register(new ClientStub(this), getClientInfo());
			getClientInfo().setClientId((String)ret[0]);
		}
		catch (Exception e)
		{
			Debug.error(e);
		}
	}


	protected boolean registerClient(IUserClient user) throws Exception
	{
		// Records this client's ID as the server process in the registry and reports false to the
		// caller.
		ApplicationServerRegistry.get().setServerProcess(getClientID());
		return false;

	}

	protected void unBindUserClient() throws Exception
	{
	}

	protected boolean testServerConnection()
	{
		IServerInternal server = null;
		try
		{
			// Side effect: stores the name in serverName for startupApplication's later lookup.
			serverName = settings.getProperty(strings[12]);
			server = (IServerInternal)getRepository().getServer(serverName);
		}
		catch (Exception e)
		{
			reportError(Messages.getString(strings[13]), e);
			return false;
		}
		try
		{
			// A null server from the lookup makes this call throw, which lands in the catch below
			// and is reported like a failed test.
			server.testConnection(5);
			return true;
		}
		catch (Exception e)
		{
			reportError(Messages.getString(strings[11]), e);
		}
		return false;
	}

	/**
	 * Do nothing
	 */
	protected void saveSettings()
	{
	}

	public int getApplicationType()
	{
		return 6;
	}

	public String getApplicationName()
	{
		return Messages.getString(strings[0]);
	}


	protected void initStandaloneServer() throws Exception
	{
		//initialize Standalone/Headless startup
		try
		{
			StandaloneServerStarter.initStandalone(new RuntimeRepositoryFactory(this), null, null, null, new RuntimeUserManagerFactory(this), false, false,
				false, Settings.getInstance());
		}
		catch (Exception e)
		{
			// The error is reported with the settings file name appended and then swallowed, so
			// startup continues without the standalone server.
			reportError(Messages.getString(strings[7]) + Settings.FILE_NAME, e);
		}
	}

	@Override
	protected Map<String, Action> getActions()
	{
		// Two entries are removed by key from the superclass action map. When actionCount is
		// nonzero, each call also inverts tracingFlag, so two calls restore it.
		Map<String, Action> actions = super.getActions();
		actions.remove(strings[10]);
		actions.remove(strings[9]);
		if (actionCount != 0)
		{
			tracingFlag = !tracingFlag;
		}
		return actions;
	}

	@Override
	public void shutDown(boolean force)
	{
		super.shutDown(force);
		// Native shutdown and registry clearing are skipped when no application server singleton
		// is registered.
		IApplicationServerSingleton as = ApplicationServerRegistry.get();
		if (as != null)
		{
			as.doNativeShutdown();
			ApplicationServerRegistry.clear();
		}
	}

	/**
	 * Return the instance's own map and name fields, so callers see solutions added after they
	 * obtained the map.
	 */
	static Map getSolutions(J2DBRuntimeClient client)
	{
		return client.solutions;
	}

	static String getSolutionName(J2DBRuntimeClient client)
	{
		return client.solutionName;
	}

	// flags read and toggled by createMainPanel and getActions
	public static int actionCount;
	public static boolean unusedFlag;
	public static boolean tracingFlag;

	private static final String[] strings;
	/**
	 * Builds the string table once at class load, before any instance method indexes it. Each
	 * output string keeps its input's length and is interned.
	 */
	static
	{
		String[] encoded = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++)
		{
			char[] chars = encoded[i].toCharArray();
			int pos = 0;
			// xor every character with a key cycling over five values
			while (pos < chars.length)
			{
				int key;
				switch (pos % 5)
				{
					case 0 :
						key = 38;
						break;
					case 1 :
						key = 63;
						break;
					case 2 :
						key = 23;
						break;
					case 3 :
						key = 48;
						break;
					default :
						key = 123;
						break;
				}
				chars[pos] = (char)(chars[pos] ^ key);
				pos++;
			}
			decoded[i] = new String(chars).intern();
		}
		strings = decoded;
	}
}
