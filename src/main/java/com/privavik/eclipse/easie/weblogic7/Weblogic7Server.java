package com.privavik.eclipse.easie.weblogic7;

import com.privavik.eclipse.easie.weblogic.WeblogicServer;

/**
 * WebLogic 7 as an IAppServer, on the settings of its plug-in.
 */
public class Weblogic7Server extends WeblogicServer
{
	public Weblogic7Server()
	{
		super( Weblogic7Plugin.getDefault() );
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
		return "WebLogic 7";
	}
}
