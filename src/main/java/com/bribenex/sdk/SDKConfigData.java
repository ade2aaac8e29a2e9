/*
 * Read-only lookup over a string map, with an int reader for numeric entries.
 */
package com.bribenex.sdk;

import java.util.Map;

/**
 * The channel params the game gives to SDK.init.
 */
public class SDKConfigData {
	private final Map<String, String> params;

	public SDKConfigData(Map<String, String> params) {
		// Keeps the given map itself rather than a copy, so later changes to it show through.
		this.params = params;
	}

	public String getString(String key) {
		return params.get(key);
	}

	/**
	 * 0 when the key is absent.
	 */
	public int getInt(String key) {
		String value = params.get(key);
		// A present but non-numeric value, such as "dl", makes Integer.parseInt throw
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}
}
