/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

import java.io.File;

public interface IVMInstall {

	String getId();

	String getName();

	void setName(String name);

	File getInstallLocation();

	void setInstallLocation(File location);

	IVMInstallType getVMInstallType();
}
