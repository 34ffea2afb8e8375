/*
 * Plain value holder for a time range, held as left and right start and end values, four minute
 * values and two am/pm strings; it does no validation or conversion of any of them.
 */
package com.ls.locker.domain.trigger;

public class TimeRangeVO {

	private int leftstart, leftend, rightstart, rightend, leftminutestart, rightminutestart, leftminuteend, rightminuteend;
	private String ampm,ampm2;
	
	/**
	 * All ints start at 0 and both am/pm strings at null.
	 */
	public TimeRangeVO()
	{
		
	}
	/**
	 * The minute arguments come start then end for left, then start then end for right (leftMS,
	 * leftME, rightMS, rightME), which differs from the field declaration order, so callers must
	 * pass them in this order.
	 */
	public TimeRangeVO(int ls, int le, int rs, int re, int leftMS, int leftME, int rightMS, int rightME)
	{
		leftstart = ls;
		leftend = le;
		rightstart = rs;
		rightend = re;
		leftminutestart = leftMS;
		leftminuteend = leftME;
		rightminutestart = rightMS;
		rightminuteend = rightME;
	}

	
	public int getRightStart() {
		return rightstart;
	}

	public void setRightStart(int right) {
		this.rightstart = right;
	}
	
	public int getRightEnd() {
		return rightend;
	}

	public void setRightEnd(int right) {
		this.rightend = right;
	}
	
	public int getLeftStart() {
		return leftstart;
	}

	public void setLeftStart(int left) {
		this.leftstart = left;
	}
	
	public int getLeftEnd() {
		return leftend;
	}

	public void setLeftEnd(int left) {
		this.leftend = left;
	}
	
	public void setLeftMS(int min)
	{
		leftminutestart = min;
	}
	
	public void setLeftME(int min)
	{
		leftminuteend = min;
	}
	
	public void setRightMS(int min)
	{
		rightminutestart = min;
	}
	
	public void setRightME(int min)
	{
		rightminuteend = min;
	}
	
	public int getLeftMS()
	{
		return leftminutestart;
	}
	
	public int getLeftME()
	{
		return leftminuteend;
	}
	
	public int getRightMS()
	{
		return rightminutestart;
	}
	
	public int getRightME()
	{
		return rightminuteend;
	}
	
	public String getAmPm()
	{
		return ampm;
	}
	
	public void setAmPm(String ap)
	{
		 ampm = ap;
	}
	
	public String getAmPm2()
	{
		return ampm2;
	}
	
	public void setAmPm2(String ap)
	{
		 ampm2 = ap;
	}
}
