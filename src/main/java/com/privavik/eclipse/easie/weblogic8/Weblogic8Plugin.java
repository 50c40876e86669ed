package com.privavik.eclipse.easie.weblogic8;

import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * The WebLogic 8 plug-in: its own descriptor, and so its own preference store.
 */
public class Weblogic8Plugin extends WeblogicLauncherPlugin {

	private static Weblogic8Plugin plugin;

	/**
	 * Records this instance for getDefault, which returns null until the runtime has constructed
	 * the plug-in.
	 */
	public Weblogic8Plugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
	}

	public static Weblogic8Plugin getDefault() {
		return plugin;
	}
}
