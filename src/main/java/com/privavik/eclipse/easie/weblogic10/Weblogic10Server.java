package com.privavik.eclipse.easie.weblogic10;

import com.privavik.eclipse.easie.weblogic.WeblogicServer;

/**
 * WebLogic 10 as an IAppServer, on the settings of its plug-in.
 */
public class Weblogic10Server extends WeblogicServer
{
	public Weblogic10Server()
	{
		super( Weblogic10Plugin.getDefault() );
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
		return "WebLogic 10";
	}
}
