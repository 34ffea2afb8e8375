/*
 * Stand-in for the obfuscated FTP client that the thumbnail loader uses: it hands each call on to
 * commons-net's FTPClient. a(host) connects (a host given as "host:port" connects to that port),
 * b(user, password) logs in and sets binary transfers, c(path) opens the file's data stream and
 * k() completes that transfer.
 */
package a.a.a.a.a;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class b {

	private final FTPClient client = new FTPClient();

	public void a(String host) throws IOException {
		int colon = host.lastIndexOf(':');
		if (colon < 0) {
			client.connect(host);
		} else {
			client.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
		}
	}

	public boolean b(String user, String password) throws IOException {
		boolean logged = client.login(user, password);
		if (logged) {
			client.setFileType(FTP.BINARY_FILE_TYPE);
		}
		return logged;
	}

	public InputStream c(String path) throws IOException {
		return client.retrieveFileStream(path);
	}

	public boolean k() throws IOException {
		return client.completePendingCommand();
	}
}
