/*
 * Reads a skin attributes XML document through SAX callbacks into two maps: the attributes of the
 * root element by local name, and one LayoutStyle per text_atts element keyed by its name
 * attribute. A text_atts start creates the style and makes it current. Text inside a nested
 * text_suffix or text_prefix is buffered between start and end and stored on that current style.
 * The element and attribute matching uses local names, so the parser must be namespace-aware.
 */
package com.ls.skincache;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

final class AttributesHandler extends DefaultHandler2 {

	private boolean inText = false;
	private StringBuffer textBuffer = null;

	private Map rootAttributes = null;
	private Map styles = null;
	private LayoutStyle currentStyle = null;

	public AttributesHandler() {
		this.rootAttributes = new HashMap();
		this.styles = new HashMap();
	}

	/**
	 * A value that starts with '#' goes through Color.parseColor, so "#FF0000" gives 0xFFFF0000;
	 * any other value is read as a decimal int, so "12" gives 12. A missing attribute gives 0.
	 */
	private static final int parseColorOrInt(final String v) {
		int color = 0;

		if (v != null) {
			if (v.charAt(0) == '#') {
				color = Color.parseColor(v);
			} else {
				color = Integer.parseInt(v);
			}
		}
		return color;
	}

	private static final float parseFloatValue(final String v) {
		float x = 0;
		if (v != null) {
			x = Float.parseFloat(v);
		}

		return x;
	}

	/**
	 * A fresh buffer per element keeps text from one suffix or prefix out of the next; characters
	 * outside a capture are dropped.
	 */
	private void startCapture() {
		this.inText = true;
		this.textBuffer = new StringBuffer("");
	}

	private String endCapture() {
		this.inText = false;
		return this.textBuffer.toString();
	}

	public final Map getRootAttributes() {
		return rootAttributes;
	}

	public final Map getStyles() {
		return styles;
	}

	@Override
	public final void characters(final char[] ch, final int start,
			final int length) {
		if (this.inText) {
			this.textBuffer.append(ch, start, length);
		}
	}

	@Override
	public final void endElement(final String uri, final String localName,
			final String qName) {
		if (localName.equals("text_suffix")) {
			// Requires a current style, so text_suffix and text_prefix must appear inside a
			// text_atts element.
			this.currentStyle.setHint(endCapture());
		} else if (localName.equals("text_prefix")) {
			this.currentStyle.setText(endCapture());
		} else if (localName.equals("text_atts")) {
			currentStyle = null;
		}
	}

	@Override
	public final void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes) {
		if (localName.equals("root")) {
			final int size = attributes.getLength();
			for (int ii = 0; ii < size; ii++) {
				// A later root element that repeats an attribute name replaces the earlier value.
				rootAttributes.put(attributes.getLocalName(ii),
						attributes.getValue(ii));
			}
		} else if (localName.equals("text_atts")) {
			final LayoutStyle style = new LayoutStyle();
			style.setLeft(parseColorOrInt(attributes.getValue("text_color")));
			style.setTop(parseColorOrInt(attributes
					.getValue("secondary_color")));
			style.setBottom(parseColorOrInt(attributes
					.getValue("shadow_color")));

			style.setOffsetX(parseFloatValue(attributes.getValue("text_size")));
			style.setOffsetY(parseFloatValue(attributes
					.getValue("shadow_radius")));
			style.setScaleX(parseFloatValue(attributes.getValue("shadow_dx")));
			style.setScaleY(parseFloatValue(attributes.getValue("shadow_dy")));

			// "bold" maps to 1 and "italic" to 2; any other value, or none, maps to 0, and the
			// result is stored through setGravity.
			final String sq = attributes.getValue("text_style");
			int rd = 0;
			if (sq != null) {
				if (sq.contentEquals("bold")) {
					rd = 1;
				} else if (sq.contentEquals("italic")) {
					rd = 2;
				}
			}

			style.setGravity(rd);

			// Styles that share a name replace one another, so the last one wins.
			styles.put(attributes.getValue("name"), style);

			currentStyle = style;
		} else if (localName.equals("text_suffix")) {
			startCapture();
		} else if (localName.equals("text_prefix")) {
			startCapture();
		}
	}

}
