/* Plain stand-in of the Eclipse debug UI (runs only inside Eclipse). */
package org.eclipse.debug.ui;

public interface ILaunchGroup {

	String getIdentifier();
}
