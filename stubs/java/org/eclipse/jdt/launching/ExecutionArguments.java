/* Plain stand-in of Eclipse JDT launching (runs only inside Eclipse). */
package org.eclipse.jdt.launching;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits argument strings on white space; double quotes group words and are taken off.
 */
public class ExecutionArguments {

	private String vmArgs;
	private String programArgs;

	public ExecutionArguments(String vmArgs, String programArgs) {
		// Null fails later in split; Eclipse rejects it here with IllegalArgumentException.
		this.vmArgs = vmArgs;
		this.programArgs = programArgs;
	}

	public String[] getVMArgumentsArray() {
		return split(vmArgs);
	}

	public String[] getProgramArgumentsArray() {
		return split(programArgs);
	}

	private static String[] split(String args) {
		List words = new ArrayList();
		StringBuffer word = null;
		boolean quoted = false;
		for (int i = 0; i < args.length(); ++i) {
			char c = args.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuffer();
				}
			} else if (!quoted && Character.isWhitespace(c)) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				if (word == null) {
					word = new StringBuffer();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return (String[]) words.toArray(new String[words.size()]);
	}
}
