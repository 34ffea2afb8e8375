/*
 * Downloads the purchase list over HTTP with basic credentials and parses it with PurchaseHandler
 * into PurchaseVO items. It also offers FTP helpers that log in to the configured host and either
 * turn a remote file into a Drawable or hand back an open connection. getItemList turns off the
 * http.keepAlive system property for the request and afterwards puts back any value that was set
 * before. All the network calls block, so they have to run off the main thread.
 */
package com.ls.locker.inapppurchase.model;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PurchaseRequestHelper {

	private static final String KEEP_ACTIVE_FLAG = "http.keepAlive";

	/**
	 * Returns the parsed items, or null when the response has no entity or an HTTP or IO error is
	 * logged; parser configuration and SAX errors propagate to the caller.
	 */
	public static List<PurchaseVO> getItemList() throws ParserConfigurationException, SAXException {

		String value = System.getProperty(KEEP_ACTIVE_FLAG);
		// System properties are process-wide, so other connections also see false until the
		// finally block runs.
		System.setProperty(KEEP_ACTIVE_FLAG, "false"); 
		
		InputStream instream = null;
		List<PurchaseVO> rezult = null;
		DefaultHttpClient httpclient = new DefaultHttpClient(); 
		
        // The credentials are offered to any host, port and realm that challenges the client.
        httpclient.getCredentialsProvider().setCredentials(
                new AuthScope(AuthScope.ANY_HOST, -1, null), 
                new UsernamePasswordCredentials(PurchaseModel.LOGIN, PurchaseModel.PASWORD));

		HttpGet httppost = new HttpGet(PurchaseModel.getPurchaseListURL());
		
	
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity theEntity = response.getEntity();
			if (theEntity != null) {
				
			
				instream = theEntity.getContent();
				
				/* Create a new instance of the SAX parser */
				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();
				XMLReader xmlR = saxP.getXMLReader();

				/* Keep external entities from being resolved where the parser allows it */
				try {
					// Parsers that do not recognise these standard feature names throw a
					// SAXException subclass, which is logged, and parsing then continues with
					// their defaults.
					xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					Log.w("SAX", "External entity features not supported");
				}
	
				/* Create a new ContentHandler and apply it to the XML-Reader */
				PurchaseHandler xmlHandler = new PurchaseHandler();
				xmlR.setContentHandler(xmlHandler);
	
				/* Parse the xml-data from our URL. */
				xmlR.parse(new InputSource(instream));
				
				rezult = xmlHandler.getItemsToPurchase();
			  
			}
		} catch (ClientProtocolException e) {
			Log.e("ClientProtocolException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
			e.printStackTrace();
		} finally {
			// The response stream is closed whether parsing succeeded or threw.
			if (instream != null) {
				try {
					instream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// When the property was unset before the call, it is left as false.
			if (value != null) {
				System.setProperty(KEEP_ACTIVE_FLAG, value);
			}
		}

		return rezult;
	}
	
	
	/**
	 * Reads the whole stream line by line with the platform default charset, ends every line with
	 * a newline and always closes the stream; after a read error it prints the trace and returns
	 * the text read so far.
	 */
	protected static String convertStreamToString(InputStream is) {
	 
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	 
	    String line = null;
	    try {
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            is.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	 
	    return sb.toString();
	}
	
	
	
	//FTP requests
	
	 public static Drawable getFTPDrawable(String theURL) throws ClientProtocolException, IOException
		{
			Drawable result = null;
			FTPClient con = new FTPClient();
			con.connect(PurchaseModel.FTP_HOST);

			if (con.login(PurchaseModel.LOGIN, PurchaseModel.PASWORD))
			{
			    InputStream instream = con.retrieveFileStream(theURL);
			    // theURL serves both as the remote file path and as the Drawable's source name.
			    result = Drawable.createFromStream(instream, theURL);
		 	}
			else
			{
			    Log.e("FTP", "Login failed");
			}
 
			// completePendingCommand reads the server reply that finishes the transfer; a false
			// result is only logged, and the Drawable is still returned.
			if(!con.completePendingCommand())
			{
				Log.e("FTP", "ERROR");
 			}
			return result;	   
		}
		
		
		/**
		 * Works like getFTPDrawable, except that the client switches to local passive mode, so the
		 * device opens the data connection to the server.
		 */
		public static Drawable getFTPSkin(String theURL) throws ClientProtocolException, IOException
		{

			Drawable result = null;
			FTPClient con = new FTPClient();
			con.connect(PurchaseModel.FTP_HOST);

			if (con.login(PurchaseModel.LOGIN, PurchaseModel.PASWORD))
			{
				con.enterLocalPassiveMode(); 
			    
			    InputStream instream = con.retrieveFileStream(theURL);
			    
			    result = Drawable.createFromStream(instream, theURL);

				
		 	}
			else
			{
			    Log.e("FTP", "Login failed");
			}
 
			if(!con.completePendingCommand())
			{
				Log.e("FTP", "ERROR");
 			}
			return result;	   
		}
		
		
		/**
		 * Returns a logged-in FTPClient that the caller then uses and disconnects, or null after a
		 * failed login; a failed connect throws IOException.
		 */
		public static FTPClient getFTPConnection() throws ClientProtocolException, IOException
		{

			FTPClient con = new FTPClient();
			con.connect(PurchaseModel.FTP_HOST);

			if (!con.login(PurchaseModel.LOGIN, PurchaseModel.PASWORD))
			{
			    Log.e("FTP", "Login failed");
			    con = null;
		 	}
		
			return con;	   
		}

}
