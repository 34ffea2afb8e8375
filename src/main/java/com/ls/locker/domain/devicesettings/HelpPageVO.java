/*
 * Holds one help step: its number, string resource ids for its topic and description, and an int
 * array of pages. The topic and description getters look the ids up through the given Context's
 * resources, which throws Resources.NotFoundException for an id that doesn't exist.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;

public class HelpPageVO {
    private int step;
    private int topic;
    private int description;
    private int[] pages;

    public HelpPageVO(int theStep, int theTopic, int theDescription, int[] thePages) {
        step = theStep;
        topic = theTopic;
        description = theDescription;
        setPages(thePages);
    }

    /**
     * @return the step
     */
    public int getStep() {
        return step;
    }

    public String getTopic(Context context) {
        return context.getResources().getString(topic);
    }

    public String getDescription(Context context) {
        return context.getResources().getString(description);
    }

    /**
     * @return the pages
     */
    public int[] getPages() {
        return pages;
    }

    /**
     * @param theThePages
     *            the pages to set
     */
    public void setPages(int[] theThePages) {
        // The array is stored as given and getPages returns that same reference, so changes made
        // through either are shared.
        this.pages = theThePages;
    }

}
