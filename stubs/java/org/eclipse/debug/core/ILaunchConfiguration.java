/* Plain stand-in of the Eclipse debug core (runs only inside Eclipse). */
package org.eclipse.debug.core;

import java.util.Map;

public interface ILaunchConfiguration {

	String getName();

	/**
	 * Eclipse's throws CoreException; this one declares none.
	 */
	Map getAttributes();
}
