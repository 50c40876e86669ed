package com.privavik.eclipse.easie.weblogic;

import com.privavik.eclipse.easie.core.EASIEHost;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The plug-ins loaded once, as the example host loads them, in a temporary workspace; BEA homes
 * laid out by stubs/bea-home.sh; what the tests read of the console and of dialogs.
 */
public class TestHost {

	private static EASIEHost host;
	private static ByteArrayOutputStream console;

	/**
	 * Synchronized and null-checked, so the plug-ins load and System.out is wrapped only once per
	 * JVM.
	 */
	public static synchronized EASIEHost get() throws Exception {
		if (host == null) {
			// Set before the host loads, so the plug-ins get a fresh temporary workspace.
			System.setProperty("osgi.instance.area", Files.createTempDirectory("workspace").toString());
			host = EASIEHost.load(new File("plugins"));
			final PrintStream out = System.out;
			console = new ByteArrayOutputStream();
			// Every byte still reaches the real output. The copy takes the buffer's lock, as
			// console() does, so a read and reset never splits a write.
			System.setOut(new PrintStream(new OutputStream() {
				public void write(int b) {
					out.write(b);
					synchronized (console) {
						console.write(b);
					}
				}
			}, true));
		}
		return host;
	}

	/** What was printed since the last call. */
	public static String console() {
		synchronized (console) {
			String text = console.toString();
			console.reset();
			return text;
		}
	}

	/** Waits up to 20 s for the console to show the text; returns all it showed. */
	public static String awaitConsole(String text) throws InterruptedException {
		StringBuffer seen = new StringBuffer();
		// 200 polls of 100 ms make the 20 s limit. On timeout it returns what it saw without
		// failing.
		for (int i = 0; i < 200 && seen.indexOf(text) < 0; ++i) {
			Thread.sleep(100);
			seen.append(console());
		}
		return seen.toString();
	}

	/** Resets the store, then lays out a BEA home and writes every setting a start needs. */
	public static IPreferenceStore configure(IPreferenceStore store, int version) throws Exception {
		// The cast requires the plug-in's store to be a JFace PreferenceStore. Each listed name is
		// set back to its default.
		String[] names = ((PreferenceStore) store).preferenceNames();
		for (int i = 0; i < names.length; ++i) {
			store.setToDefault(names[i]);
		}
		File home = Files.createTempDirectory("bea").toFile();
		Process layout = new ProcessBuilder("bash", "stubs/bea-home.sh", home.getPath(), "" + version).start();
		BufferedReader settings = new BufferedReader(new InputStreamReader(layout.getInputStream()));
		// Each output line is NAME=value. Only the first '=' splits, so the value may hold more. A
		// line without '=' throws.
		for (String line = settings.readLine(); line != null; line = settings.readLine()) {
			store.setValue(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
		}
		// The output is read to its end before waiting, so the script never blocks on a full pipe.
		if (layout.waitFor() != 0) {
			throw new IllegalStateException("stubs/bea-home.sh failed");
		}
		// Port 0 asks for any free loopback port. Closing the socket frees that number for the
		// server to listen on.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = socket.getLocalPort();
		socket.close();
		store.setValue("SERVER_NAME", "myserver");
		store.setValue("ADMIN_USER", "weblogic");
		store.setValue("ADMIN_PASSWORD", "secret");
		store.setValue("HOST_AND_PORT", "localhost:" + port);
		store.setValue("JDK_INSTALLATION_NAME", JavaRuntime.getDefaultVMInstall().getName());
		store.setValue("OPT_VM_ARGS", "-Dweblogic.ListenPort=" + port);
		return store;
	}

	/** Hands the next shell that opens to the action, on the UI thread. */
	public static void onNextDialog(final Consumer<Shell> action) {
		final Display display = Display.getDefault();
		// Shells already open are recorded, so only a shell opened later is handed over.
		final List<Shell> before = Arrays.asList(display.getShells());
		// Polls every 100 ms on the UI thread for a new visible shell, and re-arms until one
		// appears, with no limit.
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (!before.contains(shell) && shell.isVisible()) {
						action.accept(shell);
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	/** Closes the next shell that opens, noting its title. */
	public static void closeNextDialog(final List<String> titles) {
		onNextDialog(shell -> {
			titles.add(shell.getText());
			shell.close();
		});
	}

	/** Every control below the given one, of the given class. */
	public static <T> List<T> find(Control control, Class<T> type, List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof org.eclipse.swt.widgets.Composite) {
			Control[] children = ((org.eclipse.swt.widgets.Composite) control).getChildren();
			for (int i = 0; i < children.length; ++i) {
				find(children[i], type, found);
			}
		}
		return found;
	}
}
