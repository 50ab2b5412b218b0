package com.base;

import java.util.Properties;

/**
 * The settings of a test run, loaded from sonnet.properties and updated while it runs.
 */
public class SonnetProperties extends Properties {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the value of the setting, or "" when there is none
	 * @param key
	 * @return
	 */
	public String getValue(String key) {
		return getProperty(key, "");
	}

	/**
	 * Sets the value of the setting
	 * @param key
	 * @param value
	 */
	public void setValue(String key, String value) {
		setProperty(key, value);
	}

	/**
	 * Adds the text as a new line of what the setting holds
	 * @param key
	 * @param text
	 */
	public void append(String key, String text) {
		String value = getValue(key);
		setProperty(key, value.isEmpty() ? text : value + "\n" + text);
	}

	/**
	 * Returns true when the setting is "true"
	 * @param key
	 * @return
	 */
	public boolean getBooleanValue(String key) {
		return Boolean.parseBoolean(getValue(key).trim());
	}

	/**
	 * Returns the setting as a number
	 * @param key
	 * @return
	 */
	public int getIntValue(String key) {
		return Integer.parseInt(getValue(key).trim());
	}
}
