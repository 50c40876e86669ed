/* Replacement of the EASIE core (not available): an application server that EASIE can deploy to, start and stop. */
package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.PrivavikCoreException;

import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

public interface IAppServer {

	String getId();

	String getName();

	void start() throws PrivavikCoreException;

	void start(boolean isDebug) throws PrivavikCoreException;

	void shutdown();

	/**
	 * @return null when the server's settings are usable, else what is wrong
	 */
	String getValidationMessage();

	ILaunchConfigurationWorkingCopy createLaunchConfiguration() throws PrivavikCoreException;

	String getExplodedDeploymentLocation(int submoduleType);

	String getPackagedDeploymentLocation(int submoduleType);

	boolean isSupportedModel(int submoduleType);

	boolean useSuffixOnExplodedDirs();

	String getExplodedRootContextDirName();

	String getEJBCCompilerName();

	boolean isProducedBy(String className);
}
