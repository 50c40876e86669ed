/* Plain stand-in of the Eclipse workbench (runs only inside Eclipse). */
package org.eclipse.ui.dialogs;

import java.util.Iterator;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class PreferencesUtil {

	/**
	 * A dialog on the workbench's pages, opened on the given page, which is made here.
	 */
	public static PreferenceDialog createPreferenceDialogOn(Shell shell, String preferencePageId,
			String[] displayedIds, Object data) {
		PreferenceManager manager = PlatformUI.getWorkbench().getPreferenceManager();
		for (Iterator it = manager.getElements(PreferenceManager.PRE_ORDER).iterator(); it.hasNext();) {
			IPreferenceNode node = (IPreferenceNode) it.next();
			if (node.getId().equals(preferencePageId) && node.getPage() == null) {
				node.createPage();
			}
		}
		// Ignores displayedIds and data; Eclipse shows only the listed pages.
		PreferenceDialog dialog = new PreferenceDialog(shell, manager);
		dialog.setSelectedNode(preferencePageId);
		return dialog;
	}
}
