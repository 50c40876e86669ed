/* Replacement of the EASIE core (not available): the base of its app-server plug-ins. */
package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.JavaVMUtility;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.osgi.framework.Bundle;

public class EASIEPlugin {

	/** The first plug-in constructed. */
	private static EASIEPlugin defaultPlugin;

	private IPluginDescriptor descriptor;
	private PreferenceStore preferenceStore;
	private File preferenceFile;
	private ResourceBundle resourceBundle;

	/**
	 * Prints each status to standard output instead of adding it to the workspace's .metadata/.log
	 * as Eclipse's log does. getBundle gives null, and listeners are dropped, so no log listener
	 * is ever called.
	 */
	private ILog log = new ILog() {
		public void log(IStatus status) {
			System.out.println("[" + status.getPlugin() + "] " + status.getMessage());
			if (status.getException() != null) {
				status.getException().printStackTrace(System.out);
			}
		}

		public Bundle getBundle() {
			return null;
		}

		public void addLogListener(ILogListener listener) {
		}

		public void removeLogListener(ILogListener listener) {
		}
	};

	public EASIEPlugin(IPluginDescriptor descriptor) {
		this.descriptor = descriptor;
		if (defaultPlugin == null) {
			defaultPlugin = this;
		}
	}

	public static EASIEPlugin getDefault() {
		return defaultPlugin;
	}

	public IPluginDescriptor getDescriptor() {
		return descriptor;
	}

	public ILog getLog() {
		return log;
	}

	public void log(String message) {
		getLog().log(new Status(IStatus.INFO, descriptor.getUniqueIdentifier(), message));
	}

	public void startup() throws CoreException {
	}

	/**
	 * The plug-in's store, kept as Eclipse's -data workspace keeps it, in
	 * .metadata/.plugins/&lt;plug-in id&gt;/pref_store.ini under the workspace folder that the system
	 * property osgi.instance.area names (by default ~/workspace); loaded when first asked for.
	 */
	public IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			String workspace = System.getProperty("osgi.instance.area", System.getProperty("user.home") + "/workspace");
			preferenceFile = new File(workspace, ".metadata/.plugins/" + descriptor.getUniqueIdentifier() + "/pref_store.ini");
			preferenceStore = new PreferenceStore(preferenceFile.getPath());
			try {
				if (preferenceFile.exists()) {
					preferenceStore.load();
				}
			} catch (IOException e) {
				log("Can't read the preferences " + preferenceFile + ": " + e);
			}
		}
		return preferenceStore;
	}

	public void savePluginPreferences() {
		if (preferenceStore != null && preferenceStore.needsSaving()) {
			try {
				preferenceFile.getParentFile().mkdirs();
				preferenceStore.save();
			} catch (IOException e) {
				log("Can't save the preferences " + preferenceFile + ": " + e);
			}
		}
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public void setResourceBundle(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	/**
	 * @return the JDK prompt while JDK_INSTALLATION_NAME names no installed full JDK, else null
	 */
	public String isConfigured() {
		if (!JavaVMUtility.vmIsFullJDK(getPreferenceStore().getString("JDK_INSTALLATION_NAME"))) {
			return resourceBundle != null ? resourceBundle.getString("prompt.jdkInstallationName") : "prompt.jdkInstallationName";
		}
		return null;
	}
}
