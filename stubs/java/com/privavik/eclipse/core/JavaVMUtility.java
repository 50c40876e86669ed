/*
 * Replacement of the maker's core library (not available): finds installed VMs, and starts Java
 * programs in them as launches.
 */
package com.privavik.eclipse.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.launching.ExecutionArguments;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;

public class JavaVMUtility {

	/** The launch attribute that holds the mode the caller passed: the app server's id. */
	private static final String APP_SERVER_ATTRIBUTE = "com.privavik.eclipse.core.APP_SERVER";

	/**
	 * The installed VM of that name, or null.
	 */
	public static IVMInstall getVMInstall(String name) {
		IVMInstallType[] types = JavaRuntime.getVMInstallTypes();
		for (int i = 0; i < types.length; ++i) {
			IVMInstall[] installs = types[i].getVMInstalls();
			for (int j = 0; j < installs.length; ++j) {
				if (installs[j].getName().equals(name)) {
					return installs[j];
				}
			}
		}
		return null;
	}

	public static File getVMInstallLocation(String name) {
		IVMInstall vm = getVMInstall(name);
		return vm == null ? null : vm.getInstallLocation();
	}

	public static boolean vmIsFullJDK(String name) {
		File location = getVMInstallLocation(name);
		return location != null && new File(location, "bin/javac").isFile();
	}

	/**
	 * Starts className in the VM, its output reaching this console. With useDebugger the VM also
	 * runs the JDWP agent on a free loopback port; with waitFor this waits for the VM to end, and
	 * an exit code other than 0 is an error.
	 * 
	 * @param mode tags the launch (callers pass the app server's id)
	 */
	public static Launch execute(String className, String[] classpath, String[] vmArgs, String[] programArgs,
			String workingDir, IVMInstall vm, boolean useDebugger, String mode, ISourceLocator sourceLocator,
			boolean waitFor) throws CoreException {
		if (vm == null) {
			throw error("No Java VM is chosen to run " + className, null);
		}
		List command = new ArrayList();
		command.add(new File(vm.getInstallLocation(), "bin" + File.separator + "java").getPath());
		if (useDebugger) {
			command.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=localhost:0");
		}
		ExecutionArguments arguments = new ExecutionArguments(join(vmArgs, " "), join(programArgs, " "));
		command.add("-classpath");
		command.add(classpathString(classpath));
		command.addAll(Arrays.asList(arguments.getVMArgumentsArray()));
		command.add(className);
		command.addAll(Arrays.asList(arguments.getProgramArgumentsArray()));

		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		if (workingDir != null && workingDir.length() > 0) {
			builder.directory(new File(workingDir.replaceAll("\"", "")));
		}
		Launch launch = new Launch(null, useDebugger ? "debug" : "run", sourceLocator);
		launch.setAttribute(APP_SERVER_ATTRIBUTE, mode);
		launch.setAttribute("org.eclipse.debug.core.ATTR_CMDLINE", join((String[]) command.toArray(new String[0]), " "));
		final Process process;
		try {
			process = builder.start();
		} catch (IOException e) {
			throw error("Can't start " + className + ": " + e.getMessage(), e);
		}
		launch.addProcess(process);
		// The launched VM's output reaches only this program's standard output, through a daemon
		// thread. Unlike a process that Eclipse's DebugPlugin wraps, it appears in no Eclipse
		// Console view.
		Thread console = new Thread(new Runnable() {
			public void run() {
				copyToConsole(process.getInputStream());
			}
		});
		console.setDaemon(true);
		console.start();
		if (waitFor) {
			try {
				int exitCode = process.waitFor();
				console.join();
				if (exitCode != 0) {
					throw error(className + " ended with exit code " + exitCode, null);
				}
			} catch (InterruptedException e) {
				throw error("Interrupted while waiting for " + className, e);
			}
		}
		return launch;
	}

	/**
	 * A launch configuration that would start what execute starts; nothing starts.
	 */
	public static ILaunchConfigurationWorkingCopy createLaunchConfiguration(String className, String[] classpath,
			String[] vmArgs, String[] programArgs, String workingDir, IVMInstall vm, boolean useDebugger,
			String mode, String name, ISourceLocator sourceLocator) {
		LaunchConfiguration configuration = new LaunchConfiguration(name);
		configuration.setAttribute("org.eclipse.jdt.launching.MAIN_TYPE", className);
		configuration.setAttribute("org.eclipse.jdt.launching.CLASSPATH", classpathString(classpath));
		configuration.setAttribute("org.eclipse.jdt.launching.VM_ARGUMENTS", join(vmArgs, " "));
		configuration.setAttribute("org.eclipse.jdt.launching.PROGRAM_ARGUMENTS", join(programArgs, " "));
		configuration.setAttribute("org.eclipse.jdt.launching.WORKING_DIRECTORY", workingDir);
		configuration.setAttribute("org.eclipse.jdt.launching.VM_INSTALL_NAME", vm == null ? null : vm.getName());
		configuration.setAttribute("org.eclipse.debug.core.launchMode", useDebugger ? "debug" : "run");
		configuration.setAttribute(APP_SERVER_ATTRIBUTE, mode);
		return configuration;
	}

	public static void showInDebugger(Launch launch) {
		DebugUITools.launchAdded(launch);
	}

	/**
	 * The entries, quotes off, joined by File.pathSeparator: what a launch and a configuration run with.
	 */
	private static String classpathString(String[] classpath) {
		return join(classpath, File.pathSeparator).replaceAll("\"", "");
	}

	private static String join(String[] parts, String separator) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; parts != null && i < parts.length; ++i) {
			if (i > 0) {
				buff.append(separator);
			}
			buff.append(parts[i]);
		}
		return buff.toString();
	}

	private static void copyToConsole(InputStream in) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				System.out.println(line);
			}
		} catch (IOException e) {
			// the process has ended
		}
	}

	private static CoreException error(String message, Throwable cause) {
		return new CoreException(new Status(IStatus.ERROR, "com.privavik.eclipse.core", message, cause));
	}

	/**
	 * Unlike a working copy made by Eclipse's launch manager, this one only keeps its attributes
	 * in a map: nothing is written to the workspace or shown in the list of launch configurations.
	 */
	private static class LaunchConfiguration implements ILaunchConfigurationWorkingCopy {

		private String name;
		private Map attributes = new HashMap();

		LaunchConfiguration(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public Map getAttributes() {
			return attributes;
		}

		public void setAttribute(String attributeName, Object value) {
			attributes.put(attributeName, value);
		}
	}
}
