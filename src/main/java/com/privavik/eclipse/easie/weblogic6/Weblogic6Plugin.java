package com.privavik.eclipse.easie.weblogic6;

import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * The WebLogic 6 plug-in: its own descriptor, and so its own preference store.
 */
public class Weblogic6Plugin extends WeblogicLauncherPlugin {

	private static Weblogic6Plugin plugin;

	/**
	 * Records this instance for getDefault, which returns null until the runtime has constructed
	 * the plug-in.
	 */
	public Weblogic6Plugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
	}

	public static Weblogic6Plugin getDefault() {
		return plugin;
	}
}
