package com.ls.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Using this class you can unzip any file by url or stream.
 */
public class UrlStreamUnZipper extends AsyncTask<Void, Void, Boolean>{

	private InputStream is = null;
	private String zipUrl;
    private String location;
    
    /**
     * @param theStream Input zip stream
     * @param theLocation Output directory
     */
    public UrlStreamUnZipper(InputStream theStream, String theLocation){
    	is = theStream;  
        location = theLocation;  
    }
    
    
    /**
     * @param theZipFileUrl Input zip file url
     * @param theLocation Output directory
     */
    public UrlStreamUnZipper(String theZipFileUrl, String theLocation) {  
    	zipUrl = theZipFileUrl;  
        location = theLocation;  
    }  

    /**
     * Do zip file extracting.
     * @return true if the file was successfully unzipped, otherwise false
     */
    public boolean unzip() {  
        try  
        {  
        	// The output directory is deleted and recreated on every call, so anything already
        	// under location is lost, even when extraction later fails.
        	File f = new File(this.location);  
            if(f.exists()) {
            	deleteF(f);
            }  
            f.mkdirs();
            
            // A stream given to the constructor takes precedence. Otherwise the url is opened
            // on every call, so a later call on the same object reads a fresh stream.
            InputStream in = is;
            if (in == null) {
	    		URL myFileUrl = new URL(zipUrl); 
	    		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
				conn.setDoInput(true);
				conn.connect(); 
	            in = conn.getInputStream();
            }
            
            ZipInputStream zipIn = new ZipInputStream(in);  

            ZipEntry ze = null;  
            try {
	            while ((ze = zipIn.getNextEntry()) != null)  
	            {  
	                // Entries whose names resolve outside location, such as ones with .. segments,
	                // are skipped without failing the unzip.
	                if (!isInsideLocation(ze.getName()))  
	                {  
	                    continue;  
	                }  
	                if (ze.isDirectory())  
	                {  
	                    DirValidator(ze.getName());  
	                }  
	                else  
	                {  
	                	FileOutputStream fout = null;
	                	try { 
		                    // Parent directories are created here when a file entry's directory
		                    // does not exist yet.
		                    File outFile = new File(this.location + "/" + ze.getName());
		                    outFile.getParentFile().mkdirs();
		                    fout = new FileOutputStream(outFile, false);  
		                    // read() returns -1 at the end of the current entry, not of the
		                    // archive, so this loop copies exactly one entry.
		                    int c = zipIn.read(); 
		                    while (c != -1)  
		                    {  
		                        fout.write(c);  
		                        c = zipIn.read();  
		                    }  
		                    zipIn.closeEntry();  
	                	}	finally {
	                		if(fout != null) {
	                			fout.close();
	                		}
	                	}
	                }  
	  
	            } 
            } finally {
            	if(zipIn != null) {
            		try { 
            			zipIn.close(); 
            		} catch (IOException e) { 
            			e.printStackTrace();
            		}
            	}
            }
        }
        catch(Exception e)  
        {  
            // Any failure, including network errors, is logged and reported as false. Files
            // already written stay in place.
            Log.e("Decompress","unzip", e);
            return false;
        } 
        
        return true;
    }

    // Rejects entry names that would resolve outside the output directory
    private boolean isInsideLocation(String entryName) throws IOException  
    {  
        // Canonical paths resolve .. and symbolic links, so the prefix test compares real
        // locations. The added separator keeps a sibling such as /out2 from matching the base
        // /out.
        String base = new File(this.location).getCanonicalPath();  
        String target = new File(this.location, entryName).getCanonicalPath();  
        return target.equals(base) || target.startsWith(base + File.separator);  
    }

    private void DirValidator(String dir)   
    {  
        File f = new File(this.location + "/" + dir);  
        if(!f.isDirectory())  
        {  
            f.mkdirs();  
        }  
    }

	@Override
	protected Boolean doInBackground(Void... params) {
		// Runs unzip on the background thread, and its result is passed to onPostExecute.
		return unzip();
	}  
	
	/**
	 * Deletes a file or a whole tree. A directory is emptied only after the first delete fails,
	 * and then it is deleted again. Failures are ignored.
	 */
	private static void deleteF(File f) {  
        if(!f.delete()) {  
        	if(f.isDirectory()) {
                for(File childFile:f.listFiles()) {  
                	deleteF(childFile);  
                }  
        	}
            f.delete();  
        }  
    }
}
