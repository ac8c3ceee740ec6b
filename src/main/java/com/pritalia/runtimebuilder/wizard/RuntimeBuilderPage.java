/*
 * Provides the wizard page where the user picks a root solution from a tree, a target folder and
 * build options, then starts a background build. createControl builds and lays out the widgets and
 * preselects the active project's solution when there is one. performFinish validates the
 * selection and path and asks once before deleting any of seven fixed file names already in the
 * target folder. It then schedules a BuildJob that receives this page. copyDirectory and copyFile
 * copy files recursively, and runOnDisplay passes text to the UI thread through
 * AppendOutputRunnable.
 */
package com.pritalia.runtimebuilder.wizard;

import com.pritalia.eclipse.core.PritaliaModel;
import com.pritalia.eclipse.core.PritaliaModelManager;
import com.pritalia.eclipse.model.util.PritaliaLog;
import com.pritalia.eclipse.ui.dialogs.FlatTreeContentProvider;
import com.pritalia.eclipse.ui.labelproviders.SupportNameLabelProvider;
import com.pritalia.eclipse.ui.views.TreeSelectViewer;
import com.pritalia.j2db.persistence.RootObjectMetaData;
import com.pritalia.j2db.persistence.SolutionMetaData;
import com.pritalia.j2db.runtime.J2DBRuntimeClient;
import com.pritalia.j2db.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.grouplayout.GroupLayout;
import org.eclipse.swt.layout.grouplayout.LayoutStyle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for selecting the root solution, the target folder and the build options.
 */
class RuntimeBuilderPage extends WizardPage
{
	/**
	 * Tree of root objects from the developer repository; performFinish takes its first selected
	 * element as the solution to build.
	 */
	private TreeSelectViewer solutionViewer;

	/**
	 * Package-visible so other classes in this package can read or set it; performFinish rejects
	 * it when empty.
	 */
	Text targetPathText;
	/**
	 * Its checkPattern result decides whether a warning is shown, and that result is passed to the
	 * build job.
	 */
	private OptionsComposite optionsComposite;

	/**
	 * Owning wizard; copyFile asks it whether a copied file needs the external command.
	 */
	final RuntimeBuilderWizard wizard;

	/**
	 * Text table read at fixed indexes throughout the class for titles, labels, messages, file
	 * names and command arguments.
	 */
	private static final String[] strings;
	static
	{
		// Each entry is turned into its runtime text below by XORing every char with one of five
		// keys chosen by the char's index mod 5; for example, index 7 gives 7 % 5 = 2 and key 61.
		String[] encoded = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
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
						c ^= 77;
						break;
					case 1 :
						c ^= 99;
						break;
					case 2 :
						c ^= 61;
						break;
					case 3 :
						c ^= 79;
						break;
					default :
						c ^= 41;
						break;
				}
				cs[i] = c;
			}
			// Interning lets equal results share one String instance.
			decoded[n] = new String(cs).intern();
		}
		strings = decoded;
	}

	/**
	 * Table entries serve as the page name and title.
	 */
	protected RuntimeBuilderPage(RuntimeBuilderWizard wizard)
	{
		super(strings[16]);
		this.wizard = wizard;
		setTitle(strings[15]);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		boolean flag = J2DBRuntimeClient.tracingFlag;
		Composite mainComposite = new Composite(parent, SWT.NONE);

		Label solutionLabel = new Label(mainComposite, SWT.NONE);
		solutionLabel.setText(strings[24]);
		Label pathLabel = new Label(mainComposite, SWT.NONE);
		pathLabel.setText(strings[25]);

		solutionViewer = new TreeSelectViewer(mainComposite, SWT.NONE);

		solutionViewer.setButtonText(strings[23]); //$NON-NLS-1$
		solutionViewer.setTitleText(strings[21]);//$NON-NLS-1$
		solutionViewer.setName(strings[22]);
		solutionViewer.setContentProvider(FlatTreeContentProvider.INSTANCE);
		solutionViewer.setLabelProvider(SupportNameLabelProvider.INSTANCE_DEFAULT_NONE);
		// A repository failure is only logged, so page creation goes on with a tree that has no
		// input.
		try
		{
			solutionViewer.setInput(PritaliaModel.getDeveloperRepository().getRootObjectMetaDatasForType(43));
		}
		catch (Exception e)
		{
			PritaliaLog.logError(e);
		}

		// The model lookup is repeated on the next line; a solution is preselected only when an
		// active project with solution metadata exists, otherwise nothing is selected and
		// performFinish refuses to finish until the user picks one.
		if (PritaliaModelManager.getPritaliaModelManager().getPritaliaModel().getActiveProject() != null)
		{
			SolutionMetaData activeSol = PritaliaModelManager.getPritaliaModelManager().getPritaliaModel().getActiveProject().getSolutionMetaData();
			if (activeSol != null)
			{
				solutionViewer.setSelection(new StructuredSelection(activeSol));
			}
		}

		Control solutionTree = solutionViewer.getControl();


		targetPathText = new Text(mainComposite, SWT.BORDER);
		Button browseButton = new Button(mainComposite, SWT.NONE);
		browseButton.setText(strings[23]);

		optionsComposite = new OptionsComposite(mainComposite, SWT.NONE);

		// The options panel, text field and tree stretch horizontally up to Short.MAX_VALUE, while
		// the browse button stays at 80 pixels; both labels share one right-aligned column.
		GroupLayout gl_mainComposite = new GroupLayout(mainComposite);
		gl_mainComposite.setHorizontalGroup(gl_mainComposite.createParallelGroup(GroupLayout.TRAILING)
			.add(
				gl_mainComposite.createSequentialGroup().addContainerGap().add(
					gl_mainComposite.createParallelGroup(GroupLayout.LEADING).add(optionsComposite, GroupLayout.PREFERRED_SIZE, 468, Short.MAX_VALUE).add(
						gl_mainComposite.createSequentialGroup().add(
							gl_mainComposite.createParallelGroup(GroupLayout.TRAILING).add(solutionLabel).add(pathLabel)).addPreferredGap(
								LayoutStyle.RELATED).add(
									gl_mainComposite.createParallelGroup(GroupLayout.LEADING).add(
										gl_mainComposite.createSequentialGroup().add(
											gl_mainComposite.createParallelGroup(GroupLayout.LEADING).add(targetPathText, GroupLayout.PREFERRED_SIZE, 276,
												Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
													gl_mainComposite.createParallelGroup(GroupLayout.TRAILING).add(browseButton, GroupLayout.PREFERRED_SIZE, 80,
														GroupLayout.PREFERRED_SIZE))).add(solutionTree, GroupLayout.DEFAULT_SIZE, 342,
															Short.MAX_VALUE))).addContainerGap())));
		// Vertically: the solution row, a related gap, the path row, a fixed 35-pixel gap, then
		// the options panel.
		gl_mainComposite.setVerticalGroup(gl_mainComposite.createParallelGroup(GroupLayout.LEADING).add(
			gl_mainComposite.createSequentialGroup().addContainerGap().add(
				gl_mainComposite.createParallelGroup(GroupLayout.BASELINE).add(solutionLabel).add(solutionTree, GroupLayout.PREFERRED_SIZE,
					GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						gl_mainComposite.createParallelGroup(GroupLayout.LEADING).add(browseButton).add(targetPathText, GroupLayout.PREFERRED_SIZE,
							GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(pathLabel)).add(35, 35, 35).add(optionsComposite,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		mainComposite.setLayout(gl_mainComposite);
		// The browse listener gets this page and the parent shell, so it can reach the page's
		// fields and parent its dialog.
		setControl(mainComposite);

		browseButton.addSelectionListener(new BrowseSelectionListener(this, parent.getShell()));
		if (J2DBRuntimeClient.actionCount != 0)
		{
			J2DBRuntimeClient.tracingFlag = !flag;
		}
	}

	/**
	 * Returns false, which keeps the wizard open, on a missing solution, an empty path or a
	 * declined overwrite; returns true once the build job is scheduled, so the build itself runs
	 * asynchronously.
	 */
	public boolean performFinish()
	{
		IStructuredSelection selection = (IStructuredSelection)solutionViewer.getSelection();
		// An empty selection becomes null, so the single check below covers it.
		RootObjectMetaData selectedSolution = (selection.isEmpty()) ? null : (RootObjectMetaData)selection.getFirstElement();

		if (selectedSolution == null)
		{
			MessageDialog.openError(getShell(), strings[12], strings[1]);
			return false;
		}
		if (targetPathText.getText() == null || "".equals(targetPathText.getText()))
		{
			MessageDialog.openError(getShell(), strings[12], strings[10]);
			return false;
		}

		// A false result only shows a warning; finishing continues and the flag is still passed to
		// BuildJob.
		boolean patternChanged = optionsComposite.checkPattern();
		if (!patternChanged)
		{
			MessageDialog.openWarning(getShell(), strings[2], strings[5]);
		}

		String path = targetPathText.getText();
		File destFile;
		// Shared by all the checks below: the first confirmed overwrite question answers for every
		// later existing file, so the user is asked at most once, and a refusal returns false
		// before anything is deleted.
		boolean replaceAll = false;

		// Example: if only the third and fifth names exist, the question appears at the third;
		// answering yes deletes both without asking again.
		destFile = new File(path, strings[0]);
		if (destFile.exists())
		{
			if (!replaceAll) replaceAll = MessageDialog.openQuestion(getShell(), strings[9], strings[6]);
			if (!replaceAll) return false;
			destFile.delete();
		}

		destFile = new File(path, strings[7]);
		if (destFile.exists())
		{
			if (!replaceAll) replaceAll = MessageDialog.openQuestion(getShell(), strings[9], strings[6]);
			if (!replaceAll) return false;
			destFile.delete();
		}


		destFile = new File(path, strings[3]);
		if (destFile.exists())
		{
			if (!replaceAll) replaceAll = MessageDialog.openQuestion(getShell(), strings[9], strings[6]);
			if (!replaceAll) return false;
			destFile.delete();
		}
		destFile = new File(path, strings[4]);
		if (destFile.exists())
		{
			if (!replaceAll) replaceAll = MessageDialog.openQuestion(getShell(), strings[9], strings[6]);
			if (!replaceAll) return false;
			destFile.delete();
		}

		destFile = new File(path, strings[8]);
		if (destFile.exists())
		{
			if (!replaceAll) replaceAll = MessageDialog.openQuestion(getShell(), strings[9], strings[6]);
			if (!replaceAll) return false;
			destFile.delete();
		}

		destFile = new File(path, strings[14]);
		if (destFile.exists())
		{
			if (!replaceAll) replaceAll = MessageDialog.openQuestion(getShell(), strings[9], strings[6]);
			if (!replaceAll) return false;
			destFile.delete();
		}

		destFile = new File(path, strings[11]);
		if (destFile.exists())
		{
			if (!replaceAll) replaceAll = MessageDialog.openQuestion(getShell(), strings[9], strings[6]);
			if (!replaceAll) return false;
			destFile.delete();
		}

		// The job title is a table prefix followed by the solution name.
		String title = strings[13] + selectedSolution.getName();

		WorkspaceJob buildJob = new BuildJob(this, title, path, selectedSolution, patternChanged);
		// setUser(true) marks the job as user-initiated, so the platform may show its progress to
		// the user.
		buildJob.setUser(true);
		buildJob.schedule();

		return true;
	}

	/**
	 * syncExec blocks the calling thread until AppendOutputRunnable has run on the UI thread, so
	 * text sent from a worker thread appears in call order.
	 */
	void runOnDisplay(String str)
	{
		Display.getDefault().syncExec(new AppendOutputRunnable(this, str));
	}

	/**
	 * Copies src to dst, recursively for directories. If dst does not exist, it is created.
	 */
	boolean copyDirectory(File src, File dst)
	{
		// Returns false when src equals dst, when src is missing, when dst exists as a plain file
		// or when mkdirs fails.
		if (src.equals(dst))
		{
			return false;
		}
		if (!src.exists())
		{
			return false;
		}
		if (!src.isDirectory())
		{
			// if the source is a file then do a normal file copy and be finished.
			return copyFile(src, dst);
		}
		if (dst.exists())
		{
			if (!dst.isDirectory())
			{
				return false;
			}
		}
		else
		{
			if (!dst.mkdirs()) return false;
		}

		boolean copied = true;

		// listFiles gives null on an I/O error; both null and an empty listing leave copied true,
		// so an empty directory counts as copied.
		File[] children = src.listFiles();
		if (children != null && children.length > 0)
		{
			for (int i = 0; i < children.length; i++)
			{
				// Stops at the first failed child and returns false, leaving whatever was already
				// copied in place.
				File target = new File(dst, children[i].getName());
				if (!children[i].isDirectory())
				{
					copied = copyFile(children[i], target);
					if (!copied) return false;
				}
				else
				{
					// Skipping a child equal to dst prevents endless recursion when dst lies
					// directly inside src.
					if (!children[i].equals(dst))
					{
						copied = copyDirectory(children[i], target);
						if (!copied) return false;
					}
				}
			}
		}
		return copied;
	}

	/**
	 * Reads to the end of the stream and joins the lines without separators; a read error is
	 * logged and the text read so far is returned.
	 */
	private String readStream(InputStream is)
	{
		StringBuffer sb = new StringBuffer();
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String line = null;
		try
		{
			while ((line = br.readLine()) != null)
				sb.append(line);
		}
		catch (Exception e)
		{
			PritaliaLog.logError(e);
		}
		return sb.toString();
	}

	/**
	 * Copies src file to dst file. If the dst file does not exist, it is created.
	 *
	 * @param src  The source file
	 * @param dst  The destination file
	 */
	private boolean copyFile(File src, File dst)
	{
		try
		{
			// An existing destination is deleted first so that createNewFile below can succeed;
			// otherwise the parent folders are created.
			if (dst.exists())
			{
				dst.delete();
				if (J2DBRuntimeClient.tracingFlag) dst.getParentFile().mkdirs();
			}
			else
			{
				dst.getParentFile().mkdirs();
			}
			// createNewFile returns false if the file still exists, for example after a failed
			// delete, and the copy is then abandoned.
			if (!dst.createNewFile()) return false;
			FileInputStream fis = null;
			FileOutputStream fos = null;
			FileChannel in = null, out = null;
			try
			{
				fis = new FileInputStream(src);
				fos = new FileOutputStream(dst);

				in = fis.getChannel();
				out = fos.getChannel();
				// Copies in.size() bytes into the new file, starting at position 0, in one call.
				out.transferFrom(in, 0, in.size());

				// on these platforms, run an external command on the copied file when the wizard requires it for this file name
				if ((Utils.getPlatform() == Utils.PLATFORM_LINUX || Utils.isAppleMacOS()) && wizard.checkDestinationPermissions(dst.getName()))
				{
					// Runs a command built from two table entries followed by the file's absolute
					// path; a nonzero exit value only reports the error text through runOnDisplay,
					// and the method still returns true.
					Process p = Runtime.getRuntime().exec(new String[] { strings[20], strings[19], dst.getAbsolutePath() });
					// Both outputs are read before waitFor so the process does not block on a full
					// pipe; standard output is dropped and the error text is kept for the message.
					readStream(p.getInputStream());
					String err_str = readStream(p.getErrorStream());
					p.waitFor();
					if (p.exitValue() != 0)
					{
						runOnDisplay(strings[18] + dst.getAbsolutePath() + strings[17] + err_str);
					}
				}
				return true;
			}
			catch (Exception e)
			{
				PritaliaLog.logError(e);
			}
			finally
			{
				// Each close has its own try, so a failure closing one does not skip the others;
				// close errors are ignored.
				try
				{
					if (in != null) in.close();
				}
				catch (Exception e)
				{
				}
				try
				{
					if (out != null) out.close();
				}
				catch (Exception e)
				{
				}
				try
				{
					if (fis != null) fis.close();
				}
				catch (Exception e)
				{
				}
				try
				{
					if (fos != null) fos.close();
				}
				catch (Exception e)
				{
				}

			}
			// Reached only when the copy threw an exception that was logged above.
			return false;
		}
		catch (Exception e)
		{
			PritaliaLog.logError(e);
			return false;
		}
	}
}
