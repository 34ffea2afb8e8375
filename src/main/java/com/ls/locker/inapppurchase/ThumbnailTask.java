/*
 * Downloads one thumbnail in the background for PurchaseAdapter and hands it back on the UI
 * thread. doInBackground takes the first parameter as the remote file path. It fetches that file
 * over FTP from the ThemesUrl host and port and decodes it into a Drawable. onPostExecute passes
 * the drawable, or null on any failure, to adapter.onThumbnailLoaded under the same path.
 */
package com.ls.locker.inapppurchase;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import com.ls.locker.inapppurchase.download.ThemesUrl;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

final class ThumbnailTask extends AsyncTask
{

    final PurchaseAdapter adapter;
    private String skinName;

    private  ThumbnailTask(PurchaseAdapter purchaseAdapter)
    {
        adapter = purchaseAdapter;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ThumbnailTask(PurchaseAdapter purchaseAdapter, byte unused)
    {
        this(purchaseAdapter);
    }

    // Fetches the thumbnail from the skin server over FTP.
    private static Drawable downloadThumbnail(String s)
    {
    	Drawable readDrawable=null;
    	FTPClient ftp = new FTPClient();
    	try
    	{
	        
	        // Any connection or transfer failure falls to the Exception catch below and yields
	        // null.
	        ftp.connect(ThemesUrl.host(), ThemesUrl.ftpPort());
	        
	        boolean logged=ftp.login("account@mail.example", "<FTP_PASSWORD>");
	        if(logged){
	        	// Binary mode keeps the image bytes from being changed by ASCII line-ending
	        	// conversion.
	        	ftp.setFileType(FTP.BINARY_FILE_TYPE);
	        	InputStream is=ftp.retrieveFileStream(s);
	        	
	        	// Undecodable data gives a null drawable, which the adapter treats as a failed
	        	// load and does not cache.
	        	readDrawable= Drawable.createFromStream(is, s);
	        	// The transfer is completed only when one was opened, after its stream is closed.
	        	if(is != null)
	        	{
	        		is.close();
	        		// The transfer finishes with completePendingCommand after the stream is
	        		// closed. A failure here is only logged, and the decoded drawable is still
	        		// returned.
	        		if(!ftp.completePendingCommand())
	        		{
	        			Log.e("FTP", "ERROR");
	        		}
	        	}
	        }else
	        {
	        	Log.e("FTP", "Login failed");
	        }
	        
	       
    	}
    	 catch (Exception exception)
         {
    		 Log.e("InappPurchaseAdapter","Exception e: "+exception);
    		 exception.printStackTrace();
    		 readDrawable = null;
         }
         catch (Error exception)
         {
        	 // Errors raised while downloading or decoding, such as OutOfMemoryError, are also
        	 // caught and give a null result.
        	 Log.e("InappPurchaseAdapter","Eror e: "+exception);
        	 exception.printStackTrace();
        	 readDrawable = null;
         }
         finally
         {
        	 try
        	 {
        		 // The finally block disconnects in every case, including after a failed login.
        		 if(ftp.isConnected())
        			 ftp.disconnect();
        	 }
        	 catch (IOException exception)
        	 {
        		 exception.printStackTrace();
        	 }
         }
        return readDrawable;
    }

    protected final Object doInBackground(Object params[])
    {
        // Only the first parameter is used. It is also the URL key that the adapter matches in
        // onThumbnailLoaded.
        skinName = ((String[])params)[0];
        return downloadThumbnail(skinName);
    }

    /**
     * Runs on the UI thread, so the adapter can update its ImageViews directly.
     */
    protected final void onPostExecute(Object result)
    {
    	Drawable drawable = (Drawable)result;
        adapter.onThumbnailLoaded(drawable, skinName);
    }
}
