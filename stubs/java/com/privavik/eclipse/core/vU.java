/*
 * Stand-in of the maker's licence check (not available). No licence can be installed here, so it
 * always refuses.
 */
package com.privavik.eclipse.core;

public class vU {

	public static void B__111164asdlkfjw2asl_23(boolean a, boolean b) {
		throw new IllegalStateException("No valid licence is installed.");
	}
}
