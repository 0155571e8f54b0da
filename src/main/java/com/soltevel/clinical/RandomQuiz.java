/*
 * Builds and reuses a practice quiz of randomly drawn questions, saved in the private file
 * randomquestions.txt. randomGenerator draws single question chunks from random resources listed
 * in QPConfig.RandPick. It appends them to text whose first line is the creation time in seconds,
 * and reparses the whole text with QParse after each draw until twenty questions parse.
 * getLastTimeStamp and newQuizNeeded read that first line back to judge whether the quiz is over
 * six hours old. showDailyQuiz combines these and starts ExamPage on the file.
 */
package com.soltevel.clinical;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;
import java.util.regex.Pattern;

public class RandomQuiz 
{
	public final static int QCOUNT_RAND_NEEDED = 20;
	public final static String LOG_TAG = "RandomQuiz";
	/**
	 * Running number for the headers given to picked chunks. It is static, so it keeps rising
	 * across quizzes within a process.
	 */
	static int Q = 0;
	/**
	 * In seconds, to match the stored timestamp.
	 */
	public static long ONE_HOUR = 60 * 60;

	
	public static long getLastTimeStamp(Context mctx)
	{
		String filename = "randomquestions.txt";
		long lastTimeLong = 0;
		
		String runtext_main = Utils.readPrivateFile(mctx, filename);
		if (runtext_main == null)
		{
			return 0; // No previous file found
		}
	
		String[] texts = runtext_main.split("\n");
	
		if (texts.length < 3)
		{
			return 0; 
		}
		
		// A first line starting with Q, shorter than three characters, or not numeric gives 0.
		if (!texts[0].startsWith("Q") && texts[0].length() >= 3)
	    { // First line contains sec from 1970
			try{	lastTimeLong = Long.valueOf( texts[0] );	} // Pure Number is sec since 1970
			catch(NumberFormatException nfe)
			{
				Log.w(LOG_TAG, "RandomQuiz: Probably previous file is NOT of compatibility format ?!");
				lastTimeLong = 0;
			}
		
	    }
		return lastTimeLong;
	}
	
	public static boolean randomGenerator(Context mctx) 
	{
		int count = 0;
		Random random = new Random();
	
		int group_pick = 0;
		String filename = "randomquestions.txt";
		// The old quiz is removed before drawing, so a failed save leaves no previous quiz in
		// place.
		mctx.deleteFile(filename);
		
		String CurrentQueFile = null;
		String res_current = null;
		String QuestionString; 
				
		// First line holds the creation time in seconds
		long seconds = System.currentTimeMillis()/1000;
		QuestionString = seconds + "\n";

		// count is the total QParse accepts from the whole text, so chunks that fail to parse add
		// nothing to it.
		while(count < QCOUNT_RAND_NEEDED)
		{
			group_pick = random.nextInt(QPConfig.RandPick.length); 
			
			int res_pick = random.nextInt(QPConfig.RandPick[group_pick].length); // Pick a resource file of this group
		
			Log.v(LOG_TAG, 
					"Picking from [" + group_pick + "][" + 
					 res_pick + "]" + QPConfig.RandPick[group_pick][res_pick]);
			
			res_current = QPConfig.RandPick[group_pick][res_pick];
			
			// Rejected chunks return null, and the loop simply draws again.
			CurrentQueFile = QParseSplitRandom(mctx, res_current);
			
			if(CurrentQueFile == null) // If empty file, then don't proceed
			{
				continue;
			}
		
			QuestionString += CurrentQueFile + "\n\n";
			
			// Reparsing the whole text each time means QParse's arrays hold this quiz once the
			// loop ends.
			count = QParse.parseQuestions(QuestionString);
			Log.v(LOG_TAG, "parsedQues = " + String.valueOf(count));
			
		} 
		if (!Utils.savePrivateFile(mctx, filename, QuestionString))
		{
			Log.w(LOG_TAG, "randomGenerator : File creation error");
			return false;
		}
		else
		{
			Log.i(LOG_TAG, "randomGenerator : File creation success");
			return true;
		}
		
	}
	
	private static String QParseSplitRandom(Context mctx, String filename)
	{
		if (filename == null)
			return null;
		
		Random random = new Random();
		String RawQuesFile = Utils.readTxtFromResource(mctx, filename);
		
		if(RawQuesFile == null)
			return null;
		// The header is consumed, so a chunk from "\nQ12. What is" starts ". What is". The first
		// chunk is whatever comes before the first header.
		Pattern questionHeader = Pattern.compile("\\nQ+\\d*"); // Q Q1 Q22
		String[] questionChunks = questionHeader.split(RawQuesFile); 
	
		if(questionChunks.length <= 0)
			return null;
		int indexPick = random.nextInt(questionChunks.length);
		// Chunks with PARA= or SD anywhere are refused, as are those with E. alongside A. to D.
		if(questionChunks[indexPick].contains("PARA="))
		{
			return null;
		}
		
		if(questionChunks[indexPick].contains("SD"))
		{
			return null;
		}
	
		String newFile = null;
		boolean isValid = false;
		if(questionChunks[indexPick].indexOf("A.") >= 0 &&
			questionChunks[indexPick].indexOf("B.") >= 0 &&
			questionChunks[indexPick].indexOf("C.") >= 0 &&
			questionChunks[indexPick].indexOf("D.") >= 0)
		{
			isValid = true;
			if(questionChunks[indexPick].indexOf("E.") >= 0)
			{
				return null;
			}
				
		}
		
		if(isValid == true)
		{
			if(questionChunks[indexPick].indexOf("Ans.") >= 0)
			{ 
				isValid = true;
				// Renumbers the chunk under a fresh header. If Q becomes 5, the chunk ". Text"
				// gives "Q5. Text". Chunks without Ans. return null, even if they have a Key.
				// line.
				newFile = "Q" + ++Q + questionChunks[indexPick];
			}
		}
		return newFile;
	}

	public static boolean newQuizNeeded(Context mctx)
	{
		long lastTime = getLastTimeStamp(mctx);
		long current_time = (System.currentTimeMillis()/1000); // In Second
		
		Log.v(LOG_TAG, "DailyQuiz: Last SEC=" + lastTime + "  Curr SEC=" + current_time);


		// Example: a stored value of 1000 and a current time of 22601 give a difference of 21601.
		// That exceeds 21600 (six hours), so a new quiz is made.
		long diff_time = (current_time - lastTime);
		
		Log.v(LOG_TAG, "DailyQuiz: Diff=" + diff_time);
		if(lastTime == 0 || diff_time > ONE_HOUR * 6)
		{
			Log.v(LOG_TAG, "DailyQuiz: New Quiz Needed");
			return true;
		}
		else
		{
			return false;
		}
	}

	public static void showDailyQuiz(Context ctx, boolean forceNew) 
	{
		

		// Non-premium users need a network connection even to reuse an existing quiz.
		if(Options.mIsPremium == false && Utils.isNetwork(ctx) == false ) // if Internet is missing
		{
			Utils.showMsgInternet(ctx, 1);
			return;
		}
		
		// Equivalent to forceNew || newQuizNeeded(ctx). Otherwise the saved file is reused as is.
		if( (forceNew == false && newQuizNeeded(ctx)) || forceNew == true) 
		{
			boolean rstatus = RandomQuiz.randomGenerator(ctx);
			if(rstatus == false)
			{
				Toast.makeText(ctx, ctx.getResources().getString(R.string.QQNotReady), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		StringBuilder builder = new StringBuilder();
		final Intent start_exam = new Intent(ctx, ExamPage.class);
		builder.append(ctx.getResources().getString(R.string.DailyQuiz));
		builder.append("  ");
		builder.append(ctx.getResources().getString(R.string.Ques20));
		start_exam.putExtra("Title", builder.toString());
		start_exam.putExtra("ResourceID", "randomquestions.txt");
		start_exam.putExtra("AnswerID", "randomquestions.txtans");
		start_exam.putExtra("Mode", "Practice");
		ctx.startActivity(start_exam);
	}

}
