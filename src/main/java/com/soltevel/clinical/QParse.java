/*
 * Parses question-bank text into static arrays indexed from 1, one slot per accepted question, and
 * returns how many were accepted. parseQuestions walks the text line by line and recognises
 * category, passage, question, image, option, explanation and key markers. The isQPart, isPara and
 * isExpl flags decide where an unmarked line is appended. A question is committed only on its key
 * line, and only then does index advance. Callers read questions, answerA to answerD,
 * answer_actual and explanation after a parse, and the next parse clears them. Calling
 * parserEnableLogging first makes the next parse check that images exist.
 */
package com.soltevel.clinical;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class QParse 
{
	private static final String LOG_TAG = "QParse";
	/**
	 * Arrays get one extra slot because filling starts at 1, so index 0 stays null.
	 */
	private static int MAX_ALLOWED_Q = 201;	// First array is NULL
	
	/**
	 * Each committed slot receives the passage from the latest PARA block.
	 */
	private static String[] para = new String[MAX_ALLOWED_Q+1];
	static String[] explanation = new String[MAX_ALLOWED_Q+1];
	static String[] questions = new String[MAX_ALLOWED_Q+1];
	private static String[] category = new String[MAX_ALLOWED_Q+1];
	private static String[] mediapath = new String[MAX_ALLOWED_Q+1];
	
	static String[] answerA = new String[MAX_ALLOWED_Q+1];
	static String[] answerB = new String[MAX_ALLOWED_Q+1];
	static String[] answerC = new String[MAX_ALLOWED_Q+1];
	static String[] answerD = new String[MAX_ALLOWED_Q+1];
	private static String[] answerE = new String[MAX_ALLOWED_Q+1];
	
	/**
	 * Holds the text of the chosen option, not its letter.
	 */
	static String[] answer_actual = new String[MAX_ALLOWED_Q+1];
	/**
	 * Set when the first question of the text being parsed has an E option. While it is set, a
	 * question without E is not counted, and its slot is reused by the next one.
	 */
	private static boolean foundOptionE = false;
	
	/**
	 * HTML fragments naming each image with no raw resource; each parse resets it.
	 */
	private static String textImgMissing ="";
	
	private static Context thisContext = null;
	private static String thisFilename = null;
	
	private static boolean ENABLE_LOGGING = false;
	
	/**
	 * Arms image checking for the next parseQuestions call only, which clears ENABLE_LOGGING on
	 * return. ct must be non-null, since the image branch calls getResources on it.
	 */
	public static void parserEnableLogging(Context ct, String filename )
	{
		thisContext = ct;
		thisFilename = filename;
		textImgMissing = "";
		ENABLE_LOGGING = true;		
	}
	
	public static String getMissingFilesDetails()
	{
		return textImgMissing;
	}
	
	/**
	 * Null input, or text of fewer than three lines, returns 0 before the arrays are cleared, so
	 * they keep the previous parse's contents.
	 */
	public static int parseQuestions(String runtext1)
	{
		if (runtext1 == null)
		{
			Log.w(LOG_TAG, "parseQuestions: Empty runtext1 passed");
			return 0;
		}
		
		String[] texts1 = runtext1.split("\n");
	
		if (texts1.length < 3)
		{
			Log.w(LOG_TAG, "parseQuestions: Empty runtext1 passed");
			return 0;
		}
		
		int Que_len = 0;	/* Just count */

		String CurrentQuePara= "";
		textImgMissing = "";
		// Each text starts from empty slots and its own option E check.
		foundOptionE = false;
		// Clearing also removes slots left over from a longer previous text, so every slot past
		// the returned count reads null.
		for (String[] slots : new String[][] {para, explanation, questions, category, mediapath,
				answerA, answerB, answerC, answerD, answerE, answer_actual})
		{
			Arrays.fill(slots, null);
		}
		int index = 1;	/* Question starts from 1 */

		String CurrentQueCat= "";
		
		// At most one flag is 1 at a time, because each branch that sets one clears the other two.
		int isQPart = 0;
		int isPara = 0;
		int isExpl = 0;

			for (int i = 0; i < texts1.length; i++) 
			{	
				char[] line1 = texts1[i].toCharArray();
				
				// Lines under three characters cannot be markers, so they only extend the open
				// block after a line break.
				if (line1.length < 3)
				{
					if (isQPart == 1)
					{
						questions[index] += "<br>";
						questions[index] += texts1[i];
					}
					else if (isPara == 1)
					{
						CurrentQuePara += "<br>";
						CurrentQuePara += texts1[i];
							
					}
					else if (isExpl == 1)
					{
						// An explanation follows its question's key line. By then index has moved
						// on, so the explanation belongs to slot index-1.
						if (index > 1)	/* Skip first explanation */
						{
							explanation[index-1] += "<br>";
							explanation[index-1] += texts1[i];
						}
					}
				}
				else if(texts1[i].regionMatches(0, "** CAT=", 0, 7) == true)
				{
					// Applies to every question committed after this line, until the next CAT
					// line.
					CurrentQueCat = texts1[i].substring(7);
					CurrentQueCat = CurrentQueCat.trim();
				}
				else if(texts1[i].regionMatches(0, "** PARA=", 0, 8) == true)
				{
					// A new passage replaces the old one for all questions committed after it.
					CurrentQuePara = texts1[i].substring(8);
					CurrentQuePara = CurrentQuePara.trim();
					isQPart = 0;
					isPara = 1;
					isExpl = 0;
				}
				else if(texts1[i].length() > 5 && 		// Some minimum validation
						line1[0] == 'Q' && 
						line1[1] > '/' &&  line1[1] < ':')
				{	// QC. or QCC. 
					// The default three-character cut covers Q1. and any line the two checks below
					// reject. The length test above keeps the reads of line1[3] and line1[4] in
					// range. For example, Q12. Text becomes " Text", untrimmed.
					String tmp = texts1[i].substring(3);
					if(line1[2] == '.' || line1[2] == ':')
					{
						tmp = texts1[i].substring(3);
					}
					else if(line1[2] > '/' &&  line1[2] < ':' && (line1[3] == '.' || line1[3] == ':'))
					{
						tmp = texts1[i].substring(4);
					}
					else  if(line1[2] > '/' &&  line1[2] < ':' && line1[3] > '/' &&  line1[3] < ':' && (line1[4] == '.' || line1[4] == ':'))
					{
						tmp = texts1[i].substring(5);
					}
				
					// A Q line with no valid key after it is overwritten by the next Q line, since
					// index does not move.
					questions[index] = tmp;
					isQPart = 1;
					isPara = 0;
					isExpl = 0;
				
						
				} // Q Q. Typical question starts
				else if(texts1[i].regionMatches(0, "Img.", 0, 4) == true)
				{
					// Names longer than five characters lose their last four characters, so Img.
					// heart.png gives heart. Shorter names are kept whole.
					mediapath[index] = texts1[i].substring(4);
					mediapath[index] = mediapath[index].trim();
					if(mediapath[index].length() > 5)
					{
						// Drop the file extension
						mediapath[index]  = mediapath[index].substring(0, mediapath[index].length()-4);
						if(ENABLE_LOGGING)
						{
							// getIdentifier returns 0 when no raw resource has this name. The
							// report uses the zero-based line number i.
							int image = thisContext.getResources().getIdentifier(mediapath[index], "raw", thisContext.getPackageName());
							if(image == 0)
							{
								textImgMissing += "<br><font color=\"gray\">File: " +
												 thisFilename +
												 " Line " + String.valueOf(i) +
												 " </font><br>";
								textImgMissing += "<font color=\"red\">Img. " +  mediapath[index]  + "</font><br>";
							}
							else
							{
								// Mark this media file as required 
								XpressTest.markThisFileAsRequired(mediapath[index]);// Make a list of required Files
							}
						}
					}
				
					isQPart = 0;
					isPara = 0;
					isExpl = 0;
				}				
				else if(
						((line1[0] == 'A') || (line1[0] == 'a')) && 
						(line1[1] == '.' || line1[1] == ':'))
				{
					// Options match either letter case followed by . or :, with the text after the
					// prefix trimmed. Option A closes question and explanation text but leaves an
					// open passage open.
					String tmp = texts1[i].substring(2);
					tmp = tmp.trim();

					answerA[index] = tmp;
					isQPart = 0;
					isExpl = 0;
			

				} // Answer starts
		
				else if(((line1[0] == 'B') || (line1[0] == 'b')) && 
						(line1[1] == '.' || line1[1] == ':') )
				{
					String tmp = texts1[i].substring(2);
					tmp = tmp.trim();

					// Unlike A, options B to E leave the routing flags as they are.
					answerB[index] = tmp;
								

				} // Answer starts
				else if(((line1[0] == 'C') || (line1[0] == 'c')) && 
						(line1[1] == '.' || line1[1] == ':'))
				{
					String tmp = texts1[i].substring(2);
					tmp = tmp.trim();

					answerC[index] = tmp;
								

				} // Answer starts
				else if(((line1[0] == 'D') || (line1[0] == 'd')) && 
						(line1[1] == '.' || line1[1] == ':'))
				{
					String tmp = texts1[i].substring(2);
					tmp = tmp.trim();

					answerD[index] = tmp;
								

				} // Answer starts

				else if(((line1[0] == 'E') || (line1[0] == 'e')) && 
						(line1[1] == '.' || line1[1] == ':'))
				{
					/* Option E is checked for the first question */
					if (index == 1)
						foundOptionE = true;
	
					String tmp = texts1[i].substring(2);
					tmp = tmp.trim();

					// Stored even when foundOptionE is false, so a key of E can still select it.
					answerE[index] = tmp;
 			
				} // Answer starts								
				else if(texts1[i].trim().startsWith("Exp.") == true && index > 1)
				{
					// Reached only after a first commit. At index 1, an Exp. line fails the test
					// above and the final branch treats it as plain text.
					explanation[index-1] = texts1[i].substring(4);
					explanation[index-1] = explanation[index-1].trim();
					isQPart = 0;
					isPara = 0;
					isExpl = 1;
				} // Explaination content begins on next line
				else if(texts1[i].regionMatches(0, "Key.", 0, 4) == true ||
						texts1[i].regionMatches(0, "Ans.", 0, 4) == true )
				{//	Key.  Ans.
				
					// Key lines are ignored until options A to D of the current slot are all set.
					if(answerA[index] != null && answerB[index] != null &&
						answerC[index] != null && answerD[index] != null )
					{
						String str;
						// Letters are tested in order a to e anywhere in the rest of the line, so
						// the first one found wins. For example, " c or d" selects C. A key
						// containing none of them leaves answer_actual null, and the question is
						// not committed.
						str = texts1[i].substring(4);

						if(str.contains("a") || str.contains("A"))
						{
							answer_actual[index] = answerA[index];
						}
						else if(str.contains("b") || str.contains("B"))
						{
							answer_actual[index] = answerB[index];
						}
						else if(str.contains("c") || str.contains("C"))
						{
							answer_actual[index] = answerC[index];
						}
						else if(str.contains("d") || str.contains("D"))
						{
							answer_actual[index] = answerD[index];
						}
						else if(str.contains("e") || str.contains("E"))
						{
							answer_actual[index] = answerE[index].toString();
						}
						

						/* If all answers are present */
						if( questions[index] != null &&
							answerA[index] != null &&
							answerB[index] != null &&
							answerC[index] != null &&
							answerD[index] != null &&
							answer_actual[index] != null)
						{
		
							// continue goes to the next line without setting category or para and
							// without advancing index.
							if((foundOptionE == true) && (answerE[index] == null))
							{
								continue;
							}
							// Category and passage are fixed at commit time from the latest CAT
							// and PARA lines.
							category[index] = CurrentQueCat;
							para[index] = CurrentQuePara;
		   					
							index++;	/* Next question */
		
						} //Confirm a valid all answer present question

					} // Parse Knowledge and details

				} // Full answer part found
				else 
				{
					if(isQPart == 1)
					{
						questions[index] += "<br>";
						questions[index] += texts1[i];
					}
					else if(isPara== 1)
					{
						// Within a passage, lines of exactly three characters are dropped here,
						// while shorter ones are kept by the first branch.
						if(line1.length > 3)
						{
							CurrentQuePara += "<br>";
							CurrentQuePara += texts1[i];
						}
						
					}
					else if (isExpl == 1)
					{
						if (index > 1)// Skip first explanation
						{
							explanation[index-1] += "<bR>" ; 	// Preceding blank line
							explanation[index-1] += texts1[i];
						}
					}
				}

			} 

			// index is one past the last committed slot. For example, after two commits index is
			// 3, so 2 is returned.
			Que_len = index -1;
			// Image checking lasts for one parse only.
			ENABLE_LOGGING = false;

			return  Que_len;
	}

}
