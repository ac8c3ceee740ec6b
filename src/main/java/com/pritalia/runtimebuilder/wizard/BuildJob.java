/*
 * Runs in the workspace to write a solution and its modules into a gzipped object stream in the
 * target folder, then copies the runtime client's code location next to it. Problems are shown on
 * the page through runOnDisplay, and exceptions are also logged. The job status is always OK.
 */
package com.pritalia.runtimebuilder.wizard;

import com.pritalia.eclipse.core.PritaliaModel;
import com.pritalia.eclipse.model.util.PritaliaLog;
import com.pritalia.j2db.persistence.IDeveloperRepository;
import com.pritalia.j2db.persistence.RootObjectMetaData;
import com.pritalia.j2db.persistence.Solution;
import com.pritalia.j2db.runtime.J2DBRuntimeClient;
import com.pritalia.j2db.util.Settings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Builds the runtime of a solution into a folder: the stream that the runtime client starts from, and the runtime client's own files.
 */
class BuildJob extends WorkspaceJob
{
	static final String STREAM_FILE_NAME = "solution.runtime";

	private final RuntimeBuilderPage page;
	private final String path;
	private final RootObjectMetaData solutionMetaData;
	private final boolean patternChanged;

	BuildJob(RuntimeBuilderPage page, String title, String path, RootObjectMetaData solutionMetaData, boolean patternChanged)
	{
		super(title);
		this.page = page;
		this.path = path;
		this.solutionMetaData = solutionMetaData;
		this.patternChanged = patternChanged;
	}

	@Override
	public IStatus runInWorkspace(IProgressMonitor monitor)
	{
		try
		{
			IDeveloperRepository repository = PritaliaModel.getDeveloperRepository();
			Solution solution = repository.getSolution(solutionMetaData.getName());
			List<Solution> modules = new ArrayList<Solution>();
			// Modules missing from the developer repository are reported and left out of the
			// stream, and the build goes on.
			for (String name : solution.getModulesNames())
			{
				Solution module = repository.getSolution(name);
				if (module == null) page.runOnDisplay("Missing module: " + name);
				else modules.add(module);
			}
			File folder = new File(path);
			// Creates the folder and any missing parents; if that fails, opening the stream file
			// below throws and the error is reported.
			folder.mkdirs();
			// the order in which J2DBRuntimeClient.startupApplication reads it
			ObjectOutputStream oos = new ObjectOutputStream(
				new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(new File(folder, STREAM_FILE_NAME)))));
			oos.writeObject(Settings.getInstance());
			oos.writeObject(solution);
			// The count comes before the array, and the array is written only when the count is
			// above zero. A reader must read the count first and skip the array when it is zero.
			oos.writeInt(modules.size());
			if (modules.size() > 0) oos.writeObject(modules.toArray(new Solution[modules.size()]));
			oos.close();

			// Finds the file or folder that the runtime client class was loaded from and copies it
			// into the target under its own name.
			File client = new File(J2DBRuntimeClient.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			if (!page.copyDirectory(client, new File(folder, client.getName())))
			{
				page.runOnDisplay("The runtime client could not be copied from " + client);
			}
			if (!patternChanged) page.runOnDisplay("Built with the default pattern into " + folder);
		}
		catch (Exception e)
		{
			PritaliaLog.logError(e);
			page.runOnDisplay(e.toString());
		}
		return Status.OK_STATUS;
	}
}
