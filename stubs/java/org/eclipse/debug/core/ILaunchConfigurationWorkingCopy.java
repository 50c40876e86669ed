/* Plain stand-in of the Eclipse debug core (runs only inside Eclipse). */
package org.eclipse.debug.core;

public interface ILaunchConfigurationWorkingCopy extends ILaunchConfiguration {

	void setAttribute(String attributeName, Object value);
}
