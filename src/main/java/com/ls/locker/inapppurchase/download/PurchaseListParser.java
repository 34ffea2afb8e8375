/*
 * SAX content handler that turns the catalog XML into Purchase objects. Each obj element starts a
 * new Purchase and appends it to the list. Each following id, amid, name or thumbnail element sets
 * one field of that Purchase from its trimmed text. Text is gathered only between a non-obj start
 * tag and the end tag that reads it, and getPurchases returns the list built so far in document
 * order.
 */
package com.ls.locker.inapppurchase.download;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

/**
 *  XML Handler for parsing the purchase list
 */
public final class PurchaseListParser extends DefaultHandler2 {

    // variable for recording XML element values
    private Purchase           currentPurchase;
    private boolean            collecting = false;
    private StringBuffer       textBuffer = null;

    // stores the parsed purchases
    private List               purchases = new LinkedList();

    /**
     * Returns defaultVal for any text that Long.parseLong rejects, e.g. "12a" or "" gives 0 with
     * the default 0L.
     */
    private static Long parseLongOrDefault(String text, Long defaultVal) {
        try {
            long parsedLong = Long.parseLong(text);
            return parsedLong;
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * Stops collecting so that text arriving after this end tag isn't appended; the buffer keeps
     * its content until the next start tag replaces it.
     */
    private String readText() {
        collecting = false;
        return ((textBuffer.toString()).trim());
    }

    public final List getPurchases() {
        return this.purchases;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        if (collecting) {
            textBuffer.append(ch, start, length);
        }
    }


    @Override
    public final void endElement(String uri, String localName, String name) {
        // Fields go to the most recent obj, e.g. <obj><id> 7 </id><amid>x</amid></obj> gives id 7
        // and amid "x"; other element names are ignored at their end tag.
        if (localName.equals("id")) {
            currentPurchase.setId(parseLongOrDefault(readText(), 0L));
        } else if (localName.equals("amid")) {
            currentPurchase.setAmid(readText());
        } else if (localName.equals("name")) {
            currentPurchase.setName(readText());
        } else if (localName.equals("thumbnail")) {
            currentPurchase.setThumbnailUrl(readText());
        }
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attrs) {
        if (localName.equals("obj")) {
            currentPurchase = new Purchase();
            purchases.add(currentPurchase);
        } else {
            collecting = true;
            // A fresh buffer for each element keeps one field's text out of the next.
            textBuffer = new StringBuffer("");
        }
    }

}
