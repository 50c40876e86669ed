/*
 * Holds the shared names the WebLogic launcher reads: preference keys, resource-bundle keys for
 * user prompts, and tables of ParameterizedArgument entries. WeblogicManager resolves these tables
 * against the preference store to build the classpath, VM arguments and program arguments for
 * starting and stopping the server. Several keys the tables depend on (JDK_HOME, LIBRARY_PATH,
 * STARTUP_DIR, RUNTIME_ROOT_DIRECTORY) are written by isConfigured in WeblogicLauncherPlugin
 * rather than entered by the user.
 */
package com.privavik.eclipse.easie.weblogic;

import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.easie.core.EASIEConstant;

public interface WeblogicConstant extends EASIEConstant {

	/**
	 * Base name passed to ResourceBundle.getBundle by the plugin constructor; a missing bundle is
	 * logged, not fatal.
	 */
	public static final String PROPERTY_FILENAME_ROOT = "com.privavik.eclipse.easie.weblogic.configuration";
	
	/**
	 * Main class WeblogicManager runs to start the server; SHUTDOWN_CLASS is run with the shutdown
	 * program arguments to stop it.
	 */
	public static final String STARTUP_CLASS = "weblogic.Server";
	public static final String SHUTDOWN_CLASS = "weblogic.Admin";
	
	public static final String PATH_SEPARATOR = ";";
	
	/**
	 * Preference constants
	 */
	
	public static final String BEA_HOME_KEY = "BEA_HOME";   
	/**
	 * The WebLogic installation root. isConfigured requires it to be an existing directory, and
	 * the jar paths and the native library path are built beneath it.
	 */
	public static final String WLS_DIRECTORY_KEY = "ROOT_DIRECTORY";
	
	public static final String ADMIN_USER_KEY = "ADMIN_USER";
	public static final String ADMIN_PASSWORD_KEY = "ADMIN_PASSWORD";
	public static final String HOST_AND_PORT_KEY = "HOST_AND_PORT";
	public static final String LOGIN_CONFIG_KEY = "LOGIN_CONFIG";
	
	public static final String DOMAIN_NAME_KEY = "DOMAIN_NAME";
	public static final String DOMAIN_DIRECTORY_KEY = "DOMAIN_DIRECTORY";
	public static final String SERVER_NAME_KEY = "SERVER_NAME";
	public static final String POLICY_FILE_KEY = "POLICY_FILE";
	public static final String IS_MANAGED_KEY = "IS_MANAGED";

	public static final String START_IS_DEBUG_KEY = "START_IS_DEBUG";
	public static final String DISPLAY_IS_DEBUG_KEY = "DISPLAY_IS_DEBUG";
	
	public static final String GENERATE_EJB_STUBS_KEY = "GENERATE_EJB_STUBS";
	
	public static final String JDK_HOME_KEY = "JDK_HOME";
	/**
	 * These three path keys hold the old format. PreferenceConverterUtil moves their values to the
	 * same key plus "1", which is the key that CLASSPATH and buildJavaLibraryPath read.
	 */
	public static final String OPTIONAL_LIBRARYPATH_KEY = "OPT_LIBRARYPATH";
	public static final String PREPEND_CLASSPATH_KEY = "PREPEND_CLASSPATH";
	public static final String OPTIONAL_CLASSPATH_KEY = "OPT_CLASSPATH";
	/**
	 * This key and RUNTIME_ROOT_DIRECTORY are both set to the same computed directory by
	 * isConfigured.
	 */
	public static final String STARTUP_DIRECTORY_KEY = "STARTUP_DIR";
	public static final String RUNTIME_ROOT_DIRECTORY_KEY = "RUNTIME_ROOT_DIRECTORY";
	
	/**
	 * Field name constants
	 */
	
	public static final String BEA_HOME_PROMPT_KEY = "prompt.beahome";
	/**
	 * Prompt keys are looked up in the resource bundles; when a key is absent, getResourceString
	 * returns the key text itself.
	 */
	public static final String WLS_DIRECTORY_PROMPT_KEY = "prompt.rootdirectory";
	
	public static final String ADMIN_USER_PROMPT_KEY = "prompt.adminuser";
	public static final String ADMIN_PASSWORD_PROMPT_KEY = "prompt.adminpassword";
	public static final String HOST_AND_PORT_PROMPT_KEY = "prompt.hostandport";
	public static final String LOGIN_CONFIG_PROMPT_KEY = "prompt.loginconfig";
	
	public static final String DOMAIN_NAME_PROMPT_KEY = "prompt.domainname";
	public static final String DOMAIN_DIRECTORY_PROMPT_KEY ="prompt.domaindirectory";
	public static final String SERVER_NAME_PROMPT_KEY = "prompt.servername";
	public static final String POLICY_FILE_PROMPT_KEY = "prompt.policyfile";
	public static final String IS_MANAGED_PROMPT_KEY = "prompt.ismanaged";
	public static final String ISNT_MANAGED_PROMPT_KEY = "prompt.isntmanaged";
	public static final String CLUSTERING_PROMPT_KEY = "prompt.clustering";
	
	public static final String EJB_STUB_GENERATION_PROMPT_KEY = "prompt.ejbstubs";
	public static final String GENERATE_EJB_STUBS_PROMPT_KEY = "prompt.generateejbstubs";
	public static final String DONT_GENERATE_EJB_STUBS_PROMPT_KEY = "prompt.dontgenerateejbstubs";
	
	/**
	 * isConfigured appends a further bundle message to this one when a WLS 6 domain directory has
	 * no config folder.
	 */
	public static final String WLS6_DOMAIN_CONFIG_MSG_KEY = "msg.user.configurationwls6domainroot";
		
	public static final String WEBLOGIC_FAMILY_PAGE_LABEL = "family.page.label";
	public static final String WEBLOGIC_FAMILY_PAGE_TEXT = "family.page.text";
	public static final String WEBLOGIC_FAMILY_LINK_WEBLOGIC6 ="family.link.weblogic6";
	public static final String WEBLOGIC_FAMILY_LINK_WEBLOGIC7 ="family.link.weblogic7";
	public static final String WEBLOGIC_FAMILY_LINK_WEBLOGIC8 ="family.link.weblogic8";
	public static final String WEBLOGIC_FAMILY_LINK_WEBLOGIC9 ="family.link.weblogic9";
	public static final String WEBLOGIC_FAMILY_LINK_WEBLOGIC10 ="family.link.weblogic10";
	
	/**
	 * Arguments, etc...
	 */
	
	public static final ParameterizedArgument WLS6_JAR_PATH = 
		new ParameterizedArgument(
					"/lib/weblogic.jar", 
					WLS_DIRECTORY_KEY, 
					1,
					true);
	/**
	 * The two jar locations differ only by the server folder. isWeblogic6 resolves WLS6_JAR_PATH
	 * and treats the install as WLS 6 when that file exists and its path holds no server segment.
	 */
	public static final ParameterizedArgument WLS7_JAR_PATH = 
		new ParameterizedArgument(
			"/server/lib/weblogic.jar", 
			WLS_DIRECTORY_KEY, 
			1,
			true);
	
	/**
	 * Array order: user prepend entries first, then the JDK's tools.jar, then the sp and main jars
	 * of both the WLS 6 and WLS 7 layouts, and the optional user entries last.
	 */
	public static final ParameterizedArgument [] CLASSPATH = {new ParameterizedArgument(null, WeblogicConstant.PREPEND_CLASSPATH_KEY+"1", 1, true),
		new ParameterizedArgument("/lib/tools.jar", WeblogicConstant.JDK_HOME_KEY, 1, true),
		// WLS 6 paths:
		new ParameterizedArgument("/lib/weblogic_sp.jar", WeblogicConstant.WLS_DIRECTORY_KEY, 1,true),
		WeblogicConstant.WLS6_JAR_PATH,
		// WLS 7 paths:
		new ParameterizedArgument("/server/lib/weblogic_sp.jar", WeblogicConstant.WLS_DIRECTORY_KEY, 1, true),
		WeblogicConstant.WLS7_JAR_PATH,
		
		new ParameterizedArgument(null, WeblogicConstant.OPTIONAL_CLASSPATH_KEY+"1", 1, true)
	};
	
	/**
	 * LOGIN_CONFIG supplies both the login config and the auth policy properties. LIBRARY_PATH is
	 * the quoted path built by buildJavaLibraryPath, and the last entry takes user VM arguments
	 * from the OPT_VM_ARGS key with no prefix.
	 */
	public static final ParameterizedArgument [] STARTUP_VM_ARGS = {
		new ParameterizedArgument("-Dbea.home=", WeblogicConstant.BEA_HOME_KEY, 0, true),
		new ParameterizedArgument("-Djava.security.auth.login.config=", WeblogicConstant.LOGIN_CONFIG_KEY, 0),
		new ParameterizedArgument("-Djava.security.auth.policy=", WeblogicConstant.LOGIN_CONFIG_KEY, 0),
		new ParameterizedArgument("-Djava.library.path=", "LIBRARY_PATH", 0),
		
		new ParameterizedArgument("-Dweblogic.RootDirectory=", WeblogicConstant.RUNTIME_ROOT_DIRECTORY_KEY, 0, true),
		new ParameterizedArgument("-Dweblogic.Domain=", WeblogicConstant.DOMAIN_NAME_KEY, 0),
		new ParameterizedArgument("-Dweblogic.Name=", WeblogicConstant.SERVER_NAME_KEY, 0),
		new ParameterizedArgument("-Djava.security.policy=", WeblogicConstant.POLICY_FILE_KEY, 0, true),
		new ParameterizedArgument("-Dweblogic.management.discover=", WeblogicConstant.IS_MANAGED_KEY, 0),
		
		new ParameterizedArgument("-Dweblogic.management.username=", WeblogicConstant.ADMIN_USER_KEY, 0),
		new ParameterizedArgument("-Dweblogic.management.password=", WeblogicConstant.ADMIN_PASSWORD_KEY, 0),
		
		new ParameterizedArgument(null, "OPT_VM_ARGS", 0)};

	// Covers both the WLS6 and the WLS7 directory layouts
	public static final ParameterizedArgument [] SHUTDOWN_CLASSPATH = {
		new ParameterizedArgument("/lib/weblogic_sp.jar", WeblogicConstant.WLS_DIRECTORY_KEY, 1, true),
		WeblogicConstant.WLS6_JAR_PATH,
		new ParameterizedArgument("/server/lib/weblogic_sp.jar", WeblogicConstant.WLS_DIRECTORY_KEY, 1, true),
		WeblogicConstant.WLS7_JAR_PATH
	};
	
	public static final ParameterizedArgument [] SHUTDOWN_PROGRAM_ARGS = {
		new ParameterizedArgument("-url", null, 0),
		new ParameterizedArgument("t3://", WeblogicConstant.HOST_AND_PORT_KEY, 0),
		new ParameterizedArgument("-password", null, 0),
		new ParameterizedArgument(null, WeblogicConstant.ADMIN_PASSWORD_KEY, 0),
		new ParameterizedArgument("-username", null, 0),
		new ParameterizedArgument(null, WeblogicConstant.ADMIN_USER_KEY, 0),
		new ParameterizedArgument("FORCESHUTDOWN", null, 0)};		
	public static final ParameterizedArgument [] SHUTDOWN_PROGRAM_ARGS_WLS6 = {
		new ParameterizedArgument("-url", null, 0),
		new ParameterizedArgument("t3://", WeblogicConstant.HOST_AND_PORT_KEY, 0),
		new ParameterizedArgument("-password", null, 0),
		new ParameterizedArgument(null, WeblogicConstant.ADMIN_PASSWORD_KEY, 0),
		new ParameterizedArgument("-username", null, 0),
		new ParameterizedArgument(null, WeblogicConstant.ADMIN_USER_KEY, 0),
		new ParameterizedArgument("SHUTDOWN", null, 0)};
	
	/**
	 * Resolves to the working directory for every start, stop and launch configuration that
	 * WeblogicManager creates.
	 */
	public static final ParameterizedArgument STARTUP_DIRECTORY_ARG = 
				new ParameterizedArgument(
					null, 
					WeblogicConstant.STARTUP_DIRECTORY_KEY, 
					1, true);
}
