/*
 * Binds the shared run-modes preference page to the WebLogic 8 plug-in's store, and gives it a
 * WebLogic 8 server built on that plug-in's settings.
 */
package com.privavik.eclipse.easie.weblogic8;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherModesPreferencePage;

public class Weblogic8ModesPreferencePage extends WeblogicLauncherModesPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic8Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic8Server();
	}
}
