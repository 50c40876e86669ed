/*
 * Starts and stops a WebLogic server, or builds a launch configuration for starting it. It
 * resolves the WeblogicConstant argument tables against the plugin's preference store at call time
 * and passes the results to JavaVMUtility. start and stop pass the resulting Launch to
 * JavaVMUtility.showInDebugger. Values such as LIBRARY_PATH and STARTUP_DIR that these tables read
 * are written by WeblogicLauncherPlugin.isConfigured.
 */
package com.privavik.eclipse.easie.weblogic;

import com.privavik.eclipse.core.JavaVMUtility;
import com.privavik.eclipse.core.ParameterizedArgument;
import com.privavik.eclipse.wdt.jsp.debug.JSPSourceLookupDirector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.Launch;
import org.eclipse.jface.preference.IPreferenceStore;

public class WeblogicManager {

	/**
	 * Supplies the preference store and the WLS 6 check used when choosing shutdown arguments.
	 */
	private WeblogicLauncherPlugin plugin;
	
	public WeblogicManager (WeblogicLauncherPlugin pPlugin) {
		plugin = pPlugin; 
	}
	
	public void start(String mode, boolean debug) throws CoreException {
		JavaVMUtility.showInDebugger(startWeblogic(mode, debug));
	}

	public void stop(String mode) throws CoreException {
		JavaVMUtility.showInDebugger(stopWeblogic(mode));
	}

	/**
	 * Uses the JDK named by JDK_INSTALLATION_NAME; no program arguments are passed to the startup
	 * class.
	 */
	private Launch startWeblogic(String mode, boolean useDebugger) throws CoreException {
		return JavaVMUtility.execute(getStartupClassName(),
										  getClasspathArgs(),
										  getStartupVMArgs(),
										  null,
										  WeblogicConstant.STARTUP_DIRECTORY_ARG.getParameterString(getPreferenceStore()),
				JavaVMUtility.getVMInstall(getPreferenceStore().getString("JDK_INSTALLATION_NAME")),
				useDebugger,
				mode,
				new JSPSourceLookupDirector(),
				false);
	}

	/**
	 * Stopping runs the admin class with program arguments instead of VM arguments, and it passes
	 * false for useDebugger whatever the mode.
	 */
	private Launch stopWeblogic(String mode) throws CoreException {

		return JavaVMUtility.execute(getShutdownClassName(),
										getShutdownClasspathArgs(),
										null,
										getShutdownProgramArgs(),
										WeblogicConstant.STARTUP_DIRECTORY_ARG.getParameterString(getPreferenceStore()),
				JavaVMUtility.getVMInstall(getPreferenceStore().getString("JDK_INSTALLATION_NAME")),
				false,
				mode,
				new JSPSourceLookupDirector(),
				true);
	}

	
	protected String getShutdownClassName() {
		return WeblogicConstant.SHUTDOWN_CLASS;
	}

	protected String getStartupClassName() {
		return WeblogicConstant.STARTUP_CLASS;
	}

	protected String[] getStartupVMArgs() {
		return ParameterizedArgument.convertToStringArray(WeblogicConstant.STARTUP_VM_ARGS, getPreferenceStore());
	}

	/**
	 * WLS 6 installs get the SHUTDOWN command; others get FORCESHUTDOWN.
	 */
	protected String[] getShutdownProgramArgs() {
		ParameterizedArgument [] shutdownArgs = WeblogicConstant.SHUTDOWN_PROGRAM_ARGS;
		if (plugin.isWeblogic6(getPreferenceStore())) {
			shutdownArgs = WeblogicConstant.SHUTDOWN_PROGRAM_ARGS_WLS6;
		}
		return ParameterizedArgument.convertToStringArray(shutdownArgs,
					getPreferenceStore());
	}

	protected String[] getClasspathArgs() {
		return ParameterizedArgument.convertToStringArray(WeblogicConstant.CLASSPATH,
					getPreferenceStore());
	}

	protected String[] getShutdownClasspathArgs() {
		return ParameterizedArgument.convertToStringArray(WeblogicConstant.SHUTDOWN_CLASSPATH,
						getPreferenceStore());
	}

	protected IPreferenceStore getPreferenceStore() {
		return getPlugin().getPreferenceStore();
	}
	
	protected WeblogicLauncherPlugin getPlugin() {
		return plugin;
	}
	
	/**
	 * Takes the same class, classpath, VM arguments, directory and JDK as startWeblogic, but
	 * returns a working copy under the given name instead of launching.
	 */
	public ILaunchConfigurationWorkingCopy createLaunchConfiguration(
				String mode, String name, boolean useDebugger) throws CoreException {

		return JavaVMUtility.createLaunchConfiguration(
									  getStartupClassName(),
									  getClasspathArgs(),
									  getStartupVMArgs(),
									  null,
									  WeblogicConstant.STARTUP_DIRECTORY_ARG.getParameterString(getPreferenceStore()),
				JavaVMUtility.getVMInstall(getPreferenceStore().getString("JDK_INSTALLATION_NAME")),
				useDebugger,
				mode,
				name,
				new JSPSourceLookupDirector());
	}

}
