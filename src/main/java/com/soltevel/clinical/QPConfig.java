/*
 * Static tables of question papers grouped by subject. Each of the six groups has a title, a paper
 * count, and three arrays read by the same index: display titles, resource names, and per-paper
 * question counts held as strings. RandPick gathers the six resource-name arrays so RandomQuiz can
 * pick a group and then a paper within it by random index.
 */
package com.soltevel.clinical;

public class QPConfig 
{

	public static int ALL_QUES_COUNT = 2258;
	
	/**
	 * Matches the length of the three AN arrays below, which share one index per paper.
	 */
	public static int QP_COUNT_AN = 6;
	
	public static String QP_TITLE_AN = "Anaesthesia";
	public static String[] QTitle_AN = 
			{	"Anaesthesia 1",	"Anaesthesia 2",
				"Anaesthesia 3",	"Anaesthesia 4",
				"Anaesthesia 5",	"Anaesthesia 6"	};
	public static String[] resQP_AN = 
			{
				"anes1",	"anes2",
				"anes3",	"anes4",
				"anes5",	"anes6"};

	/**
	 * The six counts sum to 153.
	 */
	public static String[] qCount_AN = 
			{	"25",	"25",	"25",	"25",	"25",	"28"	};// Total	~150
	

	
	public static String QP_TITLE_DT = "Diagnostic tools";
	public static int QP_COUNT_DT = 6;
	public static String[] QTitle_DT = 
			{	"Diagnostic tools 1",	"Diagnostic tools 2",
				"Diagnostic tools 3",	"Diagnostic tools 4",
				"Diagnostic tools 5",	"Diagnostic tools 6"	};
	
	public static String[] resQP_DT = 
			{	"diag1",	"diag2",	"diag3",
				"diag4",	"diag5",	"diag6"};

		

	/**
	 * The six counts sum to 137.
	 */
	public static String[] qCount_DT = 
			{	"25",	"25",	"25",	"25",	"25",	"12"	};

	
	
	public static String QP_TITLE_GS = "Gastro, Orthopaedics ";
	public static int QP_COUNT_GS = 4;
	public static String[] QTitle_GS = 
			{	"Gastroenterology 1",	"Gastroenterology 2",
				"Orthopaedics 1",	"Orthopaedics 2"	};
	
	public static String[] resQP_GS = 
			{
				"gas1",		"gas2",		
				"orth1",	"orth2"	};
               

	/**
	 * Sums to 65 over the four papers, in the same order as QTitle_GS.
	 */
	public static String[] qCount_GS = 
			{	"18",	"18",	"15",	"14"	};
	
	
	public static String QP_TITLE_PT = "Pathology ";
	public static int QP_COUNT_PT = 2;
	public static String[] QTitle_PT = 
			{
				"Pathology 1",	"Pathology 2"	};

	public static String[] resQP_PT = 
			{
				"path1",	"path2"	};

	public static String[] qCount_PT = 
			{	"18",	"18"	};
	

	public static String QP_TITLE_RD = "Radiology";
	public static int QP_COUNT_RD = 2;
	public static String[] QTitle_RD = 
			{
				"Radiology 1",	"Radiology 2"	};

	public static String[] resQP_RD = 
			{
				"rad1",	"rad_2"	};

	public static String[] qCount_RD = 
			{	"15",	"14"	};
	
	
	public static String QP_TITLE_RE = "Reahab & Hospital Care";
	public static int QP_COUNT_RE = 3;
	public static String[] QTitle_RE = 
			{	
				"Rehabilitation Care 1",
				"Rehabilitation Care 2",	"Hospital Care"	};

	public static String[] resQP_RE = 
			{
				"rehab1",
				"rehab2",	"hosp1"	};

	public static String[] qCount_RE = 
			{	
				"25",	// Rehabcare
				"26",	// RehabCare 2
				"16"	};// Hospital Care
	
	/**
	 * Groups appear in title order. RandomQuiz picks a group uniformly and then a paper within it.
	 * A single paper in a small group is therefore drawn more often: each Pathology paper gets 1/6
	 * × 1/2 = 1/12, and each Anaesthesia paper gets 1/6 × 1/6 = 1/36.
	 */
	public static String[][] RandPick = 
			{resQP_AN, 
		resQP_DT,
		resQP_GS,
		resQP_PT,
		resQP_RD,
		resQP_RE	};

}
