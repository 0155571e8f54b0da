/*
 * Tests RandomQuiz around randomquestions.txt, whose first line is the Unix time in seconds at
 * which the quiz was drawn and whose rest is question text. They cover drawing, staleness, the
 * source banks, the new-quiz button and the no-network path.
 */
package com.soltevel.clinical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomQuizTest 
{
	private final Context ctx = RuntimeEnvironment.getApplication();

	static String quizFile(Context ctx)
	{
		return Utils.readPrivateFile(ctx, "randomquestions.txt");
	}

	/**
	 * Writes the quiz file in that format directly, so a test can choose the quiz's age without
	 * drawing one.
	 */
	static void saveQuiz(Context ctx, long seconds, String text)
	{
		assertTrue(Utils.savePrivateFile(ctx, "randomquestions.txt", seconds + "\n" + text));
	}

	@Test
	public void randomGeneratorDrawsTwentyAndSetsTheAge()
	{
		long now = System.currentTimeMillis() / 1000;
		assertTrue(RandomQuiz.newQuizNeeded(ctx));
		assertTrue(RandomQuiz.randomGenerator(ctx));
		String quiz = quizFile(ctx);
		long stamp = Long.parseLong(quiz.split("\n")[0]);
		assertTrue(stamp >= now && stamp <= now + 60);
		// parseQuestions gets the whole file, stamp line included, and still counts
		// QCOUNT_RAND_NEEDED questions.
		assertEquals(RandomQuiz.QCOUNT_RAND_NEEDED, QParse.parseQuestions(quiz));
		assertFalse(RandomQuiz.newQuizNeeded(ctx));

		// A quiz stamped seven hours back, or one whose first line is not a number, both make a
		// new quiz needed.
		saveQuiz(ctx, now - 7 * RandomQuiz.ONE_HOUR, QParseTest.QUIZ);
		assertTrue(RandomQuiz.newQuizNeeded(ctx));
		assertTrue(Utils.savePrivateFile(ctx, "randomquestions.txt", "old format\n" + QParseTest.QUIZ));
		assertTrue(RandomQuiz.newQuizNeeded(ctx));
	}

	@Test
	public void eachPaperIsReadFromTheBankOfItsTitle()
	{
		String[][] titles = {QPConfig.QTitle_AN, QPConfig.QTitle_DT, QPConfig.QTitle_GS,
				QPConfig.QTitle_PT, QPConfig.QTitle_RD, QPConfig.QTitle_RE};
		for (int g = 0; g < titles.length; g++)
		{
			for (int i = 0; i < titles[g].length; i++)
			{
				// Each name in RandPick must be a raw resource whose first line equals the title
				// at the same group and index in the matching QTitle array.
				assertEquals(titles[g][i], Utils.readTxtFromResource(ctx, QPConfig.RandPick[g][i]).split("\n")[0]);
			}
		}
	}

	@Test
	public void newQuizButtonReplacesAFreshQuiz()
	{
		saveQuiz(ctx, System.currentTimeMillis() / 1000, QParseTest.QUIZ);
		Activity main = Robolectric.buildActivity(XpressTest.class).setup().get();
		main.findViewById(R.id.newQuiz).performClick();
		assertEquals(RandomQuiz.QCOUNT_RAND_NEEDED, QParse.parseQuestions(quizFile(ctx)));
	}

	@Test
	public void withoutNetworkNoQuizOpens()
	{
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes Utils.isNetwork false, so the daily button only shows the
		// toast. No page starts and no quiz file is written.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity main = Robolectric.buildActivity(XpressTest.class).setup().get();
		main.findViewById(R.id.daily).performClick();
		assertEquals(ctx.getString(R.string.NeedInternet), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(quizFile(ctx));
	}
}
