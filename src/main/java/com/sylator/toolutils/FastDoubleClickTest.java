/*
 * Reports a click that comes within 800 ms of the last accepted click; rejected clicks leave that
 * shared static time unchanged.
 */
package com.sylator.toolutils;

public final class FastDoubleClickTest
{
	private static long lastClickTime;

	private FastDoubleClickTest()
	{

	}

	public static boolean isFastDoubleClick()
	{
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 800)
		{
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
