/*
 * Tests the two-way mapping between JSP paths and generated class names, plus the server facts
 * that EASIE reads from a configured WebLogic 8 store.
 */
package com.privavik.eclipse.easie.weblogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privavik.eclipse.easie.weblogic8.Weblogic8Plugin;
import com.privavik.eclipse.easie.weblogic8.Weblogic8Server;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** JSP names and the server facts EASIE reads. */
public class WeblogicServerTest {

	@Test
	public void jspNamesMapBothWays() throws Exception {
		TestHost.get();
		WeblogicServer server = new Weblogic8Server();
		// Names are lower-cased, directories become _dir packages, and the file stem gets a __
		// prefix. '-' becomes _45_, its character code, so /Dir/A-b.jsp maps to
		// jsp_servlet._dir.__a_45_b.
		assertEquals("jsp_servlet.__index", server.javaClassnameNameForJspPath("index.jsp"));
		assertEquals("jsp_servlet._dir.__a_45_b", server.javaClassnameNameForJspPath("/Dir/A-b.jsp"));
		assertEquals("/Dir/A-b.jsp", server.jspPathForJavaClassname("jsp_servlet._dir.__a_45_b"));
		// A class name that does not follow the JSP pattern comes back unchanged.
		assertEquals("jsp_servlet.other", server.jspPathForJavaClassname("jsp_servlet.other"));
		StringBuffer longPath = new StringBuffer("/");
		// The loop stops at 502 characters ("/" plus 501 a's), a length for which no class name is
		// expected.
		while (longPath.length() <= 501) {
			longPath.append('a');
		}
		assertNull(server.javaClassnameNameForJspPath(longPath.toString()));
		assertTrue(server.isProducedBy("jsp_servlet.__index"));
		// Only the exact jsp_servlet package counts. A package that merely starts with that text
		// does not.
		assertFalse(server.isProducedBy("jsp_servletx.Index"));
	}

	@Test
	public void serverFactsComeFromTheSettings() throws Exception {
		TestHost.get();
		IPreferenceStore store = TestHost.configure(Weblogic8Plugin.getDefault().getPreferenceStore(), 8);
		// Address and port are expected to be split at the colon of this setting.
		store.setValue("HOST_AND_PORT", "wls.example:7101");
		WeblogicServer server = new Weblogic8Server();
		assertTrue(server.isConfigured());
		String domain = store.getString("DOMAIN_DIRECTORY") + "/mydomain";
		// Both deployment kinds are expected in the same applications folder of the domain,
		// whatever index is passed.
		assertEquals(domain + "/applications", server.getPackagedDeploymentLocation(0));
		assertEquals(domain + "/applications", server.getExplodedDeploymentLocation(1));
		assertEquals("wls.example", server.getServerAddress());
		assertEquals("7101", server.getServerPort());
		// A display is created before the image is loaded, as SWT images need one.
		Display.getDefault();
		assertNotNull(server.getSmallImage());
		// With stub generation switched on, the ejbc call must not be suppressed.
		store.setValue("GENERATE_EJB_STUBS", true);
		assertFalse(server.shouldSuppressEjbcCall());
	}
}
