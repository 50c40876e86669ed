/*
 * Runs the WebLogic launcher plugin: it keeps the first constructed instance as a static
 * singleton, migrates old path preferences at startup, validates the user's settings and resolves
 * user-facing strings. On success, isConfigured writes derived keys (JDK home, native library
 * path, startup and runtime directories) that the WeblogicConstant argument tables resolve when
 * WeblogicManager launches the server. String lookups try a local bundle, then the plugin's
 * bundle, then fall back to the key, so a missing key shows up as its own name.
 */
package com.privavik.eclipse.easie.weblogic;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.easie.core.EASIEPlugin;

import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IStartup;

public class WeblogicLauncherPlugin extends EASIEPlugin implements
		IStartup {

	/**
	 * Set only by the first constructor call and never replaced; getInstance returns null until
	 * then.
	 */
	private static WeblogicLauncherPlugin plugin;
	/**
	 * Tried before the plugin's own bundle. It stays null until setLocalResourceBundle is called,
	 * because the constructor sets only the superclass bundle.
	 */
	private ResourceBundle localResourceBundle;
	
	public WeblogicLauncherPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		if (plugin == null) {
			plugin = this;
		}
		try {
			setResourceBundle(ResourceBundle.getBundle(WeblogicConstant.PROPERTY_FILENAME_ROOT));
		} catch (MissingResourceException exc) {
			log("Can't find resource bundle '"+WeblogicConstant.PROPERTY_FILENAME_ROOT+"'. Exception: " + exc);
		}
	}

	
	
	/**
	 * A CoreException from startup is printed and not rethrown.
	 */
	public void earlyStartup() {
		try {
			startup();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public void startup() throws CoreException {
		super.startup();
		// Runs after the superclass startup; upgradePath skips any old key whose value is blank.
		PreferenceConverterUtil.updatePreferences(this);
	}
	
	/**
	 * Returns a message for the first missing or invalid setting, or null when everything is
	 * valid. Check order sets which prompt the user sees first. The success path also writes
	 * JDK_HOME, LIBRARY_PATH, STARTUP_DIR and RUNTIME_ROOT_DIRECTORY as side effects: the domain
	 * directory for WLS 6, else the domain's folder in it.
	 */
	public String isConfigured(IPreferenceStore configStore) {
		
		String beaHome = configStore.getString(WeblogicConstant.BEA_HOME_KEY);
		String rootDirectory = configStore.getString(WeblogicConstant.WLS_DIRECTORY_KEY);		
		String serverName = configStore.getString(WeblogicConstant.SERVER_NAME_KEY);
		String adminUser = configStore.getString(WeblogicConstant.ADMIN_USER_KEY);
		String adminPassword = configStore.getString(WeblogicConstant.ADMIN_PASSWORD_KEY);
		String hostAndPort = configStore.getString(WeblogicConstant.HOST_AND_PORT_KEY);
		String domainRoot = configStore.getString(WeblogicConstant.DOMAIN_DIRECTORY_KEY);
		String jdkName = configStore.getString("JDK_INSTALLATION_NAME");

		if (beaHome == null || beaHome.length()==0 || !new File(beaHome).isDirectory()) {
			return getResourceString(WeblogicConstant.BEA_HOME_PROMPT_KEY);
		}
		
		if (rootDirectory == null || rootDirectory.length()==0 || !new File(rootDirectory).isDirectory()) {
			return getResourceString(WeblogicConstant.WLS_DIRECTORY_PROMPT_KEY);
		}
		
		if (adminUser == null || adminUser.length()==0) {
			return getResourceString(WeblogicConstant.ADMIN_USER_PROMPT_KEY);
		}
		
		if (adminPassword == null || adminPassword.length()==0) {
			return getResourceString(WeblogicConstant.ADMIN_PASSWORD_PROMPT_KEY);
		}
		
		String message = super.isConfigured();
		if (message != null)
			return message;
		
		if (serverName == null || serverName.length()==0) {
			return getResourceString(WeblogicConstant.SERVER_NAME_PROMPT_KEY);
		}
		
		if (hostAndPort == null || hostAndPort.length() == 0) {
			return getResourceString(WeblogicConstant.HOST_AND_PORT_PROMPT_KEY);
		}

		// WLS 6 domains need a config folder in the domain directory; other versions need a server
		// folder under the installation root.
		if (isWeblogic6(configStore)) {
			// the domain directory must contain a config folder
			File file = new File(domainRoot+File.separator+"config");
			if (!file.exists()) {
				return getResourceString(WeblogicConstant.WLS6_DOMAIN_CONFIG_MSG_KEY) + getInstance().getResourceString("WeblogicLauncherPlugin_error_wls6noconfigdir");
			}
		} else {
			File file = new File(rootDirectory+File.separator+"server");
			if (!file.exists()) {
				return getResourceString(WeblogicConstant.WLS_DIRECTORY_PROMPT_KEY) + getInstance().getResourceString("WeblogicLauncherPlugin_error_wls6noserverdir");
			}
		}

		// super.isConfigured() has refused a JDK installation name that does not resolve, so the
		// location is there.
		getPreferenceStore().setValue(WeblogicConstant.JDK_HOME_KEY, JavaVMUtility.getVMInstallLocation(jdkName).getAbsolutePath());
		buildJavaLibraryPath(configStore);
		// For example, with domain directory /d and domain name mydomain on a Unix-style file
		// system, WLS 6 gives /d and later versions give /d/mydomain.
		String runtimeRoot = isWeblogic6(configStore) ? domainRoot : domainRoot + File.separator + configStore.getString(WeblogicConstant.DOMAIN_NAME_KEY);
		configStore.setValue(WeblogicConstant.STARTUP_DIRECTORY_KEY, runtimeRoot);
		configStore.setValue(WeblogicConstant.RUNTIME_ROOT_DIRECTORY_KEY, runtimeRoot);
		return null;
	}
	
	/**
	 * Logs at INFO severity, with the plugin's unique id as the status source.
	 */
	public void log(String pMessage) {
		getLog().log(new Status(IStatus.INFO, getDescriptor().getUniqueIdentifier(), IStatus.INFO, pMessage, null));
	}
	
	/**
	 * True only when the resolved WLS 6 jar path names an existing file and contains no directory
	 * segment called server. A root below a server directory therefore counts as not WLS 6, even
	 * if the jar is there.
	 */
	public boolean isWeblogic6(IPreferenceStore configStore) {
		String wlsJarPath = 
			WeblogicConstant.WLS6_JAR_PATH.getParameterString(configStore);
		return 
			new File(wlsJarPath).exists() && 
			wlsJarPath.indexOf(File.separator+"server"+File.separator) == -1;
	}
	
	/**
	 * The key doubles as the default, so a missing message shows its key.
	 */
	public String getResourceString(String pKey) {
        return getResourceString(pKey, pKey);
    }

    /**
     * Tries the local bundle, then the plugin bundle through getSuperResourceString, then
     * pDefault. A MissingResourceException from either bundle is caught, and the lookup moves on
     * to the next source.
     */
    public String getResourceString(String pKey, String pDefault) {
        String resource = null;
        try {
            resource = (getLocalResourceBundle() != null) ? getLocalResourceBundle().getString(pKey) : null;
        } catch (MissingResourceException mre) {
            resource = null;
        }

        if (resource == null) {
            resource = getSuperResourceString(pKey, pDefault);
        }

        if (resource == null) {
            resource = pDefault; /*
                                     * never return null - often a problem is being analyzed and it's not clear what key is missed - returning key
                                     * itself
                                     */
        }

        return resource;
    }
    
    /**
     * Returns pDefault when the plugin has no bundle or the key is missing from it.
     */
    public String getSuperResourceString(String pKey, String pDefault) {
        String resource = pDefault;
        try {
        	resource = (getResourceBundle() != null) ? getResourceBundle().getString(pKey) : pDefault;
        } catch (MissingResourceException mre) {
            resource = pDefault;
        }

        return resource;
    }

    protected ResourceBundle getLocalResourceBundle() {
		return localResourceBundle;
	}

	protected void setLocalResourceBundle(ResourceBundle pLocalResourceBundle) {
		localResourceBundle = pLocalResourceBundle;
	}
    
	/**
	 * Builds one quoted, File.pathSeparator-joined value: the JDK's bin, the root's bin, the
	 * root's server/bin, then any optional entries. With JDK /jdk and root /wl on Unix and no
	 * optional entries, the result is "/jdk/bin:/wl/bin:/wl/server/bin", including the quotes.
	 */
	protected void buildJavaLibraryPath(IPreferenceStore configStore) {
		StringBuffer buff = new StringBuffer(128);
		buff.append('"');
		buff.append(JavaVMUtility.getVMInstallLocation(configStore.getString("JDK_INSTALLATION_NAME")).getAbsolutePath());
		buff.append(File.separator);
		buff.append("bin");
		buff.append(File.pathSeparator);
		String dir = configStore.getString(WeblogicConstant.WLS_DIRECTORY_KEY);
		buff.append(dir);
		buff.append(File.separator);
		buff.append("bin");
		buff.append(File.pathSeparator);
		buff.append(dir);
		buff.append(File.separator);
		buff.append("server");
		buff.append(File.separator);
		buff.append("bin");
		
		// Reads the migrated key; a blank value adds nothing.
		String optLibraryPath = configStore.getString(WeblogicConstant.OPTIONAL_LIBRARYPATH_KEY+"1");
		if (optLibraryPath != null && optLibraryPath.trim().length() > 0) {
			String[] pathElements = ParameterizedArgument.convertToStringArray(new ParameterizedArgument[] { 
					new ParameterizedArgument(null, WeblogicConstant.OPTIONAL_LIBRARYPATH_KEY + "1", 1, true)
				},configStore);
			for (int i = 0; i < pathElements.length; ++i) {
				buff.append(File.pathSeparator);
				// Quotes are stripped from each entry so that the outer pair added at the start
				// and end encloses the whole value.
				buff.append(pathElements[i].replaceAll("\"", ""));
			}
		}
		
		buff.append('"');
		
		configStore.setValue("LIBRARY_PATH", buff.toString());
	}
	public static WeblogicLauncherPlugin getInstance() {
		return plugin;
	}
}
