/* Replacement of the maker's core library (not available): UI helpers. */
package com.privavik.eclipse.core.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UIUtil {

	public static Shell getActiveShell() {
		return Display.getDefault().getActiveShell();
	}
}
