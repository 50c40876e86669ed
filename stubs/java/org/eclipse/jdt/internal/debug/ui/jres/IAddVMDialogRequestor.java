/* Plain stand-in of Eclipse JDT debug UI (runs only inside Eclipse). */
package org.eclipse.jdt.internal.debug.ui.jres;

import org.eclipse.jdt.launching.IVMInstall;

public interface IAddVMDialogRequestor {

	boolean isDuplicateName(String name);

	void vmAdded(IVMInstall vm);
}
