/* Replacement of the EASIE core (not available): its core, which keeps the server registry. */
package com.privavik.eclipse.easie.core;

import java.util.HashSet;
import java.util.Set;

public class EASIECore {

	private static final EASIECore core = new EASIECore();

	private ServerRegistry serverRegistry = new ServerRegistry();

	public static EASIECore getDefault() {
		return core;
	}

	public ServerRegistry getServerRegistry() {
		return serverRegistry;
	}

	/**
	 * Keeps the ids of the enabled servers, and prints each change.
	 */
	public static class ServerRegistry {

		private Set enabledServerIds = new HashSet();

		public void setServerEnablement(IAppServer server, boolean enabled) {
			if (enabled) {
				enabledServerIds.add(server.getId());
			} else {
				enabledServerIds.remove(server.getId());
			}
			System.out.println("EASIE: " + server.getName() + (enabled ? " enabled" : " disabled"));
		}
	}
}
