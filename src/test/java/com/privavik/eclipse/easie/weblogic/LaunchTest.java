/*
 * Drives a real WebLogic 8 start against a stub BEA home and checks what the console shows. It
 * covers the command line, the working directory, a failed and then a successful shutdown, a debug
 * start, and the launch configuration.
 */
package com.privavik.eclipse.easie.weblogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic8.Weblogic8Plugin;
import com.privavik.eclipse.easie.weblogic8.Weblogic8Server;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Start, debug, stop and launch configurations of WebLogic 8, on a laid-out BEA home. */
public class LaunchTest {

	private IPreferenceStore store;
	private IAppServer server;

	@Before
	public void configure() throws Exception {
		// Loading the plug-ins first is what makes Weblogic8Plugin.getDefault non-null, because
		// only the plug-in's constructor sets it.
		TestHost.get();
		store = TestHost.configure(Weblogic8Plugin.getDefault().getPreferenceStore(), 8);
		server = new Weblogic8Server();
		// Drains earlier output, so each test reads only what it printed itself.
		TestHost.console();
	}

	@After
	public void endProcesses() {
		// Kills every child process and waits for each to end, so no server outlives its test or
		// keeps its port.
		ProcessHandle.current().descendants().forEach(process -> {
			process.destroyForcibly();
			process.onExit().join();
		});
	}

	@Test
	public void startRunsTheServerWithTheSettingsAndStopEndsIt() throws Exception {
		// The expected command line puts the prepend entry first and the optional entry after
		// weblogic.jar.
		store.setValue("PREPEND_CLASSPATH1", "/opt/pre.jar");
		store.setValue("OPT_CLASSPATH1", "/opt/post.jar");
		server.start();
		String domain = store.getString("DOMAIN_DIRECTORY") + "/mydomain";
		String out = TestHost.awaitConsole("listening on port");
		assertTrue(out, out.contains("<Server myserver of domain mydomain is running in " + domain + ", listening on port "));
		assertTrue(out.contains("Launch (run): "));
		assertTrue(out.contains(" -classpath /opt/pre.jar:"));
		assertTrue(out.contains("/server/lib/weblogic.jar:/opt/post.jar "));
		assertTrue(out.contains(" -Djava.library.path=" + System.getProperty("java.home") + "/bin:"));
		assertTrue(out.contains(" -Dweblogic.management.username=weblogic -Dweblogic.management.password=secret "));
		// The first child of the test JVM is taken to be the started server.
		ProcessHandle weblogic = ProcessHandle.current().children().findFirst().get();
		// This reads the process's working directory from /proc, so the check only runs on Linux.
		assertEquals(domain, Files.readSymbolicLink(Paths.get("/proc/" + weblogic.pid() + "/cwd")).toString());

		// A wrong password makes weblogic.Admin exit with code 1. The dialog closer is armed
		// before shutdown, so it is already polling when the error dialog opens.
		store.setValue("ADMIN_PASSWORD", "wrong");
		List<String> titles = new ArrayList<String>();
		TestHost.closeNextDialog(titles);
		server.shutdown();
		assertEquals(Arrays.asList("Error stopping WebLogic"), titles);
		out = TestHost.console();
		assertTrue(out, out.contains("Refused: wrong user name or password"));
		assertTrue(out.contains("Error stopping WebLogic: weblogic.Admin ended with exit code 1"));
		assertTrue(weblogic.isAlive());

		store.setValue("ADMIN_PASSWORD", "secret");
		server.shutdown();
		// A TimeoutException after 20 s fails the test if the server does not exit.
		weblogic.onExit().get(20, TimeUnit.SECONDS);
		assertTrue(TestHost.awaitConsole("FORCESHUTDOWN of server myserver: done").contains(" FORCESHUTDOWN"));
	}

	@Test
	public void debugStartAddsTheDebuggerAgent() throws Exception {
		// Passing true starts in debug mode, which adds a JDWP agent on an ephemeral localhost
		// port.
		server.start(true);
		String out = TestHost.awaitConsole("listening on port");
		assertTrue(out, out.contains("Launch (debug): "));
		assertTrue(out.contains(" -agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=localhost:0 "));
		assertTrue(out.contains("Listening for transport dt_socket at address: "));
	}

	@Test
	public void launchConfigurationHoldsWhatAStartUsesInTheStoredMode() throws Exception {
		// The stored flag alone picks the launch mode of a new configuration: true gives debug and
		// false gives run.
		store.setValue("START_IS_DEBUG", true);
		assertNull(server.getValidationMessage());
		Map attributes = server.createLaunchConfiguration().getAttributes();
		assertEquals("weblogic.Server", attributes.get("org.eclipse.jdt.launching.MAIN_TYPE"));
		assertEquals("debug", attributes.get("org.eclipse.debug.core.launchMode"));
		assertEquals(store.getString("DOMAIN_DIRECTORY") + "/mydomain", attributes.get("org.eclipse.jdt.launching.WORKING_DIRECTORY"));
		assertTrue(((String) attributes.get("org.eclipse.jdt.launching.CLASSPATH")).endsWith("/server/lib/weblogic.jar"));
		assertTrue(((String) attributes.get("org.eclipse.jdt.launching.VM_ARGUMENTS")).contains("-Dweblogic.Name=myserver"));
		assertEquals("WebLogic 8", server.createLaunchConfiguration().getName());
		store.setValue("START_IS_DEBUG", false);
		assertEquals("run", server.createLaunchConfiguration().getAttributes().get("org.eclipse.debug.core.launchMode"));
	}
}
