package com.base;

import java.util.HashMap;

/**
 * The test data of one test: per element name, the value typed or selected,
 * its kind (input, select_text, select_option, select_value) and its locator.
 */
public class SonnetData extends HashMap<String, String[]> {

	private static final long serialVersionUID = 1L;

	/**
	 * Records the value of an element
	 * @param name
	 * @param value
	 * @param locator
	 */
	public void set(String name, String value, Object locator) {
		set(name, value, "", locator);
	}

	/**
	 * Records the value of an element with its kind
	 * @param name
	 * @param value
	 * @param kind
	 * @param locator
	 */
	public void set(String name, String value, String kind, Object locator) {
		put(name, new String[] { value, kind, String.valueOf(locator) });
	}
}
