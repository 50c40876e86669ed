package com.privavik.eclipse.easie.weblogic.preference;

import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.core.ValidatingDirectoryFieldEditor;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import java.io.File;

import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Main server page: enablement, install directories, credentials and policy files. Choosing a BEA
 * home fills in dependent paths.
 */
public abstract class WeblogicLauncherPreferencePage
		extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	private boolean originalEnabledSetting;

	protected DirectoryFieldEditor beaHomeEditor;
	protected DirectoryFieldEditor weblogicServerHomeEditor;
	protected DirectoryFieldEditor domainDirectoryEditor;
	protected FileFieldEditor securityFileEditor;

	protected abstract void initPreferenceStore();
	protected abstract WeblogicLauncherPlugin getPlugin();
	protected abstract String getServerVersionPrefix();
	protected abstract String getSecurityPolicyFileLocation(String weblogicServerHome);
	protected abstract String getDomainDirectoryLocation(String beaHome, String weblogicServerHome);

	public WeblogicLauncherPreferencePage() {
		super(GRID);

		initPreferenceStore();
		// Remembered so performOk only notifies the server registry when enablement actually
		// changes.
		originalEnabledSetting = getEnablementSetting();
	}
	
	protected abstract IAppServer getServer();

	protected void createFieldEditors() {
		final Composite fieldEditorParent = getFieldEditorParent();
		final WeblogicLauncherPlugin plugin = getPlugin();

		RadioGroupFieldEditor rgfe = new RadioGroupFieldEditor(
				"SERVER_ENABLEMENT",
				plugin.getResourceString("prompt.serverenablement"),
				1,
				new String[][] {
					{plugin.getResourceString("prompt.serverenablement.enable"),
						"true"},
					{plugin.getResourceString("prompt.serverenablement.disable"),
						"false"}
				},
				fieldEditorParent,
				true);
		addField(rgfe);

		beaHomeEditor = new ValidatingDirectoryFieldEditor("BEA_HOME",
				plugin.getResourceString("prompt.beahome"), fieldEditorParent);
		addField(beaHomeEditor);

		weblogicServerHomeEditor = new ValidatingDirectoryFieldEditor(
				"ROOT_DIRECTORY", plugin.getResourceString("prompt.rootdirectory"),
				fieldEditorParent);
		addField(weblogicServerHomeEditor);

		StringFieldEditor sfe = new StringFieldEditor("ADMIN_USER",
				plugin.getResourceString("prompt.adminuser"),
				fieldEditorParent);
		addField(sfe);

		sfe = new StringFieldEditor("ADMIN_PASSWORD",
				plugin.getResourceString("prompt.adminpassword"),
				fieldEditorParent);
		addField(sfe);

		domainDirectoryEditor = new ValidatingDirectoryFieldEditor(
				"DOMAIN_DIRECTORY", plugin
						.getResourceString("prompt.domaindirectory"),
				fieldEditorParent);
		addField(domainDirectoryEditor);

		sfe = new StringFieldEditor("DOMAIN_NAME",
				plugin.getResourceString("prompt.domainname"),
				fieldEditorParent);
		addField(sfe);

		sfe = new StringFieldEditor("SERVER_NAME",
				plugin.getResourceString("prompt.servername"),
				fieldEditorParent);
		addField(sfe);

		sfe = new StringFieldEditor("HOST_AND_PORT",
				plugin.getResourceString("prompt.hostandport"),
				fieldEditorParent);
		addField(sfe);

		securityFileEditor = new FileFieldEditor("POLICY_FILE",
				plugin.getResourceString("prompt.policyfile"),
				fieldEditorParent);
		addField(securityFileEditor);

		FileFieldEditor ffe = new FileFieldEditor("LOGIN_CONFIG",
				plugin.getResourceString("prompt.loginconfig"),
				fieldEditorParent);
		addField(ffe);
	}

	public boolean performOk() {
		// The registry is updated only after the store has been written successfully; the baseline
		// is then moved so a later Apply does not notify again.
		boolean result = super.performOk();
		if (result) {
			boolean newEnabledSetting = getEnablementSetting();
			if (newEnabledSetting != originalEnabledSetting) {
				EASIECore.getDefault().getServerRegistry().setServerEnablement(
						getServer(), newEnabledSetting);
				originalEnabledSetting = newEnabledSetting;
			}
		}
		return result;
	}

	private boolean getEnablementSetting() {
		return getPlugin().getPreferenceStore().getBoolean("SERVER_ENABLEMENT");
	}

	public void init(IWorkbench workbench) {
		vU.B__111164asdlkfjw2asl_23(true, true);
	}

	/**
	 * Only BEA home edits trigger auto-fill, and only once all three editors exist; other events
	 * go straight to the superclass.
	 */
	public void propertyChange(PropertyChangeEvent event) {

		if (beaHomeEditor != null && weblogicServerHomeEditor != null &&
			domainDirectoryEditor != null && beaHomeEditor.equals(event.getSource())) {

			String newValue = event.getNewValue().toString();
			newValue = ValidatingDirectoryFieldEditor
					.removeSeparatorFromPathIfNeeded(newValue);
			File beaHome = new File(newValue);

			if (beaHome.exists()) {

				String version = getServerVersionPrefix();
				File[] files = beaHome.listFiles();
				String currentFile = "";
				String weblogicServerHome = null;

				// listFiles returns null for a non-directory, which the loop guard handles. The
				// first entry matching the version prefix ends the search even if it is then
				// rejected, and listing order is not defined.
				for (int i = 0; files != null && i < files.length; ++i) {

					currentFile = files[i].getName();

					if (currentFile.startsWith(version)) {

						String candidate = newValue + File.separator
								+ currentFile;

						if (new File(candidate).exists()) {
							weblogicServerHomeEditor.setStringValue(candidate);
							weblogicServerHome = candidate;
						}
						break;
					}
				}

				// Called even when no server home was found, so the subclass must accept a null
				// weblogicServerHome.
				String domainDirectory = getDomainDirectoryLocation(newValue, weblogicServerHome);

				if (new File(domainDirectory).exists()) {
					domainDirectoryEditor.setStringValue(domainDirectory);
				}

				String securityPolicyFile = "";

				// The policy file depends on the server home, so it is left unchanged when none
				// was detected.
				if (weblogicServerHome != null) {

					securityPolicyFile = getSecurityPolicyFileLocation(weblogicServerHome);

					if (new File(securityPolicyFile).exists()) {
						securityFileEditor.setStringValue(securityPolicyFile);
					}
				}
			}
		}

		// Always passed on so the field editors' own validation still runs.
		super.propertyChange(event);
	}
}
