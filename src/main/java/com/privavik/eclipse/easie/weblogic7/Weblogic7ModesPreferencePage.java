/*
 * Binds the shared run-modes preference page to the WebLogic 7 plug-in's store, and gives it a
 * WebLogic 7 server built on that plug-in's settings.
 */
package com.privavik.eclipse.easie.weblogic7;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherModesPreferencePage;

public class Weblogic7ModesPreferencePage extends WeblogicLauncherModesPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic7Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic7Server();
	}
}
