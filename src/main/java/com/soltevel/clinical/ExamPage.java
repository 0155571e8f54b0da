/*
 * Drives one practice paper. onCreate parses the private question file and either closes with a
 * toast or shows question 1. onPick scores a tap and shows feedback, and onNext moves on until it
 * shows the score. The QParse arrays are read from index 1, so current runs from 1 to count.
 */
package com.soltevel.clinical;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Practice page: one question at a time from the text file named by ResourceID, feedback after
 * each pick, the score after the last one. The picked letters go, one line each, to AnswerID.
 */
public class ExamPage extends Activity 
{
	private static final String LOG_TAG = "ExamPage";
	/**
	 * Index i of OPTION_IDS, OPTIONS and LETTERS is one option: button 1 shows "B. " followed by
	 * answerB.
	 */
	private static final int[] OPTION_IDS = {R.id.optA, R.id.optB, R.id.optC, R.id.optD};
	private static final String[][] OPTIONS = {QParse.answerA, QParse.answerB, QParse.answerC, QParse.answerD};
	private static final String LETTERS = "ABCD";

	private String answerFile;
	private String picks = "";
	private int count = 0;
	private int current = 1;
	private int score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_page);
		setTitle(getIntent().getStringExtra("Title"));
		answerFile = getIntent().getStringExtra("AnswerID");
		count = QParse.parseQuestions(Utils.readPrivateFile(this, getIntent().getStringExtra("ResourceID")));
		// A missing file reads as null and counts 0; returning right after finish keeps
		// showQuestion from running.
		if (count == 0)
		{
			Log.w(LOG_TAG, "onCreate: no question to show");
			Toast.makeText(this, getString(R.string.QQNotReady), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		showQuestion();
	}

	private void showQuestion()
	{
		((TextView) findViewById(R.id.question)).setText(Html.fromHtml(current + ". " + QParse.questions[current]));
		for (int i = 0; i < OPTION_IDS.length; i++)
		{
			Button option = (Button) findViewById(OPTION_IDS[i]);
			option.setText(LETTERS.charAt(i) + ". " + OPTIONS[i][current]);
			option.setEnabled(true);
		}
		((TextView) findViewById(R.id.result)).setText("");
		findViewById(R.id.next).setVisibility(View.GONE);
	}

	public void onPick(View v)
	{
		int pick = 0;
		while (OPTION_IDS[pick] != v.getId())
		{
			pick++;
		}
		String right = QParse.answer_actual[current];
		String text;
		// The key is compared as option text, not as a letter: with answer_actual "two", only the
		// button showing "two" scores.
		if (OPTIONS[pick][current].equals(right))
		{
			score++;
			text = getString(R.string.Right);
		}
		else
		{
			text = getString(R.string.Wrong, right);
		}
		if (QParse.explanation[current] != null)
		{
			text += "<br>" + QParse.explanation[current];
		}
		((TextView) findViewById(R.id.result)).setText(Html.fromHtml(text));
		// Disabling every option allows one pick per question, so score rises at most once for
		// each.
		for (int id : OPTION_IDS)
		{
			findViewById(id).setEnabled(false);
		}
		findViewById(R.id.next).setVisibility(View.VISIBLE);

		// The whole list is rewritten on each pick, so after picks B then A the file reads
		// "B\nA\n".
		picks += LETTERS.charAt(pick) + "\n";
		Utils.savePrivateFile(this, answerFile, picks);
	}

	public void onNext(View v)
	{
		// Once current passes count, the options and Next are hidden and the question view shows
		// the score, such as "Score: 1 of 2".
		current++;
		if (current <= count)
		{
			showQuestion();
			return;
		}
		for (int id : OPTION_IDS)
		{
			findViewById(id).setVisibility(View.GONE);
		}
		v.setVisibility(View.GONE);
		((TextView) findViewById(R.id.result)).setText("");
		((TextView) findViewById(R.id.question)).setText(getString(R.string.Score, score, count));
	}
}
