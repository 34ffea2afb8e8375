/*
 * Locates the attributes.xml file of a skin and parses it with AttributesHandler into the root
 * attribute map and the style map. loadFromAssets picks where to read from by the SkinSource.
 * ASSET opens the file from the app assets under the directory. PROTECTED and CUSTOM read it from
 * the file system. If no load has finished, or a load fails, the getters return whatever they held
 * before, which is null at first.
 */
package com.ls.skincache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

final class AttributesLoader{

    private SkinSource source;

    private String directory;

    private Map rootAttributes;
	private Map styles;

    /**
     * 
     * Ctor
     * 
     * @param source The source
     * @param directory The directory name
     */
    public  AttributesLoader(final SkinSource source, final String directory) {

        this.directory = directory;
        this.source = source;
    }

    /**
     * Returns null until a parse completes; the map is the handler's own instance, not a copy.
     */
    public final synchronized Map getRootAttributes() {
        return rootAttributes;
    }

    /**
     * If the file does not exist, nothing is parsed and the maps keep their previous values. Each
     * parse failure is printed and swallowed.
     */
    private void loadFromFile(){

        final File file = new File(directory, "attributes.xml");
        InputStream is = null;
        if(file.exists()){
            try{
                final SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true);
                final SAXParser sp = spf.newSAXParser();
                final XMLReader xmlr = sp.getXMLReader();
                final AttributesHandler attributesHandler = new AttributesHandler();
                xmlr.setContentHandler(attributesHandler);
                is = new FileInputStream(file);
                xmlr.parse(new InputSource(is));
                // The maps are assigned only after parse returns, so a failed parse never leaves
                // partly filled results here.
                rootAttributes = attributesHandler.getRootAttributes();
                styles = attributesHandler.getStyles();
            }catch(ParserConfigurationException pce) {
                pce.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally{
                if(is != null){
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Must be called before the getters return data. The stream is closed in finally, so it is
     * released even when parsing throws.
     */
    protected final void loadFromAssets(final Context context) {
        switch (source) {
        case ASSET:
            final SAXParserFactory spf = SAXParserFactory.newInstance();
            // The handler matches elements and attributes by local name, which only a
            // namespace-aware parser reports.
            spf.setNamespaceAware(true);
            try {
                final SAXParser sp = spf.newSAXParser();
                final XMLReader xmlr = sp.getXMLReader();
                final AttributesHandler attributesHandler = new AttributesHandler();
                xmlr.setContentHandler(attributesHandler);
                InputStream is = null;
                try {
                    is = context.getAssets().open(directory + "/attributes.xml");
                    xmlr.parse(new InputSource(is));
                    rootAttributes = attributesHandler.getRootAttributes();
                    styles = attributesHandler.getStyles();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally{
                    if(is != null){
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (ParserConfigurationException pce) {
                pce.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
            break;
        // Both file-system sources share one path: the file attributes.xml inside the directory.
        case PROTECTED:
            loadFromFile();
            break;
        case  CUSTOM:
            loadFromFile();
            break;
        }
    }

	public final synchronized Map getStyles() {
		return styles;
	}

}
