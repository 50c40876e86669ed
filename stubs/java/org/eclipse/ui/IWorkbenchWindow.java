/* Plain stand-in of the Eclipse workbench (runs only inside Eclipse). */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow {

	Shell getShell();
}
