/*
 * Reacts to a selection event by showing a status label and setting its text from the owner's
 * checkPattern result. It then lays out the owner again so the new text fits.
 */
package com.pritalia.runtimebuilder.wizard;

import com.pritalia.j2db.runtime.J2DBRuntimeClient;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Label;

class StatusUpdateListener extends SelectionAdapter
{

	final OptionsComposite owner;
	private final Label statusLabel;

	StatusUpdateListener(OptionsComposite optionsComposite, Label statusLabel)
	{
		owner = optionsComposite;
		this.statusLabel = statusLabel;
	}

	public void widgetSelected(SelectionEvent e)
	{
		statusLabel.setVisible(true);
		// A true check picks the first table entry and a false one the second; once shown, the
		// label stays visible.
		if (owner.checkPattern())
		{
			statusLabel.setText(strings[0]);
			if (J2DBRuntimeClient.tracingFlag)
				statusLabel.setText(strings[1]);
		}
		else
		{
			statusLabel.setText(strings[1]);
		}
		owner.layout();
	}

	/**
	 * Two-entry text table built as in the page, with a different set of five XOR keys chosen by
	 * char index mod 5.
	 */
	private static final String[] strings;
	static
	{
		String[] encoded = new String[] { "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
		{
			char[] cs = encoded[n].toCharArray();
			for (int i = 0, l = cs.length; l > i; ++i)
			{
				char c = cs[i];
				switch (i % 5)
				{
					case 0 :
						c ^= 62;
						break;
					case 1 :
						c ^= 35;
						break;
					case 2 :
						c ^= 77;
						break;
					case 3 :
						c ^= 19;
						break;
					default :
						c ^= 20;
						break;
				}
				cs[i] = c;
			}
			decoded[n] = new String(cs).intern();
		}
		strings = decoded;
	}
}
