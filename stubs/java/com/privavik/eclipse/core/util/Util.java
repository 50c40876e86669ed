/* Replacement of the maker's core library (not available): string and path helpers. */
package com.privavik.eclipse.core.util;

import com.privavik.eclipse.core.JavaVMUtility;

import java.io.File;
import java.text.MessageFormat;

public class Util {

	public static String flipPathSeparatorsForward(String path) {
		return path.replace('\\', '/');
	}

	/**
	 * The folder of the installed VM of that name; throws when there is none.
	 */
	public static String getJavaVMLocation(String vmName) throws Exception {
		File location = JavaVMUtility.getVMInstallLocation(vmName);
		if (location == null) {
			throw new Exception("No installed Java VM is named " + vmName);
		}
		return location.getAbsolutePath();
	}

	public static String format(String pattern, String arg) {
		return MessageFormat.format(pattern, new Object[] { arg });
	}
}
