/*
 * Holds fixed arrays of tutorial step ids, each group listing steps shown together in order, plus
 * three aliases naming groups used for situation screens. The arrays are public, static and
 * mutable, so changing an element changes it for every reader.
 */
package com.ls.devicesettings;

public final class TutorialStepIds {
	public static int[] stepGroup1 = new int[] { 1, 2, 3, 4, 5 };

	/**
	 * Group 2 reuses steps 1 and 2 from group 1 before continuing at 6, so a step id can appear in
	 * more than one group.
	 */
	public static int[] stepGroup2 = new int[] { 1, 2, 6, 7, 8, 9,
			10, 11, 12, 13, 14 };

	/**
	 * Across all groups the ids cover 1 to 49 with no gaps; single-element groups show one step.
	 */
	public static int[] stepGroup3 = new int[] { 15 };

	public static int[] stepGroup4 = new int[] { 16 };

	public static int[] stepGroup5 = new int[] { 17, 18, 19 };

	public static int[] stepGroup6 = new int[] { 20 };

	public static int[] stepGroup7 = new int[] { 21 };

	public static int[] stepGroup8 = new int[] { 22 };

	public static int[] stepGroup9 = new int[] { 23, 24, 25, 26 };

	public static int[] stepGroup10 = new int[] { 27 };

	public static int[] stepGroup11 = new int[] { 28 };

	public static int[] stepGroup12 = new int[] { 29, 30, 31, 32 };

	public static int[] stepGroup13 = new int[] { 33 };

	public static int[] stepGroup14 = new int[] { 34 };

	public static int[] stepGroup15 = new int[] { 35 };

	public static int[] stepGroup16 = new int[] { 36 };

	public static int[] stepGroup17 = new int[] { 37 };

	public static int[] stepGroup18 = new int[] { 38, 39, 40, 41 };

	public static int[] stepGroup19 = new int[] { 42 };

	public static int[] stepGroup20 = new int[] { 43 };

	public static int[] stepGroup21 = new int[] { 44, 45, 46, 47 };

	/**
	 * The aliases below point at these same array objects rather than copies, so an edit through
	 * either name affects both.
	 */
	public static int[] stepGroup22 = new int[] { 48, 49 };

	/** All situations page (topic 15). */
	public static int[] situationsListSteps = stepGroup3;

	/** Slider lock screen (topic 42). */
	public static int[] situationUiSteps = stepGroup19;

	/** Ring unlock lock screen (topic 43). */
	public static int[] situationUiHelpSteps = stepGroup20;

}
