/*
 * Wraps a zip stream as an InputStream over a single named entry. The constructor skips entries
 * until a name matches exactly, and after that each single-byte read goes to the zip stream, which
 * stops at the end of that entry.
 */
package com.ls.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ReadSeparateFileFromZip extends InputStream {

    private ZipInputStream delegate;

    private IOException seekError;

    public ReadSeparateFileFromZip(ZipInputStream stream, String resName) {
        super();
        delegate = stream;
        rollStreamToRes(resName);
    }

    private void rollStreamToRes(String resName) {
        try {
            ZipEntry entry;
            do {
                entry = delegate.getNextEntry();
            } while (entry != null && !entry.getName().contentEquals(resName));
        } catch (IOException e) {
            // Read errors are recorded, not thrown, so construction still succeeds; reads then fail.
            seekError = e;
            e.printStackTrace();
        }
    }

    @Override
    public int read() throws IOException {
        if (seekError != null) {
            throw seekError;
        }
        return delegate.read();
    }

    @Override
    public void close() throws IOException {
        // Closing also closes the wrapped zip stream, which this object owns from construction.
        delegate.close();
        super.close();
    }

}
