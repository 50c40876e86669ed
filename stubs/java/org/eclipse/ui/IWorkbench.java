/* Plain stand-in of the Eclipse workbench (runs only inside Eclipse). */
package org.eclipse.ui;

import org.eclipse.jface.preference.PreferenceManager;

public interface IWorkbench {

	IWorkbenchWindow getActiveWorkbenchWindow();

	/**
	 * The preference pages registered from the manifests; a page's path is its category and id,
	 * joined by '/'.
	 */
	PreferenceManager getPreferenceManager();
}
