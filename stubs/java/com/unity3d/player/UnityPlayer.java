/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer (the engine is not rebuilt here):
 * UnitySendMessage prints the message and keeps the last ones for a reader.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	private static final List<String> sent = new ArrayList<String>();

	public static synchronized void UnitySendMessage(String obj, String method, String msg) {
		System.out.println("UnitySendMessage " + obj + "." + method + ": " + msg);
		if (sent.size() == 100) {
			sent.remove(0);
		}
		sent.add(msg);
	}

	/** Stand-in only: the last messages sent (oldest first). */
	public static synchronized List<String> sent() {
		return new ArrayList<String>(sent);
	}

	/** Stand-in only: forgets the messages sent. */
	public static synchronized void clear() {
		sent.clear();
	}
}
