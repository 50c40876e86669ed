package com.privavik.eclipse.easie.weblogic8;

import com.privavik.eclipse.easie.weblogic.WeblogicServer;

/**
 * WebLogic 8 as an IAppServer, on the settings of its plug-in.
 */
public class Weblogic8Server extends WeblogicServer
{
	public Weblogic8Server()
	{
		super( Weblogic8Plugin.getDefault() );
	}

	/**
	 * The id is the plug-in descriptor's unique identifier, so it follows whatever the plug-in
	 * declares.
	 */
	public String getId()
	{
		return getPlugin().getDescriptor().getUniqueIdentifier();
	}

	public String getName()
	{
		return "WebLogic 8";
	}
}
