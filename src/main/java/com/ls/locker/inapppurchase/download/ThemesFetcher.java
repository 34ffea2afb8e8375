/*
 * Downloads the catalog XML over HTTP with Apache HttpClient and parses it into Purchase objects
 * with PurchaseListParser. Basic-auth credentials are set for any host and port, and
 * ThemesUrl.buildThemesUrl supplies the request URL. HTTP and I/O failures are logged and yield
 * null. SAX parser setup and parse errors are rethrown to the caller as their original checked
 * exceptions.
 */
package com.ls.locker.inapppurchase.download;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Class for fetching details of items via HTTP
 */
public final class ThemesFetcher {
	/**
	 * Download the latest catalog and parse it into a List of
	 * {@link Purchase} objects.
	 */
	public static List fetchThemes() {
		String keepAlive = System.getProperty("http.keepAlive");
		// The global http.keepAlive property is off during the request; the finally block restores
		// the saved value only when a content stream was opened and a value had been set before.
		System.setProperty("http.keepAlive", "false");
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getCredentialsProvider().setCredentials(
		        new AuthScope(AuthScope.ANY_HOST,AuthScope.ANY_PORT),
		        new UsernamePasswordCredentials("user@content.example", "YOUR_PASSWORD"));
		HttpGet get = new HttpGet(ThemesUrl.buildThemesUrl());
		InputStream is = null;
		List themeList = null;

		try {
			HttpResponse response = httpClient.execute(get);
			HttpEntity entity = response.getEntity();
			// A response with no entity leaves themeList null.
			if (entity != null) {
				is = entity.getContent();
				XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
				// Namespace processing fills localName, which PurchaseListParser compares against
				// the element names.
				xmlReader.setFeature("http://xml.org/sax/features/namespaces", true);
				// never resolve external entities
				xmlReader.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				PurchaseListParser parser = new PurchaseListParser();
				xmlReader.setContentHandler(parser);
				xmlReader.parse(new InputSource(is));
				themeList = parser.getPurchases();
			}
		} catch (ClientProtocolException e) {
			Log.e("ClientProtocolException", e.getMessage());
		} catch (IOException e) {
			Log.e("IOException", e.getMessage());
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			// rethrow lets this checked exception leave fetchThemes even though the method doesn't
			// declare it.
			throw ThemesFetcher.<RuntimeException>rethrow(e);
		} catch (SAXException e) {
			throw ThemesFetcher.<RuntimeException>rethrow(e);
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(keepAlive != null)
					System.setProperty("http.keepAlive", keepAlive);
			}

		}
		// Null when the request failed or had no body; otherwise the parsed list, which may be
		// empty.
		return themeList;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original exception is thrown unchanged;
		// the RuntimeException return type lets callers write throw so the compiler sees the
		// branch end.
		throw (T) thrown;
	}
}
