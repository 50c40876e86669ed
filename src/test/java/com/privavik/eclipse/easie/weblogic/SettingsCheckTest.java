/*
 * Checks that the settings check reports only the first missing or bad setting. It also checks
 * that, once the check passes, the derived settings hold paths built from the stub home, and that
 * WebLogic 6 requires a config folder in its domain directory.
 */
package com.privavik.eclipse.easie.weblogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic6.Weblogic6Plugin;
import com.privavik.eclipse.easie.weblogic6.Weblogic6Server;
import com.privavik.eclipse.easie.weblogic8.Weblogic8Plugin;
import com.privavik.eclipse.easie.weblogic8.Weblogic8Server;

import java.io.File;

import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.Test;

/** The settings check gives the first missing or bad setting's prompt. */
public class SettingsCheckTest {

	@Test
	public void eachMissingSettingGivesItsPromptInTurn() throws Exception {
		TestHost.get();
		WeblogicLauncherPlugin plugin = Weblogic8Plugin.getDefault();
		IPreferenceStore store = TestHost.configure(plugin.getPreferenceStore(), 8);
		// Each pair is a setting key and the resource key of its prompt, in the order the check is
		// expected to test them.
		String[][] checks = { { "BEA_HOME", "prompt.beahome" }, { "ROOT_DIRECTORY", "prompt.rootdirectory" },
				{ "ADMIN_USER", "prompt.adminuser" }, { "ADMIN_PASSWORD", "prompt.adminpassword" },
				{ "JDK_INSTALLATION_NAME", "prompt.jdkInstallationName" }, { "SERVER_NAME", "prompt.servername" },
				{ "HOST_AND_PORT", "prompt.hostandport" } };
		String[] values = new String[checks.length];
		// Every value is saved and reset first, so at the start all seven settings are missing at
		// once.
		for (int i = 0; i < checks.length; ++i) {
			values[i] = store.getString(checks[i][0]);
			store.setToDefault(checks[i][0]);
		}
		IAppServer server = new Weblogic8Server();
		// Each pass restores one setting, so the next prompt is reported. With all seven reset,
		// prompt.beahome comes first; after BEA_HOME returns, prompt.rootdirectory comes next.
		for (int i = 0; i < checks.length; ++i) {
			assertEquals(plugin.getResourceString(checks[i][1]), server.getValidationMessage());
			store.setValue(checks[i][0], values[i]);
		}
		// A name that matches no installed VM gets its own message, not the missing-setting
		// prompt. values[4] holds the saved JDK_INSTALLATION_NAME.
		store.setValue("JDK_INSTALLATION_NAME", "no such JDK");
		assertEquals("JDK installation name (a full JDK)", server.getValidationMessage());
		store.setValue("JDK_INSTALLATION_NAME", values[4]);
		// The BEA home itself has no server folder, so using it as the WebLogic home must fail.
		store.setValue("ROOT_DIRECTORY", store.getString("BEA_HOME"));
		assertEquals("WebLogic home directory has no server folder", server.getValidationMessage());
		store.setValue("ROOT_DIRECTORY", values[1]);

		assertNull(server.getValidationMessage());
		String domain = store.getString("DOMAIN_DIRECTORY") + File.separator + "mydomain";
		assertEquals(domain, store.getString("STARTUP_DIR"));
		assertEquals(domain, store.getString("RUNTIME_ROOT_DIRECTORY"));
		assertEquals(System.getProperty("java.home"), store.getString("JDK_HOME"));
		String root = store.getString("ROOT_DIRECTORY");
		// Expected as one quoted, colon-joined string: the JDK bin, then root/bin, then
		// root/server/bin.
		assertEquals("\"" + System.getProperty("java.home") + "/bin:" + root + "/bin:" + root + "/server/bin\"",
				store.getString("LIBRARY_PATH"));
	}

	@Test
	public void weblogic6NeedsAConfigFolderAndRunsInItsDomainDirectory() throws Exception {
		TestHost.get();
		IPreferenceStore store = TestHost.configure(Weblogic6Plugin.getDefault().getPreferenceStore(), 6);
		// Semicolon-separated extra entries are expected to follow the built-in ones with colons,
		// so "/lib a;/lib/b" ends the path as ":/lib a:/lib/b".
		store.setValue("OPT_LIBRARYPATH1", "/lib a;/lib/b");
		String domain = store.getString("DOMAIN_DIRECTORY");
		Weblogic6Server server = new Weblogic6Server();
		assertTrue(server.isConfigured());
		assertEquals(domain, store.getString("RUNTIME_ROOT_DIRECTORY"));
		assertEquals(domain, store.getString("STARTUP_DIR"));
		assertTrue(store.getString("LIBRARY_PATH").endsWith("/server/bin:/lib a:/lib/b\""));
		// File.delete removes only empty directories, so the domain inside config must be deleted
		// before config itself.
		new File(domain, "config/mydomain").delete();
		new File(domain, "config").delete();
		assertEquals("WebLogic 6 domain directory has no config folder", server.getValidationMessage());
	}
}
