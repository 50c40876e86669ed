/*
 * Lets the user pick a JDK from the installed Java runtimes and enter optional JVM arguments, and
 * stores both in the plugin's preference store under JDK_INSTALLATION_NAME and OPT_VM_ARGS when OK
 * is pressed. createContents registers the page as a JavaRuntime listener and builds the widgets.
 * initializeJREComboBox loads vmInfos from JavaRuntime, fills the combo and selects the saved
 * name. Selection changes go through updateJDKNameFromSelection, which keeps jdkName in step with
 * the combo and marks the page invalid unless the chosen install is a full JDK. The mode field
 * tells vmAdded whether it is running during initialization, during the Add dialog, or at any
 * other time.
 */
package com.privavik.eclipse.easie.weblogic.preference;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ui.util.SWTUtil;
import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.debug.ui.jres.AddVMDialog;
import org.eclipse.jdt.internal.debug.ui.jres.IAddVMDialogRequestor;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallChangedListener;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.PropertyChangeEvent;
import org.eclipse.jdt.launching.VMStandin;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public abstract class WeblogicLauncherJVMPreferencePage
		extends PreferencePage implements
		IWorkbenchPreferencePage, IAddVMDialogRequestor, IVMInstallChangedListener {

	/**
	 * INIT_MODE makes vmAdded ignore events while the list is being rebuilt from JavaRuntime.
	 * VM_ADDING_MODE makes vmAdded select the VM it adds. RUN_MODE adds the VM without changing
	 * the selection.
	 */
	private final static int RUN_MODE = 0;
	private final static int INIT_MODE = 1;
	private final static int VM_ADDING_MODE = 2;
	private int mode = RUN_MODE;

	/**
	 * Keeps the listener from being added twice if createContents runs again, and lets dispose
	 * remove it only when it was added.
	 */
	private boolean registered;

	protected Label fJRELabel;
	protected Combo fJRECombo;
	protected Button fJREAddButton;
	private Text text;

	protected IVMInstallType[] vmTypes;
	/**
	 * Holds VMInfo objects, with the default VM first. initVMInfo replaces the whole list, and
	 * vmAdded and vmRemoved edit it afterwards.
	 */
	protected List vmInfos;
	protected String defaultVMName;
	/**
	 * Holds the name selected in the combo, or null when nothing is selected. performOk writes it
	 * to the preference store.
	 */
	protected String jdkName;

	protected static final String EMPTY_STRING = "";

	protected abstract void initPreferenceStore();
	protected abstract WeblogicLauncherPlugin getPlugin();

	public WeblogicLauncherJVMPreferencePage() {
		super();

		initPreferenceStore();
	}

	public void init(IWorkbench workbench) {
		vU.B__111164asdlkfjw2asl_23(
			true, true);
	}

	protected Control createContents(Composite parent) {
		if (!registered) {
			JavaRuntime.addVMInstallChangedListener(this);
			registered = true;
		}
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		SWTUtil.createVerticalSpacer(composite, 2);

		fJRELabel = new Label(composite, SWT.NONE);
		fJRELabel.setText(getPlugin().getResourceString("prompt.jdkInstallationName"));
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		fJRELabel.setLayoutData(gd);

		fJRECombo = new Combo(composite, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fJRECombo.setLayoutData(gd);
		// The saved name is read before the combo is filled so that initializeJREComboBox can
		// preselect it.
		jdkName = getPreferenceStore().getString("JDK_INSTALLATION_NAME");
		initializeJREComboBox(jdkName);
		// The listener is added after initialization. For the initial selection,
		// selectJREComboBoxEntry calls updateJDKNameFromSelection directly.
		fJRECombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleJREComboBoxModified();
			}
		});

		fJREAddButton = SWTUtil.createPushButton(composite, getPlugin().getResourceString("prompt.addjdk"), null);
		fJREAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				// The parent is passed on so the Add dialog can be opened on its shell.
				handleJREAddButtonSelected(parent);
			}
		});
		gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.widthHint = 50;
		fJREAddButton.setLayoutData(gd);
		
		
		Label l = new Label(composite, SWT.NONE);
		l.setText(getPlugin().getResourceString("prompt.optvmargs"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		l.setLayoutData(gd);

		text = new Text(composite, SWT.MULTI | SWT.BORDER
				| SWT.V_SCROLL);
		initializeVMArgsString(getPlugin().getPreferenceStore().getString("OPT_VM_ARGS"));
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		gd.heightHint = 100;
		text.setLayoutData(gd);
		// Caps the arguments text at 4000 characters.
		text.setTextLimit(4000);
		
		Group group = new Group(composite, SWT.NONE);
		group.setText(getPlugin().getResourceString("msg.user.jmvconfig.label"));
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 1;
		layout2.marginHeight = 10;
		layout2.marginWidth = 5;
		group.setLayout(layout2);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.CENTER;
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		Label infol = new Label(group, SWT.NONE);
		infol.setText(getPlugin().getResourceString("msg.user.jvmconfig.text"));
		gd = new GridData();
		gd.horizontalSpan = 1;
		infol.setLayoutData(gd);
		
		
		
		return composite;
	}
	
	public void dispose() {
		if (registered) {
			JavaRuntime.removeVMInstallChangedListener(this);
			registered = false;
		}
		super.dispose();
	}

	public boolean performOk() {
		// When nothing is selected, the key is reset to its default instead of being stored.
		if(jdkName != null) {
			getPlugin().getPreferenceStore().setValue("JDK_INSTALLATION_NAME", jdkName);
		} else {
			getPlugin().getPreferenceStore().setToDefault("JDK_INSTALLATION_NAME");
		}
		if(getVMArgsString() != null) {
			getPlugin().getPreferenceStore().setValue("OPT_VM_ARGS", getVMArgsString());
		} else {
			getPlugin().getPreferenceStore().setToDefault("OPT_VM_ARGS");
		}

		getPlugin().savePluginPreferences();
		return true;
	}
	
	public String getVMArgsString() {
		return text.getText();
	}

	protected void initializeVMArgsString(String value) {
		// Leading and trailing whitespace is trimmed. A null value shows the text "No Value"
		// instead.
		text.setText(value != null ? value.trim() : "No Value");
	}
	
	private VMInfo getVMStandin(String id) {
		VMInfo vii = null;
		Iterator it = getVMInfos().iterator();
		while(it.hasNext()) {
			VMInfo vi = (VMInfo) it.next();
			if(vi.getName().equals(id)) {
				vii = vi;
				break;
			}
		}
		return vii;
	}

	/**
	 * Checks the combo items and ignores the install type. The combo holds the trimmed default
	 * name plus every other name in vmInfos.
	 */
	public boolean isDuplicateName(IVMInstallType type, String name) {
		if (getVMNameIndex(name) >= 0)
			return true;
		else
			return false;
	}

	protected void initializeJREComboBox(String jdkName) {
		// The finally block restores RUN_MODE even if the JavaRuntime or widget calls throw, so
		// later vmAdded events are not ignored.
		mode = INIT_MODE;
		try {
			initVMInfo();
			// add Installed JRE's
			populateJREComboBox();

			// select String
			selectJREComboBoxEntry(jdkName);
		} finally {
			mode = RUN_MODE;
		}
	}

	protected void handleJREComboBoxModified() {
		updateJDKNameFromSelection();
	}

	protected void updateJDKNameFromSelection() {
		// getSelectionIndex returns -1 when nothing is selected, which makes jdkName null. A null
		// name counts as valid.
		int selectionIndex = fJRECombo.getSelectionIndex();
		jdkName = (selectionIndex >= 0) ? fJRECombo.getItem(selectionIndex)
				: null;
		
		if (jdkName != null && !JavaVMUtility.vmIsFullJDK(jdkName)) {
			setErrorMessage(WeblogicLauncherPlugin
					.getInstance()
					.getResourceString(
							"WeblogicLauncherJVMPreferencePage_error_fulljdkneeded"));
			setValid(false);
		} else {
			setErrorMessage(null);
			setValid(true);
		}
	}

	protected void handleJREAddButtonSelected(Composite parent) {
		// While the dialog is open, a vmAdded call both adds and selects the new install. The
		// finally block resets the mode even if opening the dialog throws.
		mode = VM_ADDING_MODE;
		try {
			AddVMDialog addDlg = new AddVMDialog(this, SWTUtil.getShell(parent), vmTypes, null);
			addDlg.setTitle(WeblogicLauncherPlugin.getInstance().getResourceString("WeblogicLauncherJVMPreferencePage_dialog_addjvm_title"));
			if (addDlg.open() == Window.OK) {
				return;
			}

		} finally {
			mode = RUN_MODE;
		}
	}

	protected void populateJREComboBox() {
		List items = new ArrayList();

		// Example: a default name "jdk6 " with vmInfos names jdk6 and jre5 is trimmed to "jdk6".
		// The default is added once, jdk6 is skipped in the loop, and sorting gives [jdk6, jre5].
		defaultVMName = constructDefaultJREName(defaultVMName);
		if (defaultVMName.length() > 0) {
			items.add(defaultVMName);
		}
		Iterator iter = getVMInfos().iterator();
		while (iter.hasNext()) {
			String vm = ((VMInfo) iter.next()).getName();
			if (defaultVMName != null && defaultVMName.equals(vm))
				continue;
			items.add(vm);
		}
		// Sorting uses String natural order, which is case-sensitive, so the default entry has no
		// fixed position.
		Collections.sort(items);
		fJRECombo.setItems((String[]) items.toArray(new String[items.size()]));
	}

	protected void selectJREComboBoxEntry(String jdkName) {
		String selectName = jdkName;
		// A null or blank saved name falls back to the default VM's name.
		if (selectName == null || selectName.trim().length() == 0) {
			selectName = defaultVMName;
		}

		int vmIndex = getVMNameIndex(selectName);
		// If the name is not found, the index is -1, which SWT ignores as out of range. Because
		// setItems has just cleared the selection, nothing is selected and jdkName becomes null.
		fJRECombo.select(vmIndex);
		
		updateJDKNameFromSelection();
	}

	/**
	 * Returns the first index whose item matches exactly, comparing case-sensitively.
	 */
	protected int getVMNameIndex(String jdkName) {
		String[] names = fJRECombo.getItems();
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(jdkName))
				return i;
		}
		return -1;
	}

	protected VMInfo getVMInfoNamed(String name) {
		VMInfo found = null;
		Iterator iterator = getVMInfos().iterator();
		while (iterator.hasNext()) {
			VMInfo vi = (VMInfo) iterator.next();
			if (vi.getName().equals(name)) {
				found = vi;
				break;
			}
		}
		return found;
	}

	protected void clearJREComboBoxEntry() {
		fJRECombo.deselectAll();
	}

	/**
	 * Example: with default "jdk6" and installs jdk6 and jre7, vmInfos becomes [jdk6, jre7]. With
	 * no default VM, every install of every type is added and defaultVMName stays null.
	 */
	private void initVMInfo() {
		vmTypes = JavaRuntime.getVMInstallTypes();
		IVMInstall defaultVM = JavaRuntime.getDefaultVMInstall();

		defaultVMName = defaultVM != null ? defaultVM.getName() : null;
		vmInfos = new ArrayList();

		if (defaultVM != null && defaultVM.getName() != null) {
			vmInfos.add(new VMInfo(defaultVM));
		}

		for (int i = 0; i < vmTypes.length; ++i) {
			IVMInstall[] installs = vmTypes[i].getVMInstalls();
			for (int j = 0; j < installs.length; ++j) {
				if (defaultVMName == null || !defaultVMName.equals(installs[j].getName())) {
					vmInfos.add(new VMInfo(installs[j]));
				}
			}
		}
	}

	public void defaultVMInstallChanged(IVMInstall previous, IVMInstall current) {
		System.out.println("Default VM Changed");
	}

	public void vmChanged(PropertyChangeEvent event) {
	}

	protected List getVMInfos() {
		return vmInfos;
	}

	public void vmAdded(IVMInstall vm) {

		// Events that arrive during initialization are dropped, because initVMInfo is already
		// reading the full list from JavaRuntime.
		if (mode == INIT_MODE) {
			return;
		}
		
		IVMInstall realVM = vm;
		// A VMStandin is converted so the stored info comes from the real install, including its
		// id and type.
		if (vm instanceof VMStandin) {
			realVM = ((VMStandin) vm).convertToRealVM();
		}

		String vmName = realVM.getName();
		if (vmName == null) {
			return;
		}

		// A name that is already listed is ignored, so repeated events do not duplicate entries.
		if (getVMInfoNamed(realVM.getName()) != null) {
			return;
		}

		VMInfo vi = new VMInfo(realVM);
		vmInfos.add(vi);

		populateJREComboBox();
		// Only an install added through the Add dialog becomes the selection. A VM added elsewhere
		// only refreshes the list.
		if (mode == VM_ADDING_MODE) {
			selectJREComboBoxEntry(realVM.getName());
		}
	}

	/**
	 * Reselects the user's choice, kept before the combo's new items reset jdkName; when the
	 * removed JDK was that choice, the selection is cleared and jdkName becomes null.
	 */
	public void vmRemoved(IVMInstall vm) {
		VMInfo vi = getVMInfoNamed(vm.getName());
		if (vi == null) {
			return;
		}
		vmInfos.remove(vi);
		String selectedName = jdkName;

		populateJREComboBox();
		selectJREComboBoxEntry(selectedName);
	}

	protected String constructDefaultJREName(String defaultVM) {
		// Turns null into an empty string so that the length check in populateJREComboBox never
		// sees null.
		return defaultVM != null ? defaultVM.trim() : "";
	}

	/**
	 * Copies the id, the name and the install type's name when it is created. Later changes to the
	 * install are not seen here.
	 */
	public static class VMInfo {
		
		public String id;
		public String name;
		public String type;

		public VMInfo(IVMInstall install) {
			id = install.getId();
			name = install.getName();
			type = install.getVMInstallType().getName();
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * Checks the untrimmed names in vmInfos, whereas the two-argument version checks the combo
	 * items.
	 */
	public boolean isDuplicateName(String name) {
		if (getVMInfoNamed(name) != null) {
			return true;
		}
		else {
			return false;
		}
	}
}
