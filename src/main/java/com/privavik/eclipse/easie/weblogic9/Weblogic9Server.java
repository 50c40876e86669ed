package com.privavik.eclipse.easie.weblogic9;

import com.privavik.eclipse.easie.weblogic.WeblogicServer;

/**
 * WebLogic 9 as an IAppServer, on the settings of its plug-in.
 */
public class Weblogic9Server extends WeblogicServer
{
	public Weblogic9Server()
	{
		super( Weblogic9Plugin.getDefault() );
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
		return "WebLogic 9";
	}
}
