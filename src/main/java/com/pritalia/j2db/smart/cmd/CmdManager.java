package com.pritalia.j2db.smart.cmd;

import com.pritalia.j2db.Messages;
import com.pritalia.j2db.smart.J2DBClient;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Runs the commands of a Swing client, the end of a trial session among them.
 */
public class CmdManager implements ICmdManager
{
	private final J2DBClient client;

	public CmdManager(J2DBClient client)
	{
		this.client = client;
	}

	/**
	 * Ends the client's session when the given milliseconds have passed, and tells the user so.
	 */
	public void setTrailMode(int ms)
	{
		Timer timer = new Timer(ms, e -> {
			client.shutDown(true);
			JOptionPane.showMessageDialog(null, Messages.getString("trial.ended"));
		});
		timer.setRepeats(false);
		timer.start();
	}
}
