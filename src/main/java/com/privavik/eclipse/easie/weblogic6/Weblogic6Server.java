package com.privavik.eclipse.easie.weblogic6;

import com.privavik.eclipse.easie.weblogic.WeblogicServer;

/**
 * WebLogic 6 as an IAppServer, on the settings of its plug-in.
 */
public class Weblogic6Server extends WeblogicServer
{
	public Weblogic6Server()
	{
		super( Weblogic6Plugin.getDefault() );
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
		return "WebLogic 6";
	}
}
