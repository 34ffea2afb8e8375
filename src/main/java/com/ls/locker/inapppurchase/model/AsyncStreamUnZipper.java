/*
 * Wraps a UrlStreamUnZipper built from a zip URL and a target location, so that its unzip runs on
 * an AsyncTask background thread and its success flag becomes the task result.
 */
package com.ls.locker.inapppurchase.model;

import android.os.AsyncTask;

import com.ls.util.UrlStreamUnZipper;

public class AsyncStreamUnZipper extends AsyncTask<Void, Void, Boolean>{
	
	private UrlStreamUnZipper unzipper;
	
	public AsyncStreamUnZipper(String theZipFileUrl, String theLocation)
	{
		unzipper = new UrlStreamUnZipper(theZipFileUrl, theLocation);		
	}
	
    @Override
    protected Boolean doInBackground(Void... params) 
    {
    	return unzipper.unzip();
    }
}
