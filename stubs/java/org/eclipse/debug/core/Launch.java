/* Plain stand-in of the Eclipse debug core (runs only inside Eclipse). */
package org.eclipse.debug.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.debug.core.model.ISourceLocator;

public class Launch {

	private String mode;
	private Map attributes = new HashMap();
	private Process process;

	/**
	 * The stand-in keeps only the mode; nothing here reads the configuration or the locator.
	 */
	public Launch(ILaunchConfiguration configuration, String mode, ISourceLocator locator) {
		this.mode = mode;
	}

	public String getLaunchMode() {
		return mode;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getAttribute(String key) {
		return (String) attributes.get(key);
	}

	public void addProcess(Process process) {
		// Replaces any earlier process; Eclipse's Launch keeps them all.
		this.process = process;
	}

	public Process[] getProcesses() {
		return process == null ? new Process[0] : new Process[] { process };
	}
}
