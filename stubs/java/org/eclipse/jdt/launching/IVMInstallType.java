/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

public interface IVMInstallType {

	String getName();

	IVMInstall[] getVMInstalls();

	IVMInstall createVMInstall(String id);

	/**
	 * Removes the install and tells the listeners.
	 */
	void disposeVMInstall(String id);
}
