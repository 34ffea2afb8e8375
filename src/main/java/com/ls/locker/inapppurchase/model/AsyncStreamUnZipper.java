package com.ls.locker.inapppurchase.model;

import android.os.AsyncTask;

/**
 * Runs the unzip on the AsyncTask worker thread and returns its success flag.
 */
public class AsyncStreamUnZipper extends AsyncTask<Void, Void, Boolean>{
	
	private URLUnzipper unzipper;
	
	public AsyncStreamUnZipper(String theZipFileUrl, String theLocation)
	{
		unzipper = new URLUnzipper(theZipFileUrl, theLocation);		
	}
	
    @Override
    protected Boolean doInBackground(Void... params) 
    {
    	return unzipper.unzip();
    }
}
