package com.base;

import com.Junit.SonnetJunitResult;
import com.interfaces.Assertions;
import com.lib.EmailNotification;

import java.io.InputStream;

import test.webdriver.SonnetExtend;

/**
 * Holds what every Sonnet class shares: the settings, the test data, the
 * results, the notification, the assertions and the running test class.
 */
public class SonnetBase {

	protected static SonnetProperties _properties = null;
	protected static SonnetData _data;
	protected static SonnetJunitResult _testResult;
	protected static EmailNotification _notification;
	protected static Assertions _assert;
	protected static SonnetExtend _custom;

	/**
	 * Loads the settings file sonnet.properties from the classpath
	 */
	protected void applyDefaults() {
		_properties = new SonnetProperties();
		try (InputStream settings = SonnetBase.class.getClassLoader().getResourceAsStream("sonnet.properties")) {
			_properties.load(settings);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Captures the screen into the given file; there is no browser at this level
	 * @param fileName
	 */
	public void captureScreenSnapshot(String fileName) {
	}
}
