/*
 * Binds the shared run-modes preference page to the WebLogic 10 plug-in's store, and gives it a
 * WebLogic 10 server built on that same plug-in's settings.
 */
package com.privavik.eclipse.easie.weblogic10;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherModesPreferencePage;

public class Weblogic10ModesPreferencePage extends WeblogicLauncherModesPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic10Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic10Server();
	}
}
