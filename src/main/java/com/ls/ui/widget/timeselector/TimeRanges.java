package com.ls.ui.widget.timeselector;

/**
 * Single shared holder for two public time arrays, both null until assigned.
 */
public enum TimeRanges {

    INSTANCE;
    public long[] insideTimeRange;
    public long[] time;

}
