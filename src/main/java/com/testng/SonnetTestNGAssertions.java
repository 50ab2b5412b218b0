package com.testng;

import com.base.SonnetBase;
import com.interfaces.Assertions;

import org.testng.Assert;

/**
 * Contains assertion methods backed by TestNG that also log and record each
 * test step.
 */
public class SonnetTestNGAssertions extends SonnetBase implements Assertions {

	/**
	 * Verifies if the expected value and actual value equal each other. If the
	 * values do not match then an AssertionError is returned.
	 * 
	 * @param actual
	 *            The actual value
	 * @param expected
	 *            The expected value
	 * @param message
	 *            Message to assign to comparison if it fails.
	 * @param exitOnError
	 *            Exit the test method.
	 * @return - Comparison result (true or false)
	 */
	@Override
	public boolean equals(String[] actual, String[] expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertEquals(actual, expected, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '", exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {

			_testResult.addTestStep(message, "failure");

		}

		return retValue;

	}

	/**
	 * Verifies if the expected value and actual value equal each other. If the
	 * values do not match then an AssertionError is returned.
	 * 
	 * @param actual
	 *            The actual value
	 * @param expected
	 *            The expected value
	 * @param message
	 *            Message to assign to comparison if it fails.
	 * @param exitOnError
	 *            Exit the test method.
	 * @return - Comparison result (true or false)
	 */
	@Override
	public boolean equals(int actual, int expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertEquals(actual, expected, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message, message
					+ "' DOES NOT match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {

			_testResult.addTestStep(message, "failure");

		}

		return retValue;

	}

	/**
	 * Verifies if the expected value and actual value equal each other. If the
	 * values do not match then an AssertionError is returned.
	 * 
	 * @param actual
	 *            The actual value
	 * @param expected
	 *            The expected value
	 * @param message
	 *            Message to assign to comparison if it fails.
	 * @param exitOnError
	 *            Exit the test method.
	 * @return - Comparison result (true or false)
	 */
	@Override
	public boolean equals(boolean actual, boolean expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertEquals(actual, expected, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '",
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {

			_testResult.addTestStep(message, "failure");

		}

		return retValue;

	}

	/**
	 * Verifies if the expected value and actual value equal each other. If
	 * the values do not match then an AssertionError is returned. A passing
	 * check is logged to the check points.
	 * 
	 * @param actual
	 *            The actual value
	 * @param expected
	 *            The expected value
	 * @param message
	 *            Message to assign to comparison if it fails.
	 * @param exitOnError
	 *            Exit the test method.
	 * @return - Comparison result (true or false)
	 */
	@Override
	public boolean equals(String actual, String expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertEquals(actual, expected, message);
			_properties.append("check_points", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Verifies that the expected value and actual value do not equal each
	 * other. If the values match then an AssertionError is returned.
	 * 
	 * @param actual
	 *            The actual value
	 * @param expected
	 *            The expected value
	 * @param message
	 *            Message to assign to comparison if it fails.
	 * @param exitOnError
	 *            Exit the test method.
	 * @return - Comparison result (true or false)
	 */
	@Override
	public boolean notEquals(String actual, String expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertNotEquals(actual, expected, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Verifies that the expected value and actual value do not equal each
	 * other. If the values match then an AssertionError is returned.
	 * 
	 * @param actual
	 *            The actual value
	 * @param expected
	 *            The expected value
	 * @param message
	 *            Message to assign to comparison if it fails.
	 * @param exitOnError
	 *            Exit the test method.
	 * @return - Comparison result (true or false)
	 */
	@Override
	public boolean notEquals(int actual, int expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertNotEquals(actual, expected, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Verifies that the expected value and actual value do not equal each
	 * other. If the values match then an AssertionError is returned.
	 * 
	 * @param actual
	 *            The actual value
	 * @param expected
	 *            The expected value
	 * @param message
	 *            Message to assign to comparison if it fails.
	 * @param exitOnError
	 *            Exit the test method.
	 * @return - Comparison result (true or false)
	 */
	@Override
	public boolean notEquals(boolean actual, boolean expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertNotEquals(actual, expected, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Asserts that a string contains a string.
	 * 
	 * @param actual
	 *            Main string
	 * @param expected
	 *            - String to find
	 * @param message
	 *            Message to assign to comparison if it fails.*/

	@Override
	public boolean contains(String actual, String expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertTrue(actual.contains(expected), message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Asserts that a string does not contain another string.
	 * 
	 * @param actual
	 *            Main string
	 * @param expected
	 *            - String to find
	 * @param message
	 *            Message to assign to comparison if it fails.*/

	@Override
	public boolean notContains(String actual, String expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			Assert.assertFalse(actual.contains(expected), message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Asserts that a condition is true.
	 * 
	 * @param actual
	 *            The actual value
	 * @param message
	 *            Message to assign to comparison if it fails.*/
	@Override
	public boolean isTrue(boolean actual, String message, boolean exitOnError)
			throws Exception {
		boolean retValue = true;
		try {
			Assert.assertTrue(actual, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '",
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Asserts that a condition is false.
	 * 
	 * @param actual
	 *            The actual value
	 * @param message
	 *            Message to assign to comparison if it fails.*/

	@Override
	public boolean isFalse(boolean actual, String message, boolean exitOnError)
			throws Exception {
		boolean retValue = true;
		try {
			Assert.assertFalse(actual, message);
			_properties.append("test_log", message + " : Pass");
		} catch (AssertionError error) {
			retValue = false;
			throwException(
					error.toString(),
					message + "' DOES NOT match with actual value '",
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	protected void throwException(String exception, String errMessage,
			boolean exitOnError) throws Exception {
		_properties.append("test_log", exception + " : Fail");
		if (exitOnError)
			throw new AssertionError(errMessage);

	}

	/**
	 * Asserts that one value is less than <strong>second number</strong>.
	 * 
	 * @param actual
	 *            The first number
	 * @param expected
	 *            The second number
	 * @param message
	 *            Message to assign to comparison if it fails.*/

	@Override
	public boolean lessThan(int actual, int expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			if (actual < expected)
				_properties.append("test_log", message + " : Pass");
			else
				throw new AssertionError(message);
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	/**
	 * Asserts that one value is greater than <strong>second number</strong>.
	 * 
	 * @param actual
	 *            The first number
	 * @param expected
	 *            The second number
	 * @param message
	 *            Message to assign to comparison if it fails.*/

	@Override
	public boolean greaterThan(int actual, int expected, String message,
			boolean exitOnError) throws Exception {
		boolean retValue = true;
		try {
			if (actual > expected)
				_properties.append("test_log", message + " : Pass");
			else
				throw new AssertionError(message);
		} catch (AssertionError error) {
			retValue = false;
			throwException(message,
					message + "' DOES NOT match with actual value '" + actual,
					exitOnError);
		}
		if (retValue) {
			_testResult.addTestStep(message, "pass");
		} else {
			_testResult.addTestStep(message, "failure");
		}
		return retValue;
	}

	@Override
	public boolean equals(String actual, String expected, boolean exitOnError)
			throws Exception {
		boolean retValue = true;
		try {
			Assert.assertEquals(actual, expected);

		} catch (AssertionError error) {
			retValue = false;
			if (exitOnError)
				throw error;
		}

		return retValue;
	}

	@Override
	public boolean notEquals(String actual, String expected, boolean exitOnError)
			throws Exception {
		boolean retValue = true;
		try {
			Assert.assertNotEquals(actual, expected);

		} catch (AssertionError error) {
			retValue = false;
			if (exitOnError)
				throw error;
		}

		return retValue;
	}

	@Override
	public boolean contains(String actual, String expected, boolean exitOnError)
			throws Exception {
		boolean retValue = true;
		try {
			Assert.assertTrue(actual.contains(expected));

		} catch (AssertionError error) {
			retValue = false;
			if (exitOnError)
				throw error;
		}

		return retValue;
	}

	@Override
	public boolean notContains(String actual, String expected, boolean exitOnError)
			throws Exception {
		boolean retValue = true;
		try {
			Assert.assertFalse(actual.contains(expected));

		} catch (AssertionError error) {
			retValue = false;
			if (exitOnError)
				throw error;
		}

		return retValue;
	}

}
