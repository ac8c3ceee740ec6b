/*
 * Swing action whose every firing toggles Debug tracing on or off, whatever the event it receives.
 */
package com.pritalia.j2db.runtime;

import com.pritalia.j2db.util.Debug;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DebugTraceAction extends AbstractAction
{
	final J2DBRuntimeClient client;

	DebugTraceAction(J2DBRuntimeClient client)
	{
		this.client = client;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Debug.toggleTracing();
	}
}
