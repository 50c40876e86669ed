package com.privavik.eclipse.easie.weblogic10;

import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * The WebLogic 10 plug-in: its own descriptor, and so its own preference store.
 */
public class Weblogic10Plugin extends WeblogicLauncherPlugin {

	private static Weblogic10Plugin plugin;

	/**
	 * Records this instance for getDefault, which returns null until the runtime has constructed
	 * the plug-in.
	 */
	public Weblogic10Plugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
	}

	public static Weblogic10Plugin getDefault() {
		return plugin;
	}
}
