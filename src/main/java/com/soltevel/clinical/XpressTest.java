/*
 * Main screen whose two buttons call RandomQuiz.showDailyQuiz, with false for the daily quiz and
 * true for a new one. It also keeps a static list of the media file names the question banks use,
 * with no duplicates.
 */
package com.soltevel.clinical;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class XpressTest extends Activity 
{
	/**
	 * Media files that the question banks use, each listed once.
	 */
	static ArrayList<String> requiredFiles = new ArrayList<String>();

	public static void markThisFileAsRequired(String name)
	{
		if (!requiredFiles.contains(name))
		{
			requiredFiles.add(name);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xpress_test);
	}

	public void onDailyQuiz(View v)
	{
		RandomQuiz.showDailyQuiz(this, false);
	}

	public void onNewQuiz(View v)
	{
		RandomQuiz.showDailyQuiz(this, true);
	}
}
