/*
 * Loads a skin's attributes.xml and keeps the two maps that AttributesRetriever builds from it.
 * The resource type picks the source: the app's assets, or a directory on disk. Both paths set up
 * a SAX reader that resolves external entities to empty content, parse with a new
 * AttributesRetriever, and close the stream in finally. loadAttributes must run before the getters
 * return data.
 */
package com.ls.util.imageloading;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class LoadableAttributes {
	
	private static final String ATTRIBUTES_FILE_NAME = "attributes.xml";

	// Resolves every external entity to empty content so none is fetched
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	private Map<String, String> attSet;
	private Map<String, TextAttributes> textAttSet;
	
	private String resourceDir;
	private SkinLoader.ResourceType resType;
	
	public LoadableAttributes(SkinLoader.ResourceType theType, String theResourceDir) {
		resourceDir = theResourceDir;
		resType = theType;
		
	}
	
	/**
	 * Returns null until a load completes successfully.
	 */
	synchronized public Map<String, String> getAttributes() {
		return attSet;
	}
	
	synchronized public Map<String, TextAttributes> getTextAttributes() {
		return textAttSet;
	}
	
	protected void loadAttributes(Context theContext) {
		// PROTECTED and CUSTOM both read from a file directory. A null resType makes the switch
		// throw a NullPointerException.
		switch (resType) {
		case ASSET:
			loadAssetAtributes(theContext);
			break;
		case PROTECTED:
			loadCustomAtributes();
			break;
		case CUSTOM:
			loadCustomAtributes();
			break;
		}
	}
	
	
	 private void loadCustomAtributes() {
		 InputStream input = null;
		File attributesFile = new File(resourceDir, ATTRIBUTES_FILE_NAME);
		// If the file is missing, nothing is parsed and the maps keep their earlier values, which
		// are null if nothing has been loaded yet.
		if (attributesFile.exists()) {
			try {
				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();
				XMLReader xmlR = saxP.getXMLReader();
				xmlR.setEntityResolver(NO_EXTERNAL_ENTITIES);

				AttributesRetriever attRetriever = new AttributesRetriever();
				xmlR.setContentHandler(attRetriever);
				input = new FileInputStream(attributesFile);
				xmlR.parse(new InputSource(input));
				
				// The maps are assigned only after parse returns normally, so a parse error leaves
				// the earlier values in place.
				attSet = attRetriever.getAtts();
				textAttSet =  attRetriever.getTextAttributes();

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	 }
	
	private void loadAssetAtributes(Context theContext) {
		InputStream input = null;
		try {
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			xmlR.setEntityResolver(NO_EXTERNAL_ENTITIES);
			AttributesRetriever attRetriever = new AttributesRetriever();
			xmlR.setContentHandler(attRetriever);
			// The asset path is resourceDir joined with "/": for example, "skins/dark" opens
			// "skins/dark/attributes.xml" under the assets root.
			input = theContext.getAssets().open(resourceDir + "/" + ATTRIBUTES_FILE_NAME);
			xmlR.parse(new InputSource(input));
			attSet = attRetriever.getAtts();
			textAttSet =  attRetriever.getTextAttributes();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
