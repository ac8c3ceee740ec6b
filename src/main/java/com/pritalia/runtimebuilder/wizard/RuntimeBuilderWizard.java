package com.pritalia.runtimebuilder.wizard;

import org.eclipse.jface.wizard.Wizard;

/**
 * Builds the runtime of a solution into a folder.
 */
public class RuntimeBuilderWizard extends Wizard
{
	private RuntimeBuilderPage page;

	public RuntimeBuilderWizard()
	{
		setWindowTitle("Runtime builder");
	}

	@Override
	public void addPages()
	{
		page = new RuntimeBuilderPage(this);
		addPage(page);
	}

	@Override
	public boolean performFinish()
	{
		return page.performFinish();
	}

	/**
	 * Whether a copied file must be made executable: the start scripts.
	 */
	boolean checkDestinationPermissions(String fileName)
	{
		return fileName.endsWith(".sh");
	}
}
