/*
 * Tests read its last-sent values back.
 */
package com.unity3d.player;

/**
 * Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here: UnitySendMessage keeps
 * and prints what it is sent instead of calling into a Unity scene.
 */
public class UnityPlayer {
	public static String lastObject;
	public static String lastMethod;
	public static String lastMessage;

	public static void UnitySendMessage(String object, String method, String message) {
		lastObject = object;
		lastMethod = method;
		lastMessage = message;
		System.out.println("UnitySendMessage(" + object + ", " + method + ", " + message + ")");
	}
}
