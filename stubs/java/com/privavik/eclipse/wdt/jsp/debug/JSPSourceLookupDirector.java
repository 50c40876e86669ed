/* Plain stand-in of the JSP debugger's source locator (another product, not available). */
package com.privavik.eclipse.wdt.jsp.debug;

import org.eclipse.debug.core.model.ISourceLocator;

public class JSPSourceLookupDirector implements ISourceLocator {
}
