/*
 * Stand-in of the WebLogic server (not available): it runs, says so, and carries out the shutdown
 * commands that weblogic.Admin sends it. The build puts it into target/weblogic.jar.
 */
package weblogic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Server {

	public static void main(String[] args) throws IOException {
		String name = System.getProperty("weblogic.Name");
		String user = System.getProperty("weblogic.management.username");
		String password = System.getProperty("weblogic.management.password");
		int port = Integer.getInteger("weblogic.ListenPort", 7001).intValue();
		// Loopback only; WebLogic by default listens on all addresses.
		ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("<Server " + name + " of domain " + System.getProperty("weblogic.Domain") + " is running in "
				+ System.getProperty("weblogic.RootDirectory") + ", listening on port " + port + ">");
		while (true) {
			Socket client = listener.accept();
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
			PrintWriter out = new PrintWriter(client.getOutputStream(), true);
			String clientUser = in.readLine();
			String clientPassword = in.readLine();
			String command = in.readLine();
			if (user == null || !user.equals(clientUser) || password == null || !password.equals(clientPassword)) {
				out.println("Refused: wrong user name or password");
			} else if ("SHUTDOWN".equals(command) || "FORCESHUTDOWN".equals(command)) {
				out.println(command + " of server " + name + ": done");
				System.out.println("<Server " + name + " ends on " + command + ">");
				client.close();
				System.exit(0);
			} else {
				out.println("Refused: unknown command " + command);
			}
			client.close();
		}
	}
}
