// Stand-in for the SWT GroupLayout add-on, which no registry serves: it lays the children out in one column,
// each as wide as the composite; the groups and sizes are taken and not used.
package org.eclipse.swt.layout.grouplayout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class GroupLayout extends Layout
{
	private static final int GAP = 5;

	public static final int LEADING = 1;
	public static final int TRAILING = 2;
	public static final int BASELINE = 3;
	public static final int DEFAULT_SIZE = -1;
	public static final int PREFERRED_SIZE = -2;

	public GroupLayout(Composite composite)
	{
	}

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache)
	{
		Point size = new Point(0, GAP);
		for (Control child : composite.getChildren())
		{
			Point p = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			size.x = Math.max(size.x, p.x + 2 * GAP);
			size.y += p.y + GAP;
		}
		return size;
	}

	@Override
	protected void layout(Composite composite, boolean flushCache)
	{
		Rectangle area = composite.getClientArea();
		int y = area.y + GAP;
		for (Control child : composite.getChildren())
		{
			int height = child.computeSize(area.width - 2 * GAP, SWT.DEFAULT, flushCache).y;
			child.setBounds(area.x + GAP, y, area.width - 2 * GAP, height);
			y += height + GAP;
		}
	}

	/**
	 * The alignment is ignored and the group records nothing, unlike SWT's GroupLayout, whose
	 * parallel groups align their children to the leading edge, the trailing edge or the baseline.
	 */
	public Group createParallelGroup(int alignment)
	{
		return new Group();
	}

	public Group createSequentialGroup()
	{
		return new Group();
	}

	public void setHorizontalGroup(Group group)
	{
	}

	public void setVerticalGroup(Group group)
	{
	}

	public class Group
	{
		public Group add(Control control)
		{
			return this;
		}

		public Group add(Control control, int min, int pref, int max)
		{
			return this;
		}

		public Group add(Group group)
		{
			return this;
		}

		public Group add(int min, int pref, int max)
		{
			return this;
		}

		public Group addContainerGap()
		{
			return this;
		}

		public Group addPreferredGap(int style)
		{
			return this;
		}
	}
}
