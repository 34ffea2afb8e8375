package com.ls.locker.domain.situationhandling;

import com.ls.text.SimpleTextSource;

/**
 * Text source proxy for Event to Situation mapping.
 */
public final class EventLinksProxy extends SimpleTextSource {

	private EventLinkTable table = new EventLinkTable();

	/**
	 * Fixed source name handed to SimpleTextSource.
	 */
	public EventLinksProxy() {
		super("EventLinks.proxy");
	}
}
