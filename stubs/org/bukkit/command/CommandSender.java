// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	/** Every message sent, in order; each is printed too. */
	public final List<String> erhalten = new ArrayList<>();

	public void sendMessage(String text) {
		System.out.println(text);
		erhalten.add(text);
	}
}
