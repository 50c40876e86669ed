/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

import java.io.File;

public abstract class AbstractVMInstall implements IVMInstall {

	private IVMInstallType type;
	private String id;
	private String name;
	private File location;

	public AbstractVMInstall(IVMInstallType type, String id) {
		this.type = type;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unlike JDT, renaming here sends no change event to the install-changed listeners.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public File getInstallLocation() {
		return location;
	}

	public void setInstallLocation(File location) {
		this.location = location;
	}

	public IVMInstallType getVMInstallType() {
		return type;
	}
}
