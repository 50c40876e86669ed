/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

public interface IVMInstallChangedListener {

	void defaultVMInstallChanged(IVMInstall previous, IVMInstall current);

	void vmChanged(PropertyChangeEvent event);

	void vmAdded(IVMInstall vm);

	void vmRemoved(IVMInstall vm);
}
