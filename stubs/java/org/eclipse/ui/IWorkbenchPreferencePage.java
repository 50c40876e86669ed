/* Plain stand-in of the Eclipse workbench (runs only inside Eclipse). */
package org.eclipse.ui;

import org.eclipse.jface.preference.IPreferencePage;

public interface IWorkbenchPreferencePage extends IPreferencePage {

	void init(IWorkbench workbench);
}
