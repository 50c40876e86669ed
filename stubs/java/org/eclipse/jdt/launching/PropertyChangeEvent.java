/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

import java.util.EventObject;

public class PropertyChangeEvent extends EventObject {

	/**
	 * Carries no property or values, unlike Eclipse's.
	 */
	public PropertyChangeEvent(Object source) {
		super(source);
	}
}
