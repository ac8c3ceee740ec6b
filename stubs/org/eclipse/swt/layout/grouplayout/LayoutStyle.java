// Stand-in for the SWT GroupLayout add-on, which no registry serves: the kinds of gap.
package org.eclipse.swt.layout.grouplayout;

public class LayoutStyle
{
	public static final int RELATED = 0;
}
