/*
 * Fits the shared WebLogic preference page to a WebLogic 6 install. Here the policy file has no
 * server folder in its path, and the domain directory is the server home itself rather than a
 * folder under the BEA home.
 */
package com.privavik.eclipse.easie.weblogic6;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;
import com.privavik.eclipse.easie.weblogic.preference.WeblogicLauncherPreferencePage;

import java.io.File;

public class Weblogic6PreferencePage extends WeblogicLauncherPreferencePage {

	protected void initPreferenceStore() {
		setPreferenceStore(getPlugin().getPreferenceStore());
	}

	protected WeblogicLauncherPlugin getPlugin() {
		return Weblogic6Plugin.getDefault();
	}

	protected IAppServer getServer() {
		return new Weblogic6Server();
	}

	protected String getServerVersionPrefix() {
		return "wlserver6";
	}

	/**
	 * With home /bea/wlserver6 this gives /bea/wlserver6/lib/weblogic.policy.
	 */
	protected String getSecurityPolicyFileLocation(String weblogicServerHome) {
		return weblogicServerHome + File.separator + "lib" + File.separator + "weblogic.policy";
	}

	/**
	 * beaHome is unused. A null home gives an empty string, not the text null that concatenation
	 * would produce.
	 */
	protected String getDomainDirectoryLocation(String beaHome, String weblogicServerHome) {
		// the WebLogic 6 home holds the domain's config folder
		return weblogicServerHome != null ? weblogicServerHome : "";
	}
}
