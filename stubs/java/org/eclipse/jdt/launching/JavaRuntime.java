/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One standard VM type; its first install is the running JVM, named by its folder.
 */
public class JavaRuntime {

	private static final List listeners = new ArrayList();
	private static final StandardVMType standardType = new StandardVMType();

	static {
		File home = new File(System.getProperty("java.home"));
		IVMInstall running = standardType.createVMInstall("0");
		running.setName(home.getName());
		running.setInstallLocation(home);
	}

	/**
	 * Only one type is offered here, whereas JDT lists every type that plug-ins register.
	 */
	public static IVMInstallType[] getVMInstallTypes() {
		return new IVMInstallType[] { standardType };
	}

	/**
	 * This gives the first install, which is the running JVM unless it was disposed; JDT keeps a
	 * chosen default instead.
	 */
	public static IVMInstall getDefaultVMInstall() {
		IVMInstall[] installs = standardType.getVMInstalls();
		return installs.length > 0 ? installs[0] : null;
	}

	public static void addVMInstallChangedListener(IVMInstallChangedListener listener) {
		listeners.add(listener);
	}

	public static void removeVMInstallChangedListener(IVMInstallChangedListener listener) {
		listeners.remove(listener);
	}

	public static void fireVMAdded(IVMInstall vm) {
		IVMInstallChangedListener[] all = (IVMInstallChangedListener[]) listeners.toArray(new IVMInstallChangedListener[0]);
		for (int i = 0; i < all.length; ++i) {
			all[i].vmAdded(vm);
		}
	}

	public static void fireVMRemoved(IVMInstall vm) {
		IVMInstallChangedListener[] all = (IVMInstallChangedListener[]) listeners.toArray(new IVMInstallChangedListener[0]);
		for (int i = 0; i < all.length; ++i) {
			all[i].vmRemoved(vm);
		}
	}

	private static class StandardVMType implements IVMInstallType {

		private List installs = new ArrayList();

		public String getName() {
			return "Standard VM";
		}

		public IVMInstall[] getVMInstalls() {
			return (IVMInstall[]) installs.toArray(new IVMInstall[installs.size()]);
		}

		public IVMInstall createVMInstall(String id) {
			IVMInstall vm = new AbstractVMInstall(this, id) {
			};
			installs.add(vm);
			return vm;
		}

		public void disposeVMInstall(String id) {
			IVMInstall[] all = getVMInstalls();
			for (int i = 0; i < all.length; ++i) {
				if (all[i].getId().equals(id)) {
					installs.remove(all[i]);
					fireVMRemoved(all[i]);
				}
			}
		}
	}
}
