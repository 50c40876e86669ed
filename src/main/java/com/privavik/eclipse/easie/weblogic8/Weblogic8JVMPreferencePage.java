/*
 * Binds the shared JVM preference page to the WebLogic 8 plug-in, so its fields load from and save
 * to that plug-in's own store.
 */
package com.privavik.eclipse.easie.weblogic8;

import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherJVMPreferencePage;

public class Weblogic8JVMPreferencePage extends WeblogicLauncherJVMPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic8Plugin.getDefault();
	}
}
