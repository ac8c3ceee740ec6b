/*
 * Opens the wizard once for the whole class, in a dialog that does not block, with example
 * solutions added, and drives its page through SWT. find walks the control tree to reach widgets,
 * and press sends selection events to buttons found by label. answer handles the modal message
 * dialogs that finish opens by polling the open shells on a timer. The tests share one dialog and
 * one page, so the widget state one test leaves behind is what the next test sees.
 */
package com.pritalia.runtimebuilder.wizard;

import static org.junit.Assert.*;

import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.util.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RuntimeBuilderWizardTest
{
	private static Display display;
	private static WizardDialog dialog;
	private static RuntimeBuilderPage page;

	@BeforeClass
	public static void open()
	{
		display = new Display();
		RuntimeBuilderExample.addSolutions();
		RuntimeBuilderWizard wizard = new RuntimeBuilderWizard();
		dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		page = (RuntimeBuilderPage)wizard.getPages()[0];
	}

	@AfterClass
	public static void close()
	{
		display.dispose();
	}

	/** Presses the buttons with these labels, one in each of the dialogs that open next. */
	private static void answer(String... labels)
	{
		// A timer is needed because a modal dialog blocks the caller; the timer still fires inside
		// that dialog's own event loop. It reschedules itself every 100 ms until every label has
		// been pressed.
		display.timerExec(100, new Runnable()
		{
			int i;

			public void run()
			{
				for (Shell shell : display.getShells())
				{
					// The wizard's own shell is skipped so its buttons are never pressed by
					// mistake.
					if (shell != dialog.getShell() && press(shell, labels[i])) i++;
				}
				if (i < labels.length) display.timerExec(100, this);
			}
		});
	}

	private static boolean press(Composite parent, String label)
	{
		for (Control c : parent.getChildren())
		{
			// Removing the "&" mnemonic markers lets a button shown as "&Yes" match "Yes".
			if (c instanceof Button && ((Button)c).getText().replace("&", "").equals(label))
			{
				// This runs the selection listeners directly, with no real mouse click.
				c.notifyListeners(SWT.Selection, new Event());
				return true;
			}
			if (c instanceof Composite && press((Composite)c, label)) return true;
		}
		return false;
	}

	private static <T> T find(Composite parent, Class<T> type)
	{
		for (Control c : parent.getChildren())
		{
			// Searches depth first and returns the first match in child order, so a control of the
			// type placed earlier in the tree hides later ones.
			T found = type.isInstance(c) ? type.cast(c) : c instanceof Composite ? find((Composite)c, type) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void pageListsSolutions()
	{
		Tree tree = find((Composite)page.getControl(), Tree.class);
		assertEquals(3, tree.getItemCount());
		assertEquals("crm", tree.getSelection()[0].getText());
	}

	@Test
	public void checkShowsTheStatusLabel()
	{
		OptionsComposite options = find((Composite)page.getControl(), OptionsComposite.class);
		press(options, "Check");
		// Index 3 is the status label, created fourth after the pattern label, the text and the
		// Check button.
		assertTrue(options.getChildren()[3].getVisible());
	}

	@Test
	public void finishAsksThenBuildsTheRuntime() throws Exception
	{
		Tree tree = find((Composite)page.getControl(), Tree.class);
		tree.deselectAll();
		// With no solution selected, finish shows one dialog and returns false.
		answer("OK");
		assertFalse(page.performFinish());
		tree.setSelection(tree.getItem(0));
		page.targetPathText.setText("");
		answer("OK");
		assertFalse(page.performFinish());
		File folder = Files.createTempDirectory("runtime").toFile();
		page.targetPathText.setText(folder.getPath());
		// With a folder given, two dialogs open; answering No to the second cancels the finish,
		// and Yes at the next call lets it succeed.
		answer("OK", "No");
		assertFalse(page.performFinish());
		answer("OK", "Yes");
		assertTrue(page.performFinish());
		// Pumps events until the job manager is idle so the build job is done before its output is
		// read; the do-while always pumps at least once.
		do display.readAndDispatch();
		while (!Job.getJobManager().isIdle());

		// The stream holds the Settings, then the main solution, then the module count, then the
		// module array, and is read in that order.
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(new File(folder, BuildJob.STREAM_FILE_NAME)))))
		{
			assertTrue(in.readObject() instanceof Settings);
			assertEquals("crm", ((Solution)in.readObject()).getName());
			assertEquals(1, in.readInt());
			assertEquals("base", ((Solution[])in.readObject())[0].getName());
		}
		assertTrue(new File(folder, "classes/com/pritalia/j2db/runtime/J2DBRuntimeClient.class").exists());

		File source = new File(folder, "source");
		source.mkdir();
		// A link to a file that does not exist makes copyDirectory return false.
		Files.createSymbolicLink(new File(source, "gone").toPath(), new File(folder, "missing").toPath());
		assertFalse(page.copyDirectory(source, new File(folder, "copy")));
	}
}
