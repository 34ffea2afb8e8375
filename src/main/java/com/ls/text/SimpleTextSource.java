package com.ls.text;

/**
 * 
 * Simple text source implementation
 * 
 */
public class SimpleTextSource implements TextSource {

	/**
	 * Holds the string exactly as given. getText returns it unchanged, including null.
	 */
	private String text = null;

	/**
	 * 
	 * Ctor
	 * 
	 * @param text
	 *            The string to return
	 */
	public SimpleTextSource(final String text) {

		this.text = text;
	}

	/**
	 * @see com.ls.text.TextSource#getText()
	 */
	@Override
	public final String getText() {

		return text;
	}

}
