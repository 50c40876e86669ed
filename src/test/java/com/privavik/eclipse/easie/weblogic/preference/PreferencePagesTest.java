/*
 * Opens the WebLogic preference pages one at a time in a real PreferenceDialog and drives their
 * widgets as a user would, checking what reaches the WebLogic 8 preference store and the console.
 * Each test starts from the plug-in store that loadPlugins configures. show keeps the dialog it
 * opens in a field, so that closeDialog can shut it after the test. Widgets are found by type or
 * label with TestHost.find and clicked by firing a Selection event, and dialogs that a page opens
 * are answered in advance through TestHost.onNextDialog or TestHost.closeNextDialog. The family
 * page's links and each page's init are expected to be stopped by the licence check.
 */
package com.privavik.eclipse.easie.weblogic.preference;

import static com.privavik.eclipse.easie.weblogic.TestHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.easie.weblogic.TestHost;
import com.privavik.eclipse.easie.weblogic8.Weblogic8JVMPreferencePage;
import com.privavik.eclipse.easie.weblogic8.Weblogic8ModesPreferencePage;
import com.privavik.eclipse.easie.weblogic8.Weblogic8Plugin;
import com.privavik.eclipse.easie.weblogic8.Weblogic8PreferencePage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The pages, shown in a PreferenceDialog through plain nodes, behind the licence check. */
public class PreferencePagesTest {

	/**
	 * Set by show; null when a test opened no dialog, which is why closeDialog checks it.
	 */
	private PreferenceDialog dialog;
	/**
	 * The WebLogic 8 plug-in's own store: the same store the pages read and write, so the tests
	 * assert against it after performOk.
	 */
	private IPreferenceStore store;

	@Before
	public void loadPlugins() throws Exception {
		TestHost.get();
		store = TestHost.configure(Weblogic8Plugin.getDefault().getPreferenceStore(), 8);
	}

	@After
	public void closeDialog() {
		if (dialog != null) {
			dialog.close();
		}
	}

	/**
	 * Wraps the page in a single root node so the dialog shows only that page. The page's control
	 * exists only once the dialog has opened and built the page, so the control is read after
	 * open.
	 */
	private Composite show(IPreferencePage page) {
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("page", page));
		dialog = new PreferenceDialog(null, manager);
		// Without this, open would block until the dialog closed and the test could not go on to
		// drive the page.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return (Composite) page.getControl();
	}

	/**
	 * Gives the first button whose label matches exactly. When no button matches, the test fails
	 * here with the label it looked for.
	 */
	private static Button button(Composite parent, String text) {
		for (Button button : find(parent, Button.class, new ArrayList<Button>())) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static void click(Button button) {
		// notifyListeners does not change the selection itself, and radio and check listeners read
		// getSelection, so the selection is set first.
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void familyPageLinksToEachVersionsPage() {
		List<Link> links = find(show(new WeblogicFamilyPreferencePage()), Link.class, new ArrayList<Link>());
		// One link for each version from 6 to 10: index i stands for version i + 6, so index 2 is
		// WebLogic 8 and index 4 is WebLogic 10.
		assertEquals(5, links.size());
		for (int i = 0; i < links.size(); ++i) {
			int version = i + 6;
			assertEquals("<a>WebLogic " + version + "</a> server settings", links.get(i).getText());
			try {
				links.get(i).notifyListeners(SWT.Selection, new Event());
				fail("the licence check let the page open");
			} catch (IllegalStateException e) {
				// When a link is followed, the refusal comes back wrapped, and its message names
				// the target page's id, such as
				// com.privavik.eclipse.easie.weblogic8.preferencepage for index 2. The licence
				// message itself is the cause.
				assertTrue(e.getMessage().startsWith("The page com.privavik.eclipse.easie.weblogic" + version + ".preferencepage refused"));
				assertEquals("No valid licence is installed.", e.getCause().getMessage());
			}
		}
	}

	@Test
	public void serverPageFillsFromTheBeaHomeAndTellsTheRegistryOfEnablementChanges() throws Exception {
		// A fresh store configured like the plug-in's store; it only supplies the expected folder
		// values and is never written by the page.
		IPreferenceStore layout = TestHost.configure(new PreferenceStore(), 8);
		// Starts disabled, so that clicking Enabled later is a real change that the registry must
		// hear of.
		store.setValue("SERVER_ENABLEMENT", "false");
		Weblogic8PreferencePage page = new Weblogic8PreferencePage();
		Composite control = show(page);
		// The trailing "/" checks that the derived folders come out equal to the expected ones all
		// the same, with no separator doubled.
		page.beaHomeEditor.setStringValue(layout.getString("BEA_HOME") + "/");
		assertEquals(layout.getString("ROOT_DIRECTORY"), page.weblogicServerHomeEditor.getStringValue());
		assertEquals(layout.getString("DOMAIN_DIRECTORY"), page.domainDirectoryEditor.getStringValue());
		assertEquals(layout.getString("POLICY_FILE"), page.securityFileEditor.getStringValue());
		// Clears what was printed so far. The assertions below rely on console() giving only what
		// was printed since its previous call.
		TestHost.console();
		assertTrue(page.performOk());
		assertEquals(layout.getString("ROOT_DIRECTORY"), store.getString("ROOT_DIRECTORY"));
		assertEquals(layout.getString("POLICY_FILE"), store.getString("POLICY_FILE"));
		assertFalse(TestHost.console().contains("EASIE:"));
		click(button(control, "Enabled"));
		// The first save that turns the server on must reach the registry, which prints "EASIE:
		// WebLogic 8 enabled".
		page.performOk();
		assertTrue(store.getBoolean("SERVER_ENABLEMENT"));
		assertTrue(TestHost.console().contains("EASIE: WebLogic 8 enabled"));
		// Saving again without a change must tell the registry nothing.
		page.performOk();
		assertFalse(TestHost.console().contains("EASIE:"));
	}

	/**
	 * Makes a fake Java home whose bin holds empty files named by tools; bin/javac decides whether
	 * the VM counts as a full JDK. The answer for the add dialog is registered before the Add
	 * button is clicked, because that dialog opens inside the click. It fills the first text field
	 * with the name and the second with the folder, then presses OK.
	 */
	private void addJdk(final Weblogic8JVMPreferencePage page, final String name, String... tools) throws Exception {
		final File home = Files.createTempDirectory("jdk").toFile();
		new File(home, "bin").mkdir();
		for (String tool : tools) {
			new File(home, "bin/" + tool).createNewFile();
		}
		TestHost.onNextDialog(shell -> {
			List<Text> fields = find(shell, Text.class, new ArrayList<Text>());
			fields.get(0).setText(name);
			fields.get(1).setText(home.getPath());
			click(button(shell, "OK"));
		});
		click(page.fJREAddButton);
		// An added VM becomes the combo's selection straight away.
		assertEquals(name, page.fJRECombo.getText());
	}

	@Test
	public void jdkPageTakesAddedJdksKeepsTheChoiceAndStoresIt() throws Exception {
		String running = JavaRuntime.getDefaultVMInstall().getName();
		Weblogic8JVMPreferencePage page = new Weblogic8JVMPreferencePage();
		Composite control = show(page);
		assertEquals(running, page.fJRECombo.getText());
		// This VM has javac, so choosing it leaves the page valid.
		addJdk(page, "full JDK", "java", "javac");
		assertTrue(page.isValid());
		// This VM lacks bin/javac, so choosing it makes the page invalid and gives an error
		// message.
		addJdk(page, "plain JRE", "java");
		assertFalse(page.isValid());
		assertNotNull(page.getErrorMessage());
		page.selectJREComboBoxEntry("full JDK");
		// Removes the JRE through the first VM install type. The combo must drop it and keep the
		// chosen full JDK rather than fall back to another entry.
		JavaRuntime.getVMInstallTypes()[0].disposeVMInstall(JavaVMUtility.getVMInstall("plain JRE").getId());
		assertEquals(-1, page.getVMNameIndex("plain JRE"));
		assertEquals("full JDK", page.fJRECombo.getText());
		// The first text field on the JDK page is taken to be the optional VM arguments, which
		// performOk stores as OPT_VM_ARGS.
		find(control, Text.class, new ArrayList<Text>()).get(0).setText("-Xmx64m");
		page.performOk();
		assertEquals("full JDK", store.getString("JDK_INSTALLATION_NAME"));
		assertEquals("-Xmx64m", store.getString("OPT_VM_ARGS"));
	}

	@Test
	public void launchPageStoresItsChoicesAndChecksTheServerFirst() {
		Weblogic8ModesPreferencePage page = new Weblogic8ModesPreferencePage();
		Composite control = show(page);
		// Both choices are stored by performOk as IS_MANAGED and START_IS_DEBUG.
		click(button(control, "Managed server"));
		click(button(control, "Debug mode"));
		page.performOk();
		assertTrue(store.getBoolean("IS_MANAGED"));
		assertTrue(store.getBoolean("START_IS_DEBUG"));
		List<String> titles = new ArrayList<String>();
		Button create = button(control, "Create launch configuration");
		// Each closeNextDialog records the title of the next dialog and closes it. The three
		// clicks meet three store states in turn: server disabled, then enabled without a server
		// name, then fully set.
		TestHost.closeNextDialog(titles);
		click(create);
		store.setValue("SERVER_ENABLEMENT", true);
		// Puts the server name back to its default, so the second click stops at the settings
		// check with the "Server settings" dialog.
		store.setToDefault("SERVER_NAME");
		TestHost.closeNextDialog(titles);
		click(create);
		store.setValue("SERVER_NAME", "myserver");
		TestHost.console();
		TestHost.closeNextDialog(titles);
		click(create);
		Display display = Display.getDefault();
		// The dialogs are only recorded as the display handles its events, so events are
		// dispatched until three titles arrive or 20000 ms pass.
		for (long end = System.currentTimeMillis() + 20000; titles.size() < 3 && System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		assertEquals(Arrays.asList("Server disabled", "Server settings", "WebLogic 8"), titles);
		// Debug mode was chosen above, so the launch configuration must go to the debug launch
		// group.
		assertTrue(TestHost.console().contains("org.eclipse.debug.ui.launchGroup.debug"));
	}

	@Test
	public void everyPageIsRefusedAtInitWithoutALicence() {
		IWorkbenchPreferencePage[] pages = { new WeblogicFamilyPreferencePage(), new Weblogic8PreferencePage(),
				new Weblogic8JVMPreferencePage(), new Weblogic8ModesPreferencePage() };
		// Here init itself throws the plain licence error, unlike the links, where it comes back
		// as the cause of another exception.
		for (int i = 0; i < pages.length; ++i) {
			try {
				pages[i].init(PlatformUI.getWorkbench());
				fail("the licence check let " + pages[i] + " open");
			} catch (IllegalStateException e) {
				assertEquals("No valid licence is installed.", e.getMessage());
			}
		}
	}
}
