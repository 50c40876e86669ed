/* Plain stand-in of the Eclipse workbench (runs only inside Eclipse). */
package org.eclipse.ui;

public interface IStartup {

	void earlyStartup();
}
