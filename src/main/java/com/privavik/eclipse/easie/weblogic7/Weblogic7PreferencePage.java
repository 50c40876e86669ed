/*
 * Fits the shared WebLogic preference page to a WebLogic 7 install: its store and server come from
 * the WebLogic 7 plug-in, and it supplies the version prefix, policy file and domain paths.
 */
package com.privavik.eclipse.easie.weblogic7;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherPreferencePage;

import java.io.File;

public class Weblogic7PreferencePage extends WeblogicLauncherPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic7Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic7Server();
	}

	protected String getServerVersionPrefix() {
		return "weblogic70";
	}

	protected String getSecurityPolicyFileLocation(String weblogicServerHome) {
		return weblogicServerHome + File.separator + "server" + File.separator + "lib" + File.separator + "weblogic.policy";
	}

	protected String getDomainDirectoryLocation(String beaHome, String weblogicServerHome) {
		// Unlike versions 8 to 10, there is no domains level here: /bea gives /bea/user_projects.
		return beaHome + File.separator + "user_projects";
	}
}
