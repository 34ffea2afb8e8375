package com.ls.text;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of the named proxies, filled at the program's start and looked up by the
 * name each proxy hands to SimpleTextSource.
 */
public final class ProxyRegistry {

	private static final ProxyRegistry instance = new ProxyRegistry();

	private final Map<String, TextSource> proxies = new HashMap<String, TextSource>();

	public static ProxyRegistry getInstance() {
		return instance;
	}

	/**
	 * Stores the proxy under its own name, replacing one registered earlier under that name.
	 */
	public synchronized void register(TextSource proxy) {
		proxies.put(proxy.getText(), proxy);
	}

	/**
	 * Returns the proxy registered under the name, or null when none is.
	 */
	public synchronized TextSource getProxy(String name) {
		return proxies.get(name);
	}
}
