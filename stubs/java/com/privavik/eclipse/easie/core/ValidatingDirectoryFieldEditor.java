/* Replacement of the EASIE core (not available): a directory field whose non-empty value must name an existing folder. */
package com.privavik.eclipse.easie.core;

import java.io.File;

import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.swt.widgets.Composite;

public class ValidatingDirectoryFieldEditor extends DirectoryFieldEditor {

	public ValidatingDirectoryFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
		setEmptyStringAllowed(true);
	}

	/**
	 * Drops a trailing separator, except from a root.
	 */
	public static String removeSeparatorFromPathIfNeeded(String path) {
		if ((path.endsWith("/") || path.endsWith(File.separator)) && new File(path).getParentFile() != null) {
			return path.substring(0, path.length() - 1);
		}
		return path;
	}
}
