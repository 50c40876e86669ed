/*
 * Binds the shared run-modes preference page to the WebLogic 6 plug-in's store, and gives it a
 * WebLogic 6 server built on that plug-in's settings.
 */
package com.privavik.eclipse.easie.weblogic6;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherModesPreferencePage;

public class Weblogic6ModesPreferencePage extends WeblogicLauncherModesPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic6Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic6Server();
	}
}
