/*
 * A Swing window that starts, connects and runs a client. Subclasses supply the application server
 * connection, user client binding, solution loading and settings storage through the abstract
 * methods, and the protected steps here build the menu, status line and managers.
 * applicationServerInit connects first, then binds and registers the user client, so
 * createUserClient must run before it. Errors are logged and shown in the bottom status line.
 * Closing the window or choosing Exit runs shutDown.
 */
package com.pritalia.j2db.smart;

import com.pritalia.j2db.ClientInfo;
import com.pritalia.j2db.ClientStub;
import com.pritalia.j2db.IBeanManager;
import com.pritalia.j2db.ILAFManager;
import com.pritalia.j2db.IServiceProvider;
import com.pritalia.j2db.dataprocessing.IUserClient;
import com.pritalia.j2db.persistence.IActiveSolutionHandler;
import com.pritalia.j2db.persistence.IRemoteRepository;
import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.persistence.SolutionMetaData;
import com.pritalia.j2db.plugins.PluginManager;
import com.pritalia.j2db.server.shared.IApplicationServer;
import com.pritalia.j2db.smart.cmd.CmdManager;
import com.pritalia.j2db.smart.cmd.ICmdManager;
import com.pritalia.j2db.util.Debug;
import com.pritalia.j2db.util.Settings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The Swing client: its window, its bond with the application server and the solution it runs.
 * Subclasses say where the application server is and how the solution is loaded.
 */
public abstract class J2DBClient extends JFrame implements IServiceProvider
{
	protected Settings settings;

	private final JLabel statusLabel = new JLabel(" ");
	private final ClientInfo clientInfo = new ClientInfo();
	private IApplicationServer applicationServer;
	private IUserClient userClient;
	private PluginManager pluginManager;
	private ICmdManager cmdManager;
	private IBeanManager beanManager;

	protected J2DBClient()
	{
		super();
	}

	/**
	 * Arguments of the form name=value become system properties.
	 */
	protected void handleArguments(String[] args)
	{
		for (String arg : args)
		{
			int i = arg.indexOf('=');
			// Requiring i > 0 skips arguments without '=' and arguments that start with it. For
			// example, "a=b=c" sets a to "b=c", because only the first '=' splits.
			if (i > 0) System.setProperty(arg.substring(0, i), arg.substring(i + 1));
		}
	}

	/**
	 * The client runs with the security settings of its VM.
	 */
	protected void initSecurityManager()
	{
	}

	protected void logStartUp()
	{
		Debug.log(getApplicationName() + " starts on Java " + System.getProperty("java.version"));
	}

	protected void setLookAndFeel()
	{
		try
		{
			// A failure to install the look and feel is only logged, so start up goes on.
			createLAFManager().installLookAndFeel();
		}
		catch (Exception e)
		{
			Debug.error(e);
		}
	}

	protected void createMainPanel()
	{
		JMenu fileMenu = new JMenu("File");
		// Each action becomes a File menu item in the map's insertion order, which is why
		// getActions returns a LinkedHashMap.
		for (Action action : getActions().values())
		{
			fileMenu.add(action);
		}
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		setJMenuBar(menuBar);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		setTitle(getApplicationName());
		// Closing is left to the listener below, so shutDown decides how the window goes away.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				shutDown(false);
			}
		});
		setSize(800, 600);
		setVisible(true);
	}

	/**
	 * The actions of the window by name, in the order of its menu.
	 */
	protected Map<String, Action> getActions()
	{
		Map<String, Action> actions = new LinkedHashMap<String, Action>();
		actions.put("exit", new AbstractAction("Exit")
		{
			public void actionPerformed(ActionEvent e)
			{
				shutDown(false);
			}
		});
		return actions;
	}

	protected void createUserClient()
	{
		// This client itself is handed to the stub as its service provider.
		userClient = new ClientStub(this);
	}

	protected void applicationSetup()
	{
		pluginManager = new PluginManager(getClass().getClassLoader());
		cmdManager = new CmdManager(this);
	}

	protected void applicationInit()
	{
		beanManager = createBeanManager();
	}

	protected void applicationServerInit() throws Exception
	{
		// Order matters: the server must be connected before binding, and the user client from
		// createUserClient must exist before registration.
		applicationServer = connectApplicationServer();
		bindUserClient();
		registerClient(userClient);
	}

	/**
	 * Loads the solution and its modules and shows them in the window.
	 */
	protected void loadSolutionsAndModules(SolutionMetaData solutionMetaData)
	{
		try
		{
			Solution[] loaded = createActiveSolutionHandler().loadActiveSolutions(solutionMetaData);
			// The first element is the main solution, and only its flag decides whether the login
			// is shown.
			if (loaded[0].getMustAuthenticate()) showDefaultLogin();
			// For example, application "App" with solution crm and module base gives the title
			// "App crm - modules: base"; with no modules the title ends in "modules:".
			StringBuilder title = new StringBuilder(getApplicationName()).append(' ').append(loaded[0].getName()).append(" - modules:");
			for (int i = 1; i < loaded.length; i++)
			{
				title.append(' ').append(loaded[i].getName());
			}
			setTitle(title.toString().trim());
			Debug.trace("loaded " + title);
		}
		catch (Exception e)
		{
			// Any failure, including a missing solution, ends the load here and is shown in the
			// status line instead of propagating.
			reportError(e.getMessage(), e);
		}
	}

	public void reportError(String message, Throwable detail)
	{
		Debug.error(message, detail);
		statusLabel.setText(message + (detail == null ? "" : " " + detail.getMessage()));
	}

	public void shutDown(boolean force)
	{
		Debug.trace("shut down " + getTitle());
		// A forced shut down skips saving settings. An unbinding failure is only logged, so
		// dispose is still reached.
		if (!force) saveSettings();
		try
		{
			unBindUserClient();
		}
		catch (Exception e)
		{
			Debug.error(e);
		}
		dispose();
	}

	public IApplicationServer getApplicationServer()
	{
		return applicationServer;
	}

	protected IApplicationServer getClientHost()
	{
		return applicationServer;
	}

	protected IRemoteRepository getRepository()
	{
		// Throws a NullPointerException if called before applicationServerInit has set the server.
		return applicationServer.getRepository();
	}

	public ICmdManager getCmdManager()
	{
		return cmdManager;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ClientInfo getClientInfo()
	{
		return clientInfo;
	}

	public String getClientID()
	{
		return clientInfo.getClientId();
	}

	public abstract void showDefaultLogin();

	public abstract String getApplicationName();

	protected abstract IActiveSolutionHandler createActiveSolutionHandler();

	protected abstract IApplicationServer connectApplicationServer() throws Exception;

	protected abstract IBeanManager createBeanManager();

	protected abstract ILAFManager createLAFManager();

	protected abstract void bindUserClient();

	protected abstract boolean registerClient(IUserClient user) throws Exception;

	protected abstract void unBindUserClient() throws Exception;

	protected abstract void saveSettings();
}
