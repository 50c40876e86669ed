/*
 * Migrates three stored path preferences to a new format. Each non-blank value under an old key is
 * split into arguments, joined with ';' and stored under the same key name plus "1", and then the
 * old key is reset to its default. updatePreferences runs the three migrations in order and always
 * returns true.
 */
package com.privavik.eclipse.easie.weblogic;

import org.eclipse.jdt.launching.ExecutionArguments;

public class PreferenceConverterUtil {

	private PreferenceConverterUtil() {
		// prevent instantiation
	}

	public static boolean updatePreferences(WeblogicLauncherPlugin plugin) {
		upgradePath(plugin, WeblogicConstant.PREPEND_CLASSPATH_KEY, WeblogicConstant.PREPEND_CLASSPATH_KEY+"1");
		upgradePath(plugin, WeblogicConstant.OPTIONAL_CLASSPATH_KEY, WeblogicConstant.OPTIONAL_CLASSPATH_KEY+"1");
		upgradePath(plugin, WeblogicConstant.OPTIONAL_LIBRARYPATH_KEY, WeblogicConstant.OPTIONAL_LIBRARYPATH_KEY+"1");
		return true; 
		
	}
	
	private static void upgradePath(WeblogicLauncherPlugin plugin, String oldPreferenceName, String newPreferenceName) {
		String path = plugin.getPreferenceStore().getString(oldPreferenceName);
		if (path != null) {
			path = path.trim();
		}
		if (path == null || path.length() <= 0) {
			return;
		}
		// Splits the way VM arguments are split, on whitespace, so "a.jar b.jar" becomes
		// "a.jar;b.jar".
		String[] args = new ExecutionArguments(path,"").getVMArgumentsArray();
		StringBuffer buff = new StringBuffer(256);
		for (int i = 0; i < args.length; ++i) {
			buff.append(args[i]);
			if (i < args.length -1) {
				buff.append(';');
			}
		}
		plugin.getPreferenceStore().setValue(newPreferenceName, buff.toString());
		plugin.getPreferenceStore().setToDefault(oldPreferenceName);
		plugin.log( "Updated 1.0.8 path preference: "+oldPreferenceName);
	}
}
