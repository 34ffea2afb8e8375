/*
 * Downloads the body of a URL on a background thread and writes it unchanged to a file path,
 * replacing any existing file; nothing is decompressed. unzip returns true once the whole body is
 * copied and false after logging any exception, and doInBackground returns that result.
 */
package com.ls.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlStreamLoader extends AsyncTask<Void, Void, Boolean> {

    private String zipUrl;
    private String location;

    public UrlStreamLoader(final String theFileUrl, final String theLocation) {
        zipUrl = theFileUrl;
        location = theLocation;
    }

    public boolean unzip() {
        try {
            URL myFileUrl = new URL(zipUrl);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            InputStream is = null;
            FileOutputStream fout = null;
            try {
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                fout = new FileOutputStream(location, false);
                // Copies one byte per call until read returns -1 at the end of the stream.
                for (int c = is.read(); c != -1; c = is.read()) {
                    fout.write(c);
                }
            } finally {
                // Nested finally blocks make sure the input stream still closes and the connection
                // still disconnects if closing the file throws.
                try {
                    if (fout != null) {
                        fout.close();
                    }
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return unzip();
    }

}
