/*
 * Robolectric tests that follow a quiz from the daily button through two questions to the score.
 * They also check that a missing quiz file closes the page with the not-ready toast.
 */
package com.soltevel.clinical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamPageTest 
{
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static String text(Activity page, int id)
	{
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void dailyQuizButtonOpensPracticeOnTheSavedQuiz()
	{
		// A stamp of now makes the saved two-question quiz fresh, so the daily button opens it
		// instead of drawing another.
		RandomQuizTest.saveQuiz(ctx, System.currentTimeMillis() / 1000, QParseTest.QUIZ);
		Activity main = Robolectric.buildActivity(XpressTest.class).setup().get();
		main.findViewById(R.id.daily).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ExamPage.class.getName(), intent.getComponent().getClassName());
		assertEquals("randomquestions.txt", intent.getStringExtra("ResourceID"));
		assertEquals("randomquestions.txtans", intent.getStringExtra("AnswerID"));
		assertEquals("Practice", intent.getStringExtra("Mode"));

		Activity page = Robolectric.buildActivity(ExamPage.class, intent).setup().get();
		assertEquals("Daily Quiz  20 Questions", page.getTitle().toString());
		assertEquals("1. First?", text(page, R.id.question));
		assertEquals("A. one", text(page, R.id.optA));
		// Option B shows "two", which equals the key of question 1, so it counts as right and the
		// explanation's <bR> renders as a line break.
		page.findViewById(R.id.optB).performClick();
		assertEquals("Right!\nTwo it is.\nsee notes", text(page, R.id.result));
		page.findViewById(R.id.next).performClick();
		assertEquals("D. z", text(page, R.id.optD));
		// Picking "w" against the key "z" is wrong; the answer file then holds both letters and
		// the final score is 1 of 2.
		page.findViewById(R.id.optA).performClick();
		assertTrue(text(page, R.id.result).startsWith("Wrong. The answer is: z"));
		assertEquals("B\nA\n", Utils.readPrivateFile(ctx, "randomquestions.txtans"));
		page.findViewById(R.id.next).performClick();
		assertEquals("Score: 1 of 2", text(page, R.id.question));
		assertEquals(View.GONE, page.findViewById(R.id.optA).getVisibility());
	}

	@Test
	public void missingQuizFileShowsNotReadyAndCloses()
	{
		// No quiz file was saved, so reading it gives null, the parsed count is 0 and the missing
		// AnswerID is never used.
		Intent intent = new Intent(ctx, ExamPage.class).putExtra("ResourceID", "randomquestions.txt");
		Activity page = Robolectric.buildActivity(ExamPage.class, intent).setup().get();
		assertEquals(ctx.getString(R.string.QQNotReady), ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}
}
