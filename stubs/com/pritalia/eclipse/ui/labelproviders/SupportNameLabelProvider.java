// Stand-in for the developer IDE's label provider: it shows the names of root objects.
package com.pritalia.eclipse.ui.labelproviders;

import com.pritalia.j2db.persistence.RootObjectMetaData;

import org.eclipse.jface.viewers.LabelProvider;

public class SupportNameLabelProvider extends LabelProvider
{
	public static final SupportNameLabelProvider INSTANCE_DEFAULT_NONE = new SupportNameLabelProvider();

	@Override
	public String getText(Object element)
	{
		return element instanceof RootObjectMetaData ? ((RootObjectMetaData)element).getName() : String.valueOf(element);
	}
}
