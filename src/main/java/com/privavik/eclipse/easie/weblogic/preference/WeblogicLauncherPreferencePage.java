/*
 * Main WebLogic server preference page: an enablement switch plus field editors for the install
 * directories, admin user and password, domain, server name, host and port, and security policy
 * and login files, all bound to preference keys. Choosing a BEA home triggers propertyChange,
 * which fills in the server home, domain directory and policy file from subclass-supplied
 * locations when the derived paths exist. performOk compares the enablement setting with the value
 * captured at construction and, when it has changed, reports it to EASIECore's server registry.
 */
package com.privavik.eclipse.easie.weblogic.preference;

import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.easie.core.EASIECore;
import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.core.ValidatingDirectoryFieldEditor;
import com.privavik.eclipse.easie.weblogic.WeblogicConstant;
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

public abstract class WeblogicLauncherPreferencePage
		extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	/**
	 * Holds the enablement last reported to the registry. It is captured in the constructor and
	 * updated by performOk.
	 */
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
		originalEnabledSetting = getEnablementSetting();
	}
	
	protected abstract IAppServer getServer();

	protected void createFieldEditors() {
		final Composite fieldEditorParent = getFieldEditorParent();
		final WeblogicLauncherPlugin plugin = getPlugin();

		// Stores "true" or "false" under SERVER_ENABLEMENT. getEnablementSetting reads that key
		// back from the plugin's store as a boolean.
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

		beaHomeEditor = new ValidatingDirectoryFieldEditor(WeblogicConstant.BEA_HOME_KEY,
				plugin.getResourceString(WeblogicConstant.BEA_HOME_PROMPT_KEY), fieldEditorParent);
		addField(beaHomeEditor);

		weblogicServerHomeEditor = new ValidatingDirectoryFieldEditor(
				WeblogicConstant.WLS_DIRECTORY_KEY, plugin.getResourceString(WeblogicConstant.WLS_DIRECTORY_PROMPT_KEY),
				fieldEditorParent);
		addField(weblogicServerHomeEditor);

		StringFieldEditor sfe = new StringFieldEditor(WeblogicConstant.ADMIN_USER_KEY,
				plugin.getResourceString(WeblogicConstant.ADMIN_USER_PROMPT_KEY),
				fieldEditorParent);
		addField(sfe);

		sfe = new StringFieldEditor(WeblogicConstant.ADMIN_PASSWORD_KEY,
				plugin.getResourceString(WeblogicConstant.ADMIN_PASSWORD_PROMPT_KEY),
				fieldEditorParent);
		addField(sfe);

		domainDirectoryEditor = new ValidatingDirectoryFieldEditor(
				WeblogicConstant.DOMAIN_DIRECTORY_KEY, plugin
						.getResourceString(WeblogicConstant.DOMAIN_DIRECTORY_PROMPT_KEY),
				fieldEditorParent);
		addField(domainDirectoryEditor);

		sfe = new StringFieldEditor(WeblogicConstant.DOMAIN_NAME_KEY,
				plugin.getResourceString(WeblogicConstant.DOMAIN_NAME_PROMPT_KEY),
				fieldEditorParent);
		addField(sfe);

		sfe = new StringFieldEditor(WeblogicConstant.SERVER_NAME_KEY,
				plugin.getResourceString(WeblogicConstant.SERVER_NAME_PROMPT_KEY),
				fieldEditorParent);
		addField(sfe);

		sfe = new StringFieldEditor(WeblogicConstant.HOST_AND_PORT_KEY,
				plugin.getResourceString(WeblogicConstant.HOST_AND_PORT_PROMPT_KEY),
				fieldEditorParent);
		addField(sfe);

		securityFileEditor = new FileFieldEditor(WeblogicConstant.POLICY_FILE_KEY,
				plugin.getResourceString(WeblogicConstant.POLICY_FILE_PROMPT_KEY),
				fieldEditorParent);
		addField(securityFileEditor);

		FileFieldEditor ffe = new FileFieldEditor(WeblogicConstant.LOGIN_CONFIG_KEY,
				plugin.getResourceString(WeblogicConstant.LOGIN_CONFIG_PROMPT_KEY),
				fieldEditorParent);
		addField(ffe);
	}

	public boolean performOk() {
		// super.performOk stores every field editor value. The registry is told about a change
		// only when that succeeds.
		boolean result = super.performOk();
		if (result) {
			boolean newEnabledSetting = getEnablementSetting();
			// Comparing against the last reported value means an unchanged setting never calls the
			// registry.
			if (newEnabledSetting != originalEnabledSetting) {
				EASIECore.getDefault().getServerRegistry().setServerEnablement(
						getServer(), newEnabledSetting);
				// Updating the value here keeps a second OK without changes from notifying the
				// registry again.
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

	public void propertyChange(PropertyChangeEvent event) {

		// The editors are null until createFieldEditors runs, so events before then, or from other
		// editors, go straight to super.propertyChange.
		if (beaHomeEditor != null && weblogicServerHomeEditor != null &&
			domainDirectoryEditor != null && beaHomeEditor.equals(event.getSource())) {

			// The path is passed through
			// ValidatingDirectoryFieldEditor.removeSeparatorFromPathIfNeeded before it is used to
			// build child paths with File.separator.
			String newValue = event.getNewValue().toString();
			newValue = ValidatingDirectoryFieldEditor
					.removeSeparatorFromPathIfNeeded(newValue);
			File beaHome = new File(newValue);

			if (beaHome.exists()) {

				String version = getServerVersionPrefix();
				File[] files = beaHome.listFiles();
				String currentFile = "";
				String weblogicServerHome = null;

				// listFiles returns null on an I/O error or when the path is not a directory, and
				// the loop then does nothing. Only the first entry whose name starts with the
				// prefix is considered, and the order of entries is unspecified.
				for (int i = 0; files != null && i < files.length; ++i) {

					currentFile = files[i].getName();

					if (currentFile.startsWith(version)) {

						// Example: if the prefix is "weblogic" and /opt/bea contains "weblogic81",
						// the candidate is /opt/bea/weblogic81.
						String candidate = newValue + File.separator
								+ currentFile;

						if (new File(candidate).exists()) {
							weblogicServerHomeEditor.setStringValue(candidate);
							weblogicServerHome = candidate;
						}
						// The loop stops at the first match even if the candidate does not exist,
						// in which case the server home stays null.
						break;
					}
				}

				// Called even when no server home was found, in which case weblogicServerHome is
				// null. The domain editor is set only if the returned path exists.
				String domainDirectory = getDomainDirectoryLocation(newValue, weblogicServerHome);

				if (new File(domainDirectory).exists()) {
					domainDirectoryEditor.setStringValue(domainDirectory);
				}

				String securityPolicyFile = "";

				// The policy file location depends on the server home, so it is derived only when
				// a server home was found and is set only if that file exists.
				if (weblogicServerHome != null) {

					securityPolicyFile = getSecurityPolicyFileLocation(weblogicServerHome);

					if (new File(securityPolicyFile).exists()) {
						securityFileEditor.setStringValue(securityPolicyFile);
					}
				}
			}
		}

		// Always forwarded, so the base class still handles validity changes for every event,
		// including the BEA home change above.
		super.propertyChange(event);
	}
}
