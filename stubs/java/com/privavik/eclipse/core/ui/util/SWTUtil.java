/* Replacement of the maker's core library (not available): SWT helpers. */
package com.privavik.eclipse.core.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SWTUtil {

	public static void createVerticalSpacer(Composite parent, int span) {
		Label spacer = new Label(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = span;
		spacer.setLayoutData(gd);
	}

	public static Button createPushButton(Composite parent, String label, Image image) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.setImage(image);
		button.setLayoutData(new GridData());
		return button;
	}

	public static Shell getShell(Control control) {
		return control.getShell();
	}

	public static void postOnDisplayQueue(Runnable runnable) {
		Display.getDefault().asyncExec(runnable);
	}
}
