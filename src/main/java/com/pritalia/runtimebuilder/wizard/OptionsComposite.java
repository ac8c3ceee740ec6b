package com.pritalia.runtimebuilder.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The build options: a pattern with its default, and a check of it that shows its state in a status label.
 */
class OptionsComposite extends Composite
{
	static final String DEFAULT_PATTERN = "*";

	private final Text patternText;

	OptionsComposite(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new GridLayout(4, false));
		new Label(this, SWT.NONE).setText("Pattern:");
		patternText = new Text(this, SWT.BORDER);
		patternText.setText(DEFAULT_PATTERN);
		patternText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Button checkButton = new Button(this, SWT.PUSH);
		checkButton.setText("Check");
		Label statusLabel = new Label(this, SWT.NONE);
		statusLabel.setVisible(false);
		checkButton.addSelectionListener(new StatusUpdateListener(this, statusLabel));
	}

	/**
	 * Whether the pattern was changed from its default.
	 */
	boolean checkPattern()
	{
		return !DEFAULT_PATTERN.equals(patternText.getText());
	}
}
