/*
 * Fits the shared WebLogic preference page to a WebLogic 8 install: its store and server come from
 * the WebLogic 8 plug-in, and it supplies the version prefix, policy file and domain paths.
 */
package com.privavik.eclipse.easie.weblogic8;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherPreferencePage;

import java.io.File;

public class Weblogic8PreferencePage extends WeblogicLauncherPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic8Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic8Server();
	}

	protected String getServerVersionPrefix() {
		return "weblogic81";
	}

	protected String getSecurityPolicyFileLocation(String weblogicServerHome) {
		return weblogicServerHome + File.separator + "server" + File.separator + "lib" + File.separator + "weblogic.policy";
	}

	/**
	 * The server home is unused. /bea gives /bea/user_projects/domains.
	 */
	protected String getDomainDirectoryLocation(String beaHome, String weblogicServerHome) {
		return beaHome + File.separator + "user_projects" + File.separator + "domains";
	}
}
