// Stand-in for the developer IDE's content provider: an array given as input is a flat tree.
package com.pritalia.eclipse.ui.dialogs;

import org.eclipse.jface.viewers.ITreeContentProvider;

public class FlatTreeContentProvider implements ITreeContentProvider
{
	public static final FlatTreeContentProvider INSTANCE = new FlatTreeContentProvider();

	public Object[] getElements(Object input)
	{
		return (Object[])input;
	}

	public Object[] getChildren(Object parent)
	{
		return new Object[0];
	}

	public Object getParent(Object element)
	{
		return null;
	}

	public boolean hasChildren(Object element)
	{
		return false;
	}
}
