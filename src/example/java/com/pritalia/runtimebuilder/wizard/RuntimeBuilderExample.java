package com.pritalia.runtimebuilder.wizard;

import com.pritalia.eclipse.core.PritaliaModel;
import com.pritalia.eclipse.core.PritaliaModelManager;
import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.persistence.SolutionMetaData;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Plays the developer IDE's part: three solutions, crm (with its module base) the active one, and the wizard in a dialog.
 */
public class RuntimeBuilderExample
{
	public static void main(String[] args) throws Exception
	{
		Display display = new Display();
		addSolutions();
		new WizardDialog(null, new RuntimeBuilderWizard()).open();
		// the build runs after the dialog is closed
		while (!Job.getJobManager().isIdle())
		{
			if (!display.readAndDispatch()) Thread.sleep(20);
		}
		display.dispose();
	}

	static void addSolutions()
	{
		PritaliaModel model = PritaliaModelManager.getPritaliaModelManager().getPritaliaModel();
		Solution crm = new Solution(new SolutionMetaData("crm"));
		crm.setModulesNames("base");
		model.addSolution(crm, true);
		model.addSolution(new Solution(new SolutionMetaData("base")), false);
		model.addSolution(new Solution(new SolutionMetaData("shop")), false);
	}
}
