/*
 * Builds a preference page that stores no settings of its own: a titled note whose text comes from
 * the plugin's resource strings, a blank spacer, and then five links, one for each WebLogic
 * version from 6 to 10. Selecting a link opens a preferences dialog on the page with that
 * version's id, under this page's shell. The preference framework calls createContents to build
 * the page body.
 */
package com.privavik.eclipse.easie.weblogic.preference;

import com.privavik.eclipse.core.vU;
import com.privavik.eclipse.easie.weblogic.WeblogicConstant;
import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class WeblogicFamilyPreferencePage
	extends PreferencePage
	implements IWorkbenchPreferencePage
{
	public WeblogicFamilyPreferencePage()
	{
		// The page holds no values, so the Restore Defaults and Apply buttons are removed.
		noDefaultAndApplyButton();
	}


	protected Control createContents( Composite parent )
	{
		WeblogicLauncherPlugin plugin = WeblogicLauncherPlugin.getInstance();
				
		Composite composite = new Composite( parent, SWT.NONE );
		GridLayout layout = new GridLayout();
		// A single column stacks the note, the spacer and the links vertically, and zero margins
		// keep them flush with the page edges.
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout( layout );

		String title = plugin.getResourceString( WeblogicConstant.WEBLOGIC_FAMILY_PAGE_LABEL );
		String message = plugin.getResourceString( WeblogicConstant.WEBLOGIC_FAMILY_PAGE_TEXT );
		// Passing the parent's font makes the note match the surrounding dialog text.
		Composite info = createNoteComposite( parent.getFont(), composite, title, message );

		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		info.setLayoutData( gridData );

		//
		// Some whitespace
		//
		createSpacer( composite );
		
		//
		// Add the links to the server config pages
		//

		Link link = new Link( composite, SWT.NONE );
		link.setText( plugin.getResourceString( WeblogicConstant.WEBLOGIC_FAMILY_LINK_WEBLOGIC6 ) );
		// Each listener opens a new preferences dialog on one version's page id; the two null
		// arguments give no filter of displayed pages and no page data.
		link.addSelectionListener( new SelectionAdapter()
		{
			public void widgetSelected( SelectionEvent e )
			{
				PreferencesUtil.createPreferenceDialogOn( getShell(), "com.privavik.eclipse.easie.weblogic6.preferencepage", null, null ).open();
			}
		} );

		// The link variable is reassigned for each version, but every Link stays a child of the
		// composite, so all five remain on the page.
		link = new Link( composite, SWT.NONE );
		link.setText( plugin.getResourceString( WeblogicConstant.WEBLOGIC_FAMILY_LINK_WEBLOGIC7 ) );
		link.addSelectionListener( new SelectionAdapter()
		{
			public void widgetSelected( SelectionEvent e )
			{
				PreferencesUtil.createPreferenceDialogOn( getShell(), "com.privavik.eclipse.easie.weblogic7.preferencepage", null, null ).open();
			}
		} );

        link = new Link( composite, SWT.NONE );
        link.setText( plugin.getResourceString( WeblogicConstant.WEBLOGIC_FAMILY_LINK_WEBLOGIC8 ) );
        link.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                PreferencesUtil.createPreferenceDialogOn( getShell(), "com.privavik.eclipse.easie.weblogic8.preferencepage", null, null ).open();
            }
        } );

        link = new Link( composite, SWT.NONE );
        link.setText( plugin.getResourceString( WeblogicConstant.WEBLOGIC_FAMILY_LINK_WEBLOGIC9 ) );
        link.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                PreferencesUtil.createPreferenceDialogOn( getShell(), "com.privavik.eclipse.easie.weblogic9.preferencepage", null, null ).open();
            }
        } );

        link = new Link( composite, SWT.NONE );
        link.setText( plugin.getResourceString( WeblogicConstant.WEBLOGIC_FAMILY_LINK_WEBLOGIC10 ) );
        link.addSelectionListener( new SelectionAdapter()
        {
            public void widgetSelected( SelectionEvent e )
            {
                PreferencesUtil.createPreferenceDialogOn( getShell(), "com.privavik.eclipse.easie.weblogic10.preferencepage", null, null ).open();
            }
        } );

        // The returned composite becomes the page's content area.
        return composite;
	}
	
	private void createSpacer( Composite composite )
	{
		// An empty label serves only as vertical whitespace between the note and the links.
		Label spacer = new Label( composite, SWT.NONE );
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		spacer.setLayoutData( gridData );
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init( IWorkbench workbench )
	{
		// The workbench calls init after it constructs the page, and the workbench argument is not
		// used here.
		vU.B__111164asdlkfjw2asl_23(true,true);
	}
}
