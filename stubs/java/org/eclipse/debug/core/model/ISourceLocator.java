/* Plain stand-in of the Eclipse debug core (runs only inside Eclipse). */
package org.eclipse.debug.core.model;

/**
 * Has no getSourceElement, unlike Eclipse's.
 */
public interface ISourceLocator {
}
