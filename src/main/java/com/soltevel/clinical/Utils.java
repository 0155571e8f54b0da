/*
 * Static helpers for UTF-8 text in the app's private files and raw resources, plus a network check
 * and its toast. Read failures log a warning and return null, and writes return false, so callers
 * test the result rather than catch.
 */
package com.soltevel.clinical;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils 
{
	private static final String LOG_TAG = "Utils";

	/**
	 * Collects the whole stream in 4 KB chunks, closes it and decodes all bytes at once, so a
	 * character split across two chunks still decodes.
	 */
	private static String readStream(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0)
		{
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	public static String readPrivateFile(Context ctx, String filename)
	{
		try
		{
			return readStream(ctx.openFileInput(filename));
		}
		catch (IOException e)
		{
			Log.w(LOG_TAG, "readPrivateFile: " + filename + " " + e);
			return null;
		}
	}

	public static boolean savePrivateFile(Context ctx, String filename, String text)
	{
		try
		{
			// MODE_PRIVATE without append replaces the file, so text must carry the full content
			// every time.
			FileOutputStream out = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
			out.write(text.getBytes("UTF-8"));
			out.close();
			return true;
		}
		catch (IOException e)
		{
			Log.w(LOG_TAG, "savePrivateFile: " + filename + " " + e);
			return false;
		}
	}

	public static String readTxtFromResource(Context ctx, String name)
	{
		int id = ctx.getResources().getIdentifier(name, "raw", ctx.getPackageName());
		// getIdentifier gives 0 when no raw resource has this name.
		if (id == 0)
		{
			Log.w(LOG_TAG, "readTxtFromResource: no raw resource " + name);
			return null;
		}
		try
		{
			return readStream(ctx.getResources().openRawResource(id));
		}
		catch (IOException e)
		{
			Log.w(LOG_TAG, "readTxtFromResource: " + name + " " + e);
			return null;
		}
	}

	public static boolean isNetwork(Context ctx)
	{
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showMsgInternet(Context ctx, int code)
	{
		Toast.makeText(ctx, ctx.getResources().getString(R.string.NeedInternet), Toast.LENGTH_LONG).show();
	}
}
