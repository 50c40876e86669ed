/* Replacement of the maker's core library (not available): the exception its services throw. */
package com.privavik.eclipse.core;

public class PrivavikCoreException extends Exception {

	public PrivavikCoreException(String message) {
		super(message);
	}

	public PrivavikCoreException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
