/*
 * Opens a folder chooser that starts at the page's current target path and writes the chosen
 * folder back into that text field.
 */
package com.pritalia.runtimebuilder.wizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose the target folder of the page.
 */
class BrowseSelectionListener extends SelectionAdapter
{
	final RuntimeBuilderPage page;
	private final Shell shell;

	BrowseSelectionListener(RuntimeBuilderPage page, Shell shell)
	{
		this.page = page;
		this.shell = shell;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		DirectoryDialog dialog = new DirectoryDialog(shell);
		dialog.setFilterPath(page.targetPathText.getText());
		String folder = dialog.open();
		// The dialog returns null when cancelled, which leaves the field unchanged.
		if (folder != null) page.targetPathText.setText(folder);
	}
}
