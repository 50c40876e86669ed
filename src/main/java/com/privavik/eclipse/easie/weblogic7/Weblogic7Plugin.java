package com.privavik.eclipse.easie.weblogic7;

import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * The WebLogic 7 plug-in: its own descriptor, and so its own preference store.
 */
public class Weblogic7Plugin extends WeblogicLauncherPlugin {

	private static Weblogic7Plugin plugin;

	/**
	 * Records this instance for getDefault, which returns null until the runtime has constructed
	 * the plug-in.
	 */
	public Weblogic7Plugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
	}

	public static Weblogic7Plugin getDefault() {
		return plugin;
	}
}
