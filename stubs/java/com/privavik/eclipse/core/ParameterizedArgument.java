/*
 * Replacement of the maker's core library (not available): one command-line element built from a
 * fixed text and a preference value.
 */
package com.privavik.eclipse.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;

public class ParameterizedArgument {

	private String text;
	private String key;
	private int kind;
	private boolean quote;

	public ParameterizedArgument(String text, String key, int kind) {
		this(text, key, kind, false);
	}

	/**
	 * @param kind 0: the text, then the key's value; 1: a path, the key's value (a ';' list gives
	 *            one element per entry), then the text
	 * @param quote an element holding a space is wrapped in double quotes
	 */
	public ParameterizedArgument(String text, String key, int kind, boolean quote) {
		this.text = text;
		this.key = key;
		this.kind = kind;
		this.quote = quote;
	}

	/**
	 * The resolved element, or "" when it is left out.
	 */
	public String getParameterString(IPreferenceStore store) {
		List elements = resolve(store);
		return elements.isEmpty() ? "" : (String) elements.get(0);
	}

	public static String[] convertToStringArray(ParameterizedArgument[] args, IPreferenceStore store) {
		List elements = new ArrayList();
		for (int i = 0; i < args.length; ++i) {
			elements.addAll(args[i].resolve(store));
		}
		return (String[]) elements.toArray(new String[elements.size()]);
	}

	/**
	 * An element whose key has an empty value is left out.
	 */
	private List resolve(IPreferenceStore store) {
		List elements = new ArrayList();
		String value = key == null ? "" : store.getString(key).trim();
		if (kind == 0) {
			if (key == null) {
				elements.add(text);
			} else if (value.length() > 0) {
				elements.add(text == null ? value : text + value);
			}
		} else {
			StringTokenizer entries = new StringTokenizer(value, ";");
			while (entries.hasMoreTokens()) {
				String path = entries.nextToken().trim() + (text == null ? "" : text);
				elements.add(path.replace('/', File.separatorChar).replace('\\', File.separatorChar));
			}
		}
		for (int i = 0; quote && i < elements.size(); ++i) {
			String element = (String) elements.get(i);
			if (element.indexOf(' ') >= 0) {
				elements.set(i, '"' + element + '"');
			}
		}
		return elements;
	}
}
