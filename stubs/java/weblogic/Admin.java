/*
 * Stand-in of WebLogic's administration client (not available):
 * weblogic.Admin -url t3://host:port -password P -username U COMMAND
 * sends the command to the stand-in server and prints the reply; exit 0 when done, 1 when refused
 * or no server answers.
 */
package weblogic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class Admin {

	public static void main(String[] args) {
		String url = "";
		String user = "";
		String password = "";
		String command = "";
		for (int i = 0; i < args.length; ++i) {
			if (args[i].equals("-url")) {
				url = args[++i];
			} else if (args[i].equals("-username")) {
				user = args[++i];
			} else if (args[i].equals("-password")) {
				password = args[++i];
			} else {
				command = args[i];
			}
		}
		String hostAndPort = url.substring(url.indexOf("//") + 2);
		int colon = hostAndPort.lastIndexOf(':');
		String reply;
		try {
			Socket server = new Socket(hostAndPort.substring(0, colon), Integer.parseInt(hostAndPort.substring(colon + 1)));
			PrintWriter out = new PrintWriter(server.getOutputStream(), true);
			out.println(user);
			out.println(password);
			out.println(command);
			reply = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			server.close();
		} catch (IOException | RuntimeException e) {
			reply = null;
			System.out.println("No server answers at " + url + ": " + e);
		}
		if (reply != null) {
			System.out.println(reply);
		}
		System.exit(reply != null && !reply.startsWith("Refused") ? 0 : 1);
	}
}
