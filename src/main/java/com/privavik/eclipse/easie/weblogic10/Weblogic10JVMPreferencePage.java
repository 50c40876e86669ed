/*
 * Binds the shared JVM preference page to the WebLogic 10 plug-in, so its fields load from and
 * save to that plug-in's own store.
 */
package com.privavik.eclipse.easie.weblogic10;

import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherJVMPreferencePage;

public class Weblogic10JVMPreferencePage extends WeblogicLauncherJVMPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic10Plugin.getDefault();
	}
}
