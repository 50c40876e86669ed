/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

/**
 * A VM described but not yet installed.
 */
public class VMStandin extends AbstractVMInstall {

	public VMStandin(IVMInstallType type, String id) {
		super(type, id);
	}

	/**
	 * Adds the install to its type and tells the listeners.
	 */
	public IVMInstall convertToRealVM() {
		IVMInstall realVM = getVMInstallType().createVMInstall(getId());
		realVM.setName(getName());
		realVM.setInstallLocation(getInstallLocation());
		JavaRuntime.fireVMAdded(realVM);
		return realVM;
	}
}
