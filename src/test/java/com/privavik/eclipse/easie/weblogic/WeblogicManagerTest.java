/*
 * Tests a fresh plug-in's one-time conversion of space-separated path settings into semicolon
 * lists at start-up. It also checks how WeblogicManager turns the settings into VM, classpath and
 * shutdown arguments.
 */
package com.privavik.eclipse.easie.weblogic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privavik.eclipse.easie.core.EASIEHost;
import com.privavik.eclipse.easie.weblogic6.Weblogic6Plugin;
import com.privavik.eclipse.easie.weblogic8.Weblogic8Plugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.Test;

/** Start-up and the argument rules that WeblogicConstant's arrays rest on. */
public class WeblogicManagerTest {

	@Test
	public void startupConvertsOldPathSettingsOnce() throws Exception {
		TestHost.get();
		// A plug-in built on its own test descriptor gets its own store, so the old-format value
		// below affects no other test.
		WeblogicLauncherPlugin plugin = new WeblogicLauncherPlugin(EASIEHost.createDescriptor("test.startup", null));
		assertEquals("BEA home directory", plugin.getResourceString("prompt.beahome"));
		IPreferenceStore store = plugin.getPreferenceStore();
		// Old format: entries separated by spaces, with a name that contains a space wrapped in
		// quotes.
		store.setValue("PREPEND_CLASSPATH", "a.jar \"b c.jar\"");
		TestHost.console();
		// Conversion turns "a.jar \"b c.jar\"" into "a.jar;b c.jar", clears the old key and logs
		// the key it changed.
		plugin.earlyStartup();
		assertEquals("a.jar;b c.jar", store.getString("PREPEND_CLASSPATH1"));
		assertEquals("", store.getString("PREPEND_CLASSPATH"));
		assertTrue(TestHost.console().contains("Updated 1.0.8 path preference: PREPEND_CLASSPATH"));
		// The old key is now empty, so a second start-up must convert nothing and print nothing.
		plugin.startup();
		assertFalse(TestHost.console().contains("Updated"));
		// Entries are split on semicolons, and any entry with a space is quoted again: b c.jar
		// becomes "b c.jar".
		String[] classpath = new WeblogicManager(plugin).getClasspathArgs();
		assertEquals("a.jar", classpath[0]);
		assertEquals("\"b c.jar\"", classpath[1]);
	}

	@Test
	public void argumentsLeaveOutEmptySettingsAndQuoteSpaces() throws Exception {
		TestHost.get();
		IPreferenceStore store = TestHost.configure(Weblogic8Plugin.getDefault().getPreferenceStore(), 8);
		// A space in the BEA home makes the whole -D argument quoted, not just its value.
		store.setValue("BEA_HOME", "/opt/bea home");
		store.setValue("OPT_CLASSPATH1", "/x/one.jar;/x/two jar");
		WeblogicManager manager = new WeblogicManager(Weblogic8Plugin.getDefault());
		List vmArgs = Arrays.asList(manager.getStartupVMArgs());
		assertTrue(vmArgs.contains("\"-Dbea.home=/opt/bea home\""));
		assertTrue(vmArgs.contains("-Dweblogic.Name=myserver"));
		// No login config setting is given, so no argument for it is expected.
		assertFalse(vmArgs.toString().contains("login.config"));
		String root = store.getString("ROOT_DIRECTORY");
		// JDK_HOME is not set yet, so tools.jar is left out
		assertArrayEquals(new String[] { root + "/lib/weblogic_sp.jar", root + "/lib/weblogic.jar",
				root + "/server/lib/weblogic_sp.jar", root + "/server/lib/weblogic.jar", "/x/one.jar", "\"/x/two jar\"" },
				manager.getClasspathArgs());
		assertEquals(Arrays.asList("-url", "t3://" + store.getString("HOST_AND_PORT"), "-password", "secret", "-username",
				"weblogic", "FORCESHUTDOWN"), Arrays.asList(manager.getShutdownProgramArgs()));
		// The same manager built for WebLogic 6 ends with SHUTDOWN instead of FORCESHUTDOWN.
		TestHost.configure(Weblogic6Plugin.getDefault().getPreferenceStore(), 6);
		String[] wls6 = new WeblogicManager(Weblogic6Plugin.getDefault()).getShutdownProgramArgs();
		assertEquals("SHUTDOWN", wls6[wls6.length - 1]);
	}
}
