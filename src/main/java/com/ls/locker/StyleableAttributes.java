/*
 * Holds arrays of attribute resource ids in the form used for styleable lookups. Each id's
 * position in its array is that attribute's index in the resulting TypedArray. attrC and attrF
 * hold the same single id.
 */
package com.ls.locker;

public final class StyleableAttributes {
	public static final int attrA[] = { 2130771979 };
	public static final int attrB[] = { 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977 };
	public static final int attrC[] = { 2130771968 };
	public static final int attrD[] = { 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987 };
	public static final int attrE[] = { 16842828 };
	public static final int attrF[] = { 2130771968 };
	public static final int attrG[] = { 2130771968, 2130771978 };
	public static final int attrH[] = { 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995 };
	public static final int attrI[] = { 2130771969 };
}
