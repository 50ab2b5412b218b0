/*
 * Checks the assertions of _assert as a test class uses them. With false as the last argument, a
 * failed check returns false and leaves a Fail line in test_log and a failure step in the result
 * report. With true, a failed check throws AssertionError. Both tests read the shared static
 * _properties and _testResult, so they need those statics to be filled when the class runs.
 */
package com.testng;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;

import test.webdriver.SonnetExtend;

/**
 * The logged assertions, as a test class of a suite run through the listener uses them.
 */
public class SonnetTestNGAssertionsTest extends SonnetExtend {

	// the failing step and the Fail line of the log that the assertion left last
	private void assertFailureRecorded(String message) throws Exception {
		// test_log is one string with a line per entry, so endsWith checks only the entry the last
		// assertion added; the whole log becomes the failure message.
		assertTrue(_properties.getValue("test_log").endsWith(message + " : Fail"), _properties.getValue("test_log"));
		File report = new File("steps.xml");
		// The report goes to a scratch file in the working directory and is deleted after reading;
		// whitespace before each tag is removed so indentation does not affect the comparison.
		_testResult.saveXMLReport(report.getPath());
		String steps = FileUtils.readFileToString(report, StandardCharsets.UTF_8).replaceAll("\\s+<", "<").trim();
		report.delete();
		// The step must be the last child of the last test method in the report.
		assertTrue(steps.endsWith("<teststep status=\"failure\">" + message + "</teststep></testmethod></testmethods>"), steps);
	}

	@Test
	public void failureWithoutExitReturnsFalseAndWithExitStopsTheTest() throws Exception {
		// With false, a match returns true and a miss returns false instead of throwing, and the
		// miss is recorded.
		assertTrue(_assert.contains("Ann Lee", "Ann", "Name shown", false));
		assertFalse(_assert.contains("Ann Lee", "Bob", "Name missing", false));
		assertFailureRecorded("Name missing");
		// Its message starts with the description and then the actual value, here 'Ann'.
		AssertionError error = expectThrows(AssertionError.class, () -> _assert.equals("Ann", "Bob", "Name differs", true));
		assertTrue(error.getMessage().startsWith("Name differs' DOES NOT match with actual value 'Ann"));
		// The overload without a description throws as well.
		expectThrows(AssertionError.class, () -> _assert.equals("Ann", "Bob", true));
	}

	@Test
	public void lessThanAndGreaterThanFailLikeTheOthers() throws Exception {
		// Both comparisons are strict: 1 < 2 and 2 > 1 pass, while the equal pair 2, 2 fails
		// lessThan and greaterThan alike.
		assertTrue(_assert.lessThan(1, 2, "Fewer rows", false) && _assert.greaterThan(2, 1, "More rows", false));
		assertFalse(_assert.lessThan(2, 2, "Fewer rows", false));
		assertFailureRecorded("Fewer rows");
		assertFalse(_assert.greaterThan(2, 2, "More rows", false));
		assertFailureRecorded("More rows");
		expectThrows(AssertionError.class, () -> _assert.lessThan(3, 2, "Fewer rows", true));
		expectThrows(AssertionError.class, () -> _assert.greaterThan(2, 3, "More rows", true));
	}
}
