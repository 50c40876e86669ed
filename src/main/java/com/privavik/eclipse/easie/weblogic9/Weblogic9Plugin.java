package com.privavik.eclipse.easie.weblogic9;

import com.privavik.eclipse.easie.weblogic.WeblogicLauncherPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * The WebLogic 9 plug-in: its own descriptor, and so its own preference store.
 */
public class Weblogic9Plugin extends WeblogicLauncherPlugin {

	private static Weblogic9Plugin plugin;

	/**
	 * Records this instance for getDefault, which returns null until the runtime has constructed
	 * the plug-in.
	 */
	public Weblogic9Plugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
	}

	public static Weblogic9Plugin getDefault() {
		return plugin;
	}
}
