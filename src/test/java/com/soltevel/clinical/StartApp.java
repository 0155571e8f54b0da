/*
 * Builds the package's launch intent and loads the class it names. It runs that activity through
 * create, start and resume, then walks the window's view tree depth-first to print what is
 * visible.
 */
package com.soltevel.clinical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: opens the manifest's launcher activity under Robolectric and prints
 * the texts on its screen. Run with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp 
{
	@Test
	public void start() throws Exception
	{
		Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		// asSubclass throws ClassCastException when the launcher class is not an Activity, which
		// fails the test before anything is built.
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		System.out.println("Started " + cls.getSimpleName() + ", title: " + activity.getTitle());
		printTexts(activity.getWindow().getDecorView());
	}

	private static void printTexts(View v)
	{
		// isShown also requires every ancestor to be visible, so texts inside GONE containers are
		// skipped; Buttons are TextViews and print with their labels.
		if (v instanceof TextView && v.isShown())
		{
			System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
