package com.testng;

import org.testng.annotations.Test;

import test.webdriver.SonnetExtend;

/**
 * A suite of a passing test, a failing one and one that ends in an error, run by SonnetTestNGListnerTest through the listener
 */
public class SampleSuite extends SonnetExtend {

	@Test(description = "Passing test")
	public void passes() throws Exception {
		// The one logged row must end up in log.txt when log management is on.
		_assert.equals("Ann", "Ann", "Name matches", true);
		_testResult.logManagement().newRow();
		_testResult.logManagement().setValue("message", "row from the test");
		_testResult.logManagement().append();
	}

	@Test(description = "Failing test")
	public void fails() throws Exception {
		// The actual value holds a comma, so its defect summary is quoted in Defects.csv.
		_assert.equals("Ann, Lee", "Bob", "Name differs", true);
	}

	@Test(description = "Erring test")
	public void errs() {
		// With no message, its defect summary ends in "Error :null".
		throw new IllegalStateException();
	}
}
