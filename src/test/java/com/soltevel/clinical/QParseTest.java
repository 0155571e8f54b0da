/*
 * Tests what QParse.parseQuestions counts and fills in from the Q., A.–D., Ans., Exp. and Img.
 * lines. They cover the arrays, read from index 1, that ExamPage shows and the media checks the
 * parser records.
 */
package com.soltevel.clinical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QParseTest 
{
	/**
	 * The keys are written b and D. The tests expect answer_actual to hold the matching option
	 * text, "two" and "z", and the two explanation lines to be joined by <bR>.
	 */
	static final String QUIZ = "Q1. First?\nA. one\nB. two\nC. three\nD. four\nAns. b\nExp. Two it is.\nsee notes\n"
			+ "Q2. Second?\nA. w\nB. x\nC. y\nD. z\nAns. D\n";

	@Test
	public void parsesQuestionsKeysAndExplanation()
	{
		assertEquals(2, QParse.parseQuestions(QUIZ));
		assertEquals("First?", QParse.questions[1].trim());
		assertEquals("one", QParse.answerA[1]);
		assertEquals("two", QParse.answer_actual[1]);
		assertEquals("z", QParse.answer_actual[2]);
		assertEquals("Two it is.<bR>see notes", QParse.explanation[1]);
	}

	@Test
	public void countsNoQuestionWithoutAllOptionsBeforeTheKey()
	{
		assertEquals(0, QParse.parseQuestions("Q1. Early key?\nA. a\nB. b\nC. c\nAns. a\nD. d\n"));
		assertEquals(0, QParse.parseQuestions(null));
		assertEquals(0, QParse.parseQuestions("Q1. Short?\nA. a"));
	}

	@Test
	public void optionEHoldsOnlyForTheTextWhoseFirstQuestionHasIt()
	{
		// When the first question has an E option, the second, four-option question is not
		// counted. The next call on QUIZ counts 2 again, so this mode does not carry over between
		// calls.
		assertEquals(1, QParse.parseQuestions("Q1. Five?\nA. a\nB. b\nC. c\nD. d\nE. e\nAns. e\n"
				+ "Q2. Four?\nA. a\nB. b\nC. c\nD. d\nAns. a\n"));
		assertEquals(2, QParse.parseQuestions(QUIZ));
	}

	@Test
	public void imageCheckListsMissingAndRequiredFiles()
	{
		QParse.parserEnableLogging(RuntimeEnvironment.getApplication(), "bank");
		QParse.parseQuestions("Q1. Look\nImg. nosuch.png\nImg. anes1.png\n");
		String missing = QParse.getMissingFilesDetails();
		assertTrue(missing, missing.contains("Img. nosuch<"));
		assertFalse(missing.contains("anes1"));
		assertTrue(XpressTest.requiredFiles.contains("anes1"));
		assertFalse(XpressTest.requiredFiles.contains("nosuch"));
	}
}
