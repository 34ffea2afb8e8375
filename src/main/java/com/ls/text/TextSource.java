package com.ls.text;

/**
 * Interface for any class that can produce text for UI usage
 * 
 * 
 */
public interface TextSource {

	/**
	 * 
	 * @return The text
	 */
	public String getText();

}
