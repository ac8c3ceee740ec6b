// Stand-in for the developer IDE's tree select viewer: a plain tree viewer; its button and dialog texts are not shown.
package com.pritalia.eclipse.ui.views;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class TreeSelectViewer extends TreeViewer
{
	public TreeSelectViewer(Composite parent, int style)
	{
		super(parent, style | SWT.SINGLE | SWT.BORDER);
	}

	public void setButtonText(String text)
	{
	}

	public void setTitleText(String text)
	{
	}

	public void setName(String name)
	{
	}
}
