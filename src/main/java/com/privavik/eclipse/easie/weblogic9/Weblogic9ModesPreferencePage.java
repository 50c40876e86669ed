/*
 * Binds the shared run-modes preference page to the WebLogic 9 plug-in's store, and gives it a
 * WebLogic 9 server built on that plug-in's settings.
 */
package com.privavik.eclipse.easie.weblogic9;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherModesPreferencePage;

public class Weblogic9ModesPreferencePage extends WeblogicLauncherModesPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic9Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic9Server();
	}
}
