/*
 * SAX handler that turns the purchase list XML into PurchaseVO items. Each OBJECT start tag
 * creates a new item and appends it to the list. The text of GLOBAL_ID, MARKET_ID, NAME and
 * THUMBNAIL elements is buffered between their start and end tags and written into the most
 * recently created item. After parsing, getItemsToPurchase returns the items in document order.
 */
package com.ls.locker.inapppurchase.model;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class PurchaseHandler extends DefaultHandler2 
{
	//state
	private boolean buffering = false;
	/**
	 * Collects text only between a non-object start tag and the next getBufferedData call, as
	 * gated by buffering.
	 */
	private StringBuffer stringBuffer = null;

	private PurchaseVO currentPurchase;
	private List<PurchaseVO> purchaseList = new LinkedList<PurchaseVO>();


//elements parsing


  @Override
  public void startElement(final String namespaceURI, final String localName, String qName, final Attributes theAtts) throws SAXException {
	  // Field elements are expected inside an object element, because endElement writes them to
	  // the last item created here.
	  if(localName.equals(PurchaseModel.OBJECT)) 
	  {
		  currentPurchase = new PurchaseVO();
		  purchaseList.add(currentPurchase);
	  }
	  else
	  {
		// Any other start tag, including the list's root, discards earlier text, so each field
		// sees only its own content.
		initStringBuffer();
	  }
  }

  @Override
  public void endElement(final String namespaceURI, final String localName, String qName) throws SAXException {
    
	  // Unknown end tags leave both the buffer and the current item unchanged.
	  if(localName.equals(PurchaseModel.GLOBAL_ID)) 
	  {
		  
		  // Text that is not a whole number, such as empty text, sets the id to 0.
		  currentPurchase.setGlobalId(getLong(getBufferedData(), 0L));
	  }
	  else if(localName.equals(PurchaseModel.MARKET_ID)) 
	  {
		  currentPurchase.setMarketId(getBufferedData());
	  }
	  else if(localName.equals(PurchaseModel.NAME)) 
	  {
		 currentPurchase.setProductName(getBufferedData());
	  }
	  else if(localName.equals(PurchaseModel.THUMBNAIL)) 
	  {
		 currentPurchase.setPreviewImageURL(getBufferedData());
	  }
	  
  }
  
  
  /**
   * Returns the parsed value, or the default when the text is null or not a decimal integer; for
   * example, "12" gives 12 and "1.5" gives the default.
   */
  public static Integer getInteger(String theString, Integer theDefValue) 
  {
	    Integer result = theDefValue;
	    try {
	      result = Integer.parseInt(theString);
	    }
	    catch (Exception exception) {
	    }
	    return result;
  }

  
  public static Long getLong(String theString, Long theDefValue)
  {
	  Long result = theDefValue;
	    try {
	      result = Long.parseLong(theString);
	    }
	    catch (Exception exception) {
	    }
	    return result;
  }

  
  @Override
  public void characters(final char ch[], final int start, final int length) {
          if (buffering) {
            // The parser may deliver one text node in several chunks, so each chunk is appended
            // rather than replacing the earlier ones.
            stringBuffer.append(ch, start, length);
            
          }
  }

  
  private void initStringBuffer() {
      // init the buffer
      buffering = true;
      stringBuffer = new StringBuffer("");
  }
  
  /**
   * Stops buffering and trims surrounding whitespace, so "  42\n" becomes "42" before getLong
   * parses it.
   */
  private String getBufferedData()
  {
	  buffering = false;
	  return stringBuffer.toString().trim();
  }
  
  
  /**
   * Returns the handler's own list, which parse fills in place.
   */
  public List<PurchaseVO> getItemsToPurchase()
  {
	  return purchaseList;
  }
  

}
