/* Plain stand-in of the Eclipse debug UI (runs only inside Eclipse). */
package org.eclipse.debug.ui;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.Launch;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class DebugUITools {

	public static ILaunchGroup getLaunchGroup(ILaunchConfiguration configuration, final String mode) {
		return new ILaunchGroup() {
			public String getIdentifier() {
				return "org.eclipse.debug.ui.launchGroup." + mode;
			}
		};
	}

	/**
	 * Shows the configuration's name, group and attributes.
	 */
	public static int openLaunchConfigurationDialog(Shell shell, ILaunchConfiguration configuration,
			String groupIdentifier, IStatus status) {
		StringBuffer text = new StringBuffer(groupIdentifier);
		Map attributes = new TreeMap(configuration.getAttributes());
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			text.append('\n').append(it.next());
		}
		System.out.println("Launch configuration " + configuration.getName() + ": " + text);
		MessageDialog.openInformation(shell, configuration.getName(), text.toString());
		// Always 0, Window.OK, whatever the user does; Eclipse returns CANCEL when cancelled.
		return 0;
	}

	/**
	 * Where the Debug view shows a new launch: prints its mode, command line and process id.
	 */
	public static void launchAdded(Launch launch) {
		Process[] processes = launch.getProcesses();
		System.out.println("Launch (" + launch.getLaunchMode() + "): " + launch.getAttribute("org.eclipse.debug.core.ATTR_CMDLINE")
				+ (processes.length > 0 ? " [process " + processes[0].pid() + "]" : ""));
	}
}
