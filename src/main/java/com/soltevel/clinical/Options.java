/*
 * Holds one app-wide, publicly writable premium flag.
 */
package com.soltevel.clinical;

public class Options 
{
	/**
	 * Set only by a purchase. This app has no purchase flow, so it stays false (unpaid).
	 */
	public static boolean mIsPremium = false;
}
