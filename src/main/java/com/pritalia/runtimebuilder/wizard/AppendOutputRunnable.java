package com.pritalia.runtimebuilder.wizard;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Shows a line of output of the build on the page, or in a dialog of its own once the wizard is closed.
 */
class AppendOutputRunnable implements Runnable
{
	final RuntimeBuilderPage page;
	private final String str;

	AppendOutputRunnable(RuntimeBuilderPage page, String str)
	{
		this.page = page;
		this.str = str;
	}

	public void run()
	{
		if (page.getControl() != null && !page.getControl().isDisposed())
		{
			page.setMessage(page.getMessage() == null ? str : page.getMessage() + "\n" + str, IMessageProvider.INFORMATION);
		}
		else
		{
			MessageDialog.openInformation(null, "Runtime builder", str);
		}
	}
}
