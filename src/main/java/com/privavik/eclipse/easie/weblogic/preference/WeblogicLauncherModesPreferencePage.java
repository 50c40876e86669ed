/*
 * Preference page with two radio groups, one for the managed-server (clustering) mode and one for
 * whether the start action debugs or runs, each stored as "true" or "false". It also has a button
 * that builds a launch configuration for the server from the current settings. The button's path
 * applies the page's values, stops with an error dialog when the server is disabled or reports a
 * validation message, then creates the configuration and opens the launch configuration dialog in
 * debug or run mode. Subclasses supply the preference store, the plugin and the server.
 */
package com.privavik.eclipse.easie.weblogic.preference;

import com.privavik.eclipse.core.PrivavikCoreException;
import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.util.UIUtil;
import com.privavik.eclipse.core.util.Util;
import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.easie.core.IAppServer;
import com.privavik.eclipse.easie.weblogic.WeblogicConstant;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchGroup;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public abstract class WeblogicLauncherModesPreferencePage
		extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	protected abstract void initPreferenceStore();
	protected abstract WeblogicLauncherPlugin getPlugin();

	public WeblogicLauncherModesPreferencePage() {
		super(GRID);

		initPreferenceStore();
	}

	protected void createFieldEditors() {
		// The stored values are the strings "false" and "true", which the preference store can
		// read back as booleans.
		addField(new RadioGroupFieldEditor(
			WeblogicConstant.IS_MANAGED_KEY,
			getPlugin().getResourceString(WeblogicConstant.CLUSTERING_PROMPT_KEY),
			1,
			new String[][] {
				{getPlugin().getResourceString(WeblogicConstant.ISNT_MANAGED_PROMPT_KEY), "false"},
				{getPlugin().getResourceString(WeblogicConstant.IS_MANAGED_PROMPT_KEY), "true"}
			},
			getFieldEditorParent(),
			true));

		addField(new RadioGroupFieldEditor(
			WeblogicConstant.START_IS_DEBUG_KEY,
			getPlugin().getResourceString("prompt.startiswhat"),
			1,
			new String[][] {
				{getPlugin().getResourceString("prompt.startisdebug"), "true"},
				{getPlugin().getResourceString("prompt.startisrun"), "false"}
			},
			getFieldEditorParent(),
			true));

		// The label and the button are placed directly in the field editor grid, so they are not
		// stored or reset with the fields.
		final Composite parent = getFieldEditorParent();
		Label labelControl = new Label(parent, SWT.NONE);
		labelControl.setText(getPlugin().getResourceString("prompt.optional"));

		SWTUtil.createPushButton(
			parent,
			getPlugin().getResourceString("prompt.createconfig"),
			null).addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						createLaunchConfiguration();
					}
				});
	}

	protected void createLaunchConfiguration() {
		
		
		try {
			
			// getServer is called before anything else. A PrivavikCoreException from any step
			// below goes to the catch block.
			final IAppServer server = getServer();
			
			// The page's current values are applied first, so the checks below and the server read
			// what is on screen.
			performApply();
			
			// a launch configuration can only be created for an enabled server
			if (! getPlugin().getPreferenceStore().getBoolean("SERVER_ENABLEMENT")) {
				MessageDialog.openError(getShell(), getPlugin().getResourceString("msg.enablementerrortitle"),
						getPlugin().getResourceString("msg.enablementerrormessage") +
						getPlugin().getResourceString("msg.applywarning"));
				return;
			}

			// A non-null message means the server settings are invalid. The message is inserted
			// into the error text, followed by the apply warning.
			String message = server.getValidationMessage();
			if (message != null) {
				MessageDialog.openError(getShell(), getPlugin().getResourceString(
						"msg.configurationerrortitle"), Util.format(
						getPlugin().getResourceString(
								"msg.configurationerrormessage"), message)
						+ getPlugin().getResourceString("msg.applywarning"));
				return;
			}

			final ILaunchConfigurationWorkingCopy config = server
					.createLaunchConfiguration();

			// The dialog is opened from a Runnable passed to SWTUtil.postOnDisplayQueue, and the
			// launch mode is read from the preference store when that Runnable runs.
			SWTUtil.postOnDisplayQueue(new Runnable() {
				public void run() {
					Shell shell = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell();
					boolean isDebug = getPreferenceStore().getBoolean(
							WeblogicConstant.START_IS_DEBUG_KEY);
					String mode = (isDebug ? "debug" : "run");
					// The launch group is looked up for the configuration and the mode. Its
					// identifier selects which launch dialog opens.
					ILaunchGroup group = DebugUITools.getLaunchGroup(config,
							mode);
					DebugUITools.openLaunchConfigurationDialog(shell, config,
							group.getIdentifier(), null);
				}
			});
		} catch (PrivavikCoreException e) {
			// The message shown is taken from the exception's cause when there is one, and
			// otherwise from the exception itself.
			MessageDialog.openError(UIUtil.getActiveShell(),
					WeblogicLauncherPlugin
							.getInstance()
							.getResourceString(
									"WeblogicLauncherModesPreferencePage_dialog_errorcreatinglaunchconfig_title"),
					Util.format(WeblogicLauncherPlugin
							.getInstance()
							.getResourceString(
									"WeblogicLauncherModesPreferencePage_dialog_errorcreatinglaunchconfig_message"),
							e.getCause() != null ? e.getCause().getMessage()
									: e.getMessage()));
		}
	}
	
	protected abstract IAppServer getServer();

	public void init(IWorkbench workbench) {
		vU.B__111164asdlkfjw2asl_23(
			true, true);
	}
}
