/*
 * Example host (stands in for Eclipse and the EASIE core): loads the plug-ins from their
 * manifests, starts them, registers their preference pages and makes their app servers.
 * Usage: EASIEHost PLUGINS_FOLDER WORKSPACE_FOLDER preferences | start N | stop N | config N
 */
package com.privavik.eclipse.easie.core;

import com.privavik.eclipse.core.PrivavikCoreException;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EASIEHost {

	private static final String COMMON_PLUGIN = "com.privavik.eclipse.easie.weblogic";

	private List plugins = new ArrayList();
	private Map servers = new HashMap();

	/**
	 * Loads every plugins/&lt;id&gt;/plugin.xml, the common plug-in first.
	 */
	public static EASIEHost load(File pluginsFolder) throws Exception {
		EASIEHost host = new EASIEHost();
		String[] ids = pluginsFolder.list();
		Arrays.sort(ids);
		host.loadPlugin(new File(pluginsFolder, COMMON_PLUGIN));
		for (int i = 0; i < ids.length; ++i) {
			if (!ids[i].equals(COMMON_PLUGIN)) {
				host.loadPlugin(new File(pluginsFolder, ids[i]));
			}
		}
		return host;
	}

	private void loadPlugin(File folder) throws Exception {
		Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(folder, "plugin.xml")).getDocumentElement();
		String id = manifest.getAttribute("id");
		IPluginDescriptor descriptor = createDescriptor(id, folder.getAbsoluteFile().toURI().toURL());
		EASIEPlugin plugin = (EASIEPlugin) Class.forName(manifest.getAttribute("class"))
				.getConstructor(new Class[] { IPluginDescriptor.class }).newInstance(new Object[] { descriptor });
		plugins.add(plugin);
		// Every plug-in is constructed and started as soon as its manifest is read, unlike
		// Eclipse, which starts a plug-in only when it is first needed.
		plugin.startup();
		NodeList extensions = manifest.getElementsByTagName("extension");
		for (int i = 0; i < extensions.getLength(); ++i) {
			Element extension = (Element) extensions.item(i);
			String point = extension.getAttribute("point");
			// earlyStartup runs at once on the loading thread, right after startup. Eclipse
			// instead calls it after the workbench has come up, on a background thread.
			if (point.equals("org.eclipse.ui.startup") && plugin instanceof IStartup) {
				((IStartup) plugin).earlyStartup();
			}
			NodeList pages = extension.getElementsByTagName("page");
			for (int j = 0; j < pages.getLength(); ++j) {
				Element page = (Element) pages.item(j);
				PlatformUI.addPreferencePage(page.getAttribute("id"), page.getAttribute("name"),
						page.getAttribute("class"), page.getAttribute("category"));
			}
			NodeList appServers = extension.getElementsByTagName("appServer");
			for (int j = 0; j < appServers.getLength(); ++j) {
				servers.put(id, Class.forName(((Element) appServers.item(j)).getAttribute("class")).getDeclaredConstructor().newInstance());
			}
		}
	}

	/**
	 * A plug-in's descriptor: its id and install URL (the manifest's folder).
	 */
	public static IPluginDescriptor createDescriptor(final String id, final URL installURL) {
		// Only getInstallURL and getUniqueIdentifier answer as an Eclipse plug-in descriptor does;
		// every other method of the proxy also returns the id.
		return (IPluginDescriptor) Proxy.newProxyInstance(EASIEHost.class.getClassLoader(),
				new Class[] { IPluginDescriptor.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getInstallURL") ? (Object) installURL : id;
					}
				});
	}

	/**
	 * The app server of the plug-in with that id.
	 */
	public IAppServer getServer(String pluginId) {
		return (IAppServer) servers.get(pluginId);
	}

	/**
	 * What the workbench does at exit.
	 */
	public void savePreferences() {
		for (int i = 0; i < plugins.size(); ++i) {
			((EASIEPlugin) plugins.get(i)).savePluginPreferences();
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("osgi.instance.area", args[1]);
		EASIEHost host = load(new File(args[0]));
		String command = args[2];
		IAppServer server = args.length > 3 ? host.getServer(COMMON_PLUGIN + args[3]) : null;
		if (!command.equals("start")) {
			// the workbench's UI thread, where pages and dialogs open
			Display.getDefault();
		}
		try {
			if (command.equals("preferences")) {
				PreferencesUtil.createPreferenceDialogOn(null, COMMON_PLUGIN + ".preferencepage", null, null).open();
			} else if (command.equals("start")) {
				server.start();
				// as Eclipse stays up while the server runs
				ProcessHandle[] launched = (ProcessHandle[]) ProcessHandle.current().children().toArray(ProcessHandle[]::new);
				for (int i = 0; i < launched.length; ++i) {
					launched[i].onExit().join();
				}
				System.out.println(server.getName() + " has ended.");
			} else if (command.equals("stop")) {
				server.shutdown();
			} else if (command.equals("config")) {
				// as the launch page does, the settings are checked first
				String message = server.getValidationMessage();
				if (message != null) {
					throw new PrivavikCoreException(message);
				}
				ILaunchConfigurationWorkingCopy config = server.createLaunchConfiguration();
				DebugUITools.openLaunchConfigurationDialog(null, config, DebugUITools.getLaunchGroup(config,
						"debug".equals(config.getAttributes().get("org.eclipse.debug.core.launchMode")) ? "debug" : "run").getIdentifier(), null);
			}
		} catch (Exception e) {
			System.out.println(command + ": " + e.getMessage());
		} finally {
			host.savePreferences();
		}
	}
}
