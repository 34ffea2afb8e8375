/*
 * SAX content handler that gathers values from the attributes file into two maps: each attribute
 * of the root element, keyed by its local name, and one TextAttributes object per text_atts
 * element, keyed by that element's name attribute. While a text_atts element is open, its object
 * is the current target. Text inside text_prefix or text_suffix children is buffered by characters
 * and stored on that target when the child closes. The maps fill up during parsing and are read
 * afterwards through the two getters.
 */
package com.ls.util.imageloading;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

/**
 * SAX handler.
 * Reading information from attributes.xml
 */
class AttributesRetriever extends DefaultHandler2 {
	
	private static final String ROOT = "root";
	private static final String TEXT_ATT_SET = "text_atts";
	private static final String TEXT_ATT_SET_NAME = "name";
	private static final String TEXT_COLOR = "text_color";
	private static final String TEXT_SECONDARY_COLOR = "secondary_color";
	private static final String TEXT_SHADOW_COLOR = "shadow_color";
	private static final String TEXT_SIZE = "text_size";
	private static final String TEXT_SHADOW_RADIUS = "shadow_radius";
	private static final String TEXT_SHADOW_DX = "shadow_dx";
	private static final String TEXT_SHADOW_DY = "shadow_dy";
	private static final String TEXT_STYLE = "text_style";
	private static final String BOLD = "bold";
	private static final String NORMAL = "normal";
	private static final String ITALIC = "italic";
	private static final String TEXT_PREFIX = "text_prefix";
	private static final String TEXT_SUFFIX = "text_suffix";	
	
	private boolean buffering = false;
	private StringBuffer stringBuffer = null;
	private TextAttributes currentAttributes;
	
	/**
	 * If a local name repeats, the last value read wins.
	 */
	private Map<String, String> attributes = new HashMap<String, String>();
	/**
	 * A later set with the same name replaces an earlier one, and a set with no name attribute is
	 * stored under the null key.
	 */
	private Map<String, TextAttributes> textAttributes = new HashMap<String, TextAttributes>();
	
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes theAtts) 
	throws SAXException {
		if (localName.equals(ROOT)) {
			handleRoot(theAtts);
		} else if (localName.equals(TEXT_ATT_SET)) {
			handleTextAtts(theAtts);
		} else if (localName.equals(TEXT_SUFFIX)) {
			initStringBuffer();
		} else if (localName.equals(TEXT_PREFIX)) {
			initStringBuffer();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals(TEXT_SUFFIX)) {
			// The buffered text goes to the most recently opened text_atts set.
			currentAttributes.setSuffix(getBufferedData());
		} else if (localName.equals(TEXT_PREFIX)) {
			currentAttributes.setPrefix(getBufferedData());
		} else if (localName.equals(TEXT_ATT_SET)) {
			// Clearing the target ends the set's scope, so later prefix or suffix text is not
			// attached to it.
			currentAttributes = null;
		}
	}
	
	private void handleRoot(Attributes theAtts) {
		for (int counter = 0; counter < theAtts.getLength(); ++counter) {
			attributes.put(theAtts.getLocalName(counter), theAtts.getValue(counter));
		}
	}
	
	private void handleTextAtts(Attributes theAtts) {
			TextAttributes atts = new TextAttributes();
			// A missing attribute falls back to 0 here, and to Typeface.NORMAL for the style.
			atts.setColor(getInteger(theAtts.getValue(TEXT_COLOR), 0));
			atts.setSecondaryColor(getInteger(theAtts.getValue(TEXT_SECONDARY_COLOR), 0));
			atts.setShadowColor(getInteger(theAtts.getValue(TEXT_SHADOW_COLOR), 0));
			atts.setTextSize((float)getFloat(theAtts.getValue(TEXT_SIZE), 0));
			atts.setShadowRadius((float)getFloat(theAtts.getValue(TEXT_SHADOW_RADIUS), 0f));
			atts.setShadowDx((float)getFloat(theAtts.getValue(TEXT_SHADOW_DX), 0));
			atts.setShadowDy((float)getFloat(theAtts.getValue(TEXT_SHADOW_DY), 0));
			atts.setTextStyle(parceTextStyle(theAtts.getValue(TEXT_STYLE)));
			textAttributes.put(theAtts.getValue(TEXT_ATT_SET_NAME), atts);
			currentAttributes = atts;
	
	}
	
	/**
	 * A value starting with '#' is read as a color, so "#FF0000" gives 0xFFFF0000; any other value
	 * is read as decimal, so "12" gives 12; null returns defValue.
	 */
	private static final int getInteger(String value, int defValue) {
		int rezult = defValue;
		if (value != null) {
			if (value.charAt(0) == '#') {
				rezult = Color.parseColor(value);
			} else {
				rezult = Integer.parseInt(value);
			}
		}
		return rezult;
	}
	
	private static final float getFloat(String value, float defValue) {
		float rezult = defValue;
		if (value != null) {
			rezult = Float.parseFloat(value);
		}
		return rezult;
	}
	
	private static final double getDouble(String value, double defValue) {
		double rezult = defValue;
		if (value != null) {
			rezult = Double.parseDouble(value);
		}
		return rezult;
	}
	
	/**
	 * Only exact matches count: "bold" gives BOLD and "italic" gives ITALIC, while null or any
	 * other text, such as "Bold", gives NORMAL.
	 */
	private static final int parceTextStyle(String theStyle) {
		int i = Typeface.NORMAL;
		if (theStyle != null) {
			if (theStyle.contentEquals(BOLD)) {
				i = Typeface.BOLD;
			} else if (theStyle.contentEquals(ITALIC)) {
				i = Typeface.ITALIC;
			}
		}
		return i;
	}
	
	@Override
	public void characters(char ch[], int start, int length) {
		// SAX may deliver one element's text in several chunks, so each chunk is appended rather
		// than assigned.
		if (buffering) {
			stringBuffer.append(ch, start, length);
		}
	}
	
	private void initStringBuffer() {
		buffering = true;
		// A fresh buffer for each element keeps prefix text from carrying over into the suffix.
		stringBuffer = new StringBuffer("");
	}
	
	private String getBufferedData() {
		// Turning buffering off here means text after the closing tag is not captured.
		buffering = false;
		return stringBuffer.toString();
	}
	
	public Map<String, String> getAtts() {
		return attributes;
	}
	
	public Map<String, TextAttributes> getTextAttributes() {
		return textAttributes;
	}

}
