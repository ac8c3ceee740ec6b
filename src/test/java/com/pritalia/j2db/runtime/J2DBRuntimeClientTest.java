/*
 * Tests a runtime client started against in-memory H2 databases, with the client's startup steps
 * run by hand in a test subclass instead of reading a stream. Each test checks the outcome through
 * the server registry, the client id and title, the actions, or the error text. Every Client
 * constructor points stderr at the shared err buffer, so a test can search everything logged so
 * far. tearDown shuts the last client built, clears the Settings singleton and sets stderr back.
 */
package com.pritalia.j2db.runtime;

import static org.junit.Assert.*;

import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.persistence.SolutionMetaData;
import com.pritalia.j2db.server.shared.ApplicationServerRegistry;
import com.pritalia.j2db.server.shared.IApplicationServer;
import com.pritalia.j2db.smart.cmd.CmdManager;
import com.pritalia.j2db.util.Debug;
import com.pritalia.j2db.util.Settings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class J2DBRuntimeClientTest
{
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private Client client;

	/** Runs the steps of startupApplication after the stream is read, with the stream's settings and solutions put in by hand. */
	class Client extends J2DBRuntimeClient
	{
		Client(String server, String url, int trialTime, String... modules) throws Exception
		{
			// Set before any step that can throw, so tearDown can still shut down a client whose
			// startup failed halfway.
			client = this;
			System.setErr(new PrintStream(err, true));
			settings = Settings.getInstance();
			settings.put("server.0.name", "db");
			settings.put("server.0.url", url);
			settings.put("", server); // the hidden setting names are empty
			Solution crm = new Solution(new SolutionMetaData("crm"));
			crm.setModulesNames(modules);
			getSolutions(this).put("crm", crm);
			getSolutions(this).put("base", new Solution(new SolutionMetaData("base")));
			// The steps run in this order because each one uses what the one before it set up,
			// from the server to the user client.
			initStandaloneServer();
			setLookAndFeel();
			createMainPanel();
			createUserClient();
			applicationSetup();
			applicationInit();
			applicationServerInit();
			((CmdManager)getCmdManager()).setTrailMode(trialTime);
			// Solutions and modules load only when the connection test passes, so a bad url stops
			// startup before the modules are looked at.
			if (testServerConnection()) loadSolutionsAndModules(crm.getSolutionMetaData());
		}
	}

	@After
	public void tearDown()
	{
		client.shutDown(true);
		Settings.getInstance().clear();
		System.setErr(System.out);
	}

	@Test
	public void startsTheSolutionWithItsServerAndModules() throws Exception
	{
		new Client("db", "jdbc:h2:mem:start", 300000, "base");
		assertNotNull(ApplicationServerRegistry.getService(IApplicationServer.class));
		assertNotNull(client.getClientID());
		assertEquals("crm - modules: base", client.getTitle());
	}

	@Test
	public void reportsAMissingServerABadUrlAndAMissingModule() throws Exception
	{
		// "other" is not the configured "db" server, so startup logs that error and no solution is
		// loaded, which leaves the title empty.
		new Client("other", "jdbc:h2:mem:errors", 300000, "base");
		assertTrue(err.toString().contains("There is no database server named other"));
		assertEquals("", client.getTitle());
		new Client("db", "jdbc:none:errors", 300000, "base").shutDown(true);
		assertTrue(err.toString().contains("No suitable driver"));
		// Only crm and base were put in the solutions, so "gone" is reported missing while base
		// still loads and is the only module in the title.
		new Client("db", "jdbc:h2:mem:errors", 300000, "base", "gone");
		assertTrue(err.toString().contains("This module is missing: gone"));
		assertEquals("crm - modules: base", client.getTitle());
	}

	@Test
	public void debugTraceActionTogglesStackTraces() throws Exception
	{
		new Client("db", "jdbc:h2:mem:trace", 300000);
		// The first call turns stack traces on and the second turns them off again.
		client.getRootPane().getActionMap().get("").actionPerformed(null);
		Debug.error("traced", new Exception());
		client.getRootPane().getActionMap().get("").actionPerformed(null);
		Debug.error("untraced", new Exception());
		// Matches only if a tab-indented "at" frame follows "traced" and no tab at all follows
		// "untraced".
		assertTrue(err.toString().matches("(?s).*ERROR traced .*\tat .*ERROR untraced [^\t]*"));
	}

	@Test
	public void trialModeEndsTheSession() throws Exception
	{
		new Client("db", "jdbc:h2:mem:trial", 300);
		// Polls at most 100 times, 50 ms apart (about 5 seconds), for the short trial time of 300
		// to end the session and clear the registry.
		for (int i = 0; i < 100 && ApplicationServerRegistry.get() != null; i++)
			Thread.sleep(50);
		assertFalse(client.isDisplayable());
		assertNull(ApplicationServerRegistry.get());
	}

	@Test
	public void exitActionEndsClientAndServer() throws Exception
	{
		new Client("db", "jdbc:h2:mem:exit", 300000);
		client.getActions().get("exit").actionPerformed(null);
		assertFalse(client.isDisplayable());
		assertNull(ApplicationServerRegistry.get());
	}
}
