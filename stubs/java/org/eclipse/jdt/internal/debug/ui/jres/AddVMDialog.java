/* Plain stand-in of Eclipse JDT debug UI (runs only inside Eclipse). */
package org.eclipse.jdt.internal.debug.ui.jres;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.VMStandin;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for a JRE's name and home folder, and hands a VMStandin to the requestor.
 */
public class AddVMDialog extends StatusDialog {

	private IAddVMDialogRequestor requestor;
	private IVMInstallType[] vmTypes;
	private Text nameText;
	private Text locationText;

	/**
	 * The edited VM is ignored here, so the dialog always adds a new JRE; the JDT dialog edits the
	 * VM it is given when one is passed.
	 */
	public AddVMDialog(IAddVMDialogRequestor requestor, Shell shell, IVMInstallType[] vmTypes, IVMInstall editedVM) {
		super(shell);
		this.requestor = requestor;
		this.vmTypes = vmTypes;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		((GridLayout) area.getLayout()).numColumns = 2;
		nameText = createText(area, "JRE name:");
		locationText = createText(area, "JRE home directory:");
		return area;
	}

	private Text createText(Composite area, String label) {
		new Label(area, SWT.NONE).setText(label);
		Text text = new Text(area, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 300;
		text.setLayoutData(gd);
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateStatus(Status.OK_STATUS);
			}
		});
		return text;
	}

	protected void okPressed() {
		String name = nameText.getText().trim();
		File location = new File(locationText.getText().trim());
		String error = null;
		if (name.length() == 0) {
			error = "Enter a name for the JRE.";
		} else if (requestor.isDuplicateName(name)) {
			error = "The JRE name is already in use.";
		} else if (!new File(location, "bin/java").isFile()) {
			error = "The JRE home directory holds no bin/java.";
		}
		if (error != null) {
			updateStatus(new Status(IStatus.ERROR, "org.eclipse.jdt.debug.ui", error));
			return;
		}
		// The first install type is always used, whereas the JDT dialog lets the user pick the JRE
		// type.
		VMStandin vm = new VMStandin(vmTypes[0], String.valueOf(System.currentTimeMillis()));
		vm.setName(name);
		vm.setInstallLocation(location);
		requestor.vmAdded(vm);
		super.okPressed();
	}
}
