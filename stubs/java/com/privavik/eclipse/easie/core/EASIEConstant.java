/* Replacement of the EASIE core (not available): the constants its app-server plug-ins share. */
package com.privavik.eclipse.easie.core;

public interface EASIEConstant {
}
