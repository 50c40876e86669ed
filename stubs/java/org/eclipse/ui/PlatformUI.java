/* Plain stand-in of the Eclipse workbench (runs only inside Eclipse). */
package org.eclipse.ui;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class PlatformUI {

	private static final PreferenceManager preferenceManager = new PreferenceManager('/');

	private static final IWorkbench workbench = new IWorkbench() {
		public IWorkbenchWindow getActiveWorkbenchWindow() {
			// Each call wraps the display's active shell in a new window that is never null,
			// whereas the workbench returns null when no window is active or when called off the
			// UI thread.
			return new IWorkbenchWindow() {
				public Shell getShell() {
					return Display.getDefault().getActiveShell();
				}
			};
		}

		public PreferenceManager getPreferenceManager() {
			return preferenceManager;
		}
	};

	public static IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * What the workbench does for each page of an org.eclipse.ui.preferencePages extension.
	 */
	public static void addPreferencePage(String id, String name, String className, String category) {
		IPreferenceNode node = new WorkbenchPreferenceNode(id, name, className);
		if (category == null || !preferenceManager.addTo(category, node)) {
			preferenceManager.addToRoot(node);
		}
	}

	/**
	 * Makes its page from the class, and calls init(workbench) before the page is shown.
	 */
	private static class WorkbenchPreferenceNode extends PreferenceNode {

		private String className;

		WorkbenchPreferenceNode(String id, String name, String className) {
			super(id, name, null, null);
			this.className = className;
		}

		public void createPage() {
			IWorkbenchPreferencePage page;
			try {
				page = (IWorkbenchPreferencePage) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Can't make the page " + className, e);
			}
			try {
				page.init(workbench);
			} catch (RuntimeException e) {
				throw new IllegalStateException("The page " + getId() + " refused to open: " + e.getMessage(), e);
			}
			page.setTitle(getLabelText());
			setPage(page);
		}
	}
}
