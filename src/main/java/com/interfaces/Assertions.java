/*
 * Declares the checks a test step can make: equality, inequality, containment and ordering of an
 * actual value against an expected one, plus truth checks on a single boolean. Every method
 * returns a boolean, takes an exitOnError flag and declares Exception. The String checks come
 * twice, once with a message and once without.
 */
package com.interfaces;

/**
 * Assertions that log and record each test step. With exitOnError a failure
 * stops the test, without it the result is returned.
 */
public interface Assertions {

	boolean equals(String[] actual, String[] expected, String message, boolean exitOnError) throws Exception;

	boolean equals(int actual, int expected, String message, boolean exitOnError) throws Exception;

	boolean equals(boolean actual, boolean expected, String message, boolean exitOnError) throws Exception;

	boolean equals(String actual, String expected, String message, boolean exitOnError) throws Exception;

	boolean notEquals(String actual, String expected, String message, boolean exitOnError) throws Exception;

	boolean notEquals(int actual, int expected, String message, boolean exitOnError) throws Exception;

	boolean notEquals(boolean actual, boolean expected, String message, boolean exitOnError) throws Exception;

	boolean contains(String actual, String expected, String message, boolean exitOnError) throws Exception;

	boolean notContains(String actual, String expected, String message, boolean exitOnError) throws Exception;

	boolean isTrue(boolean actual, String message, boolean exitOnError) throws Exception;

	boolean isFalse(boolean actual, String message, boolean exitOnError) throws Exception;

	/**
	 * lessThan and greaterThan are the only ordering checks, and they take int values only.
	 */
	boolean lessThan(int actual, int expected, String message, boolean exitOnError) throws Exception;

	boolean greaterThan(int actual, int expected, String message, boolean exitOnError) throws Exception;

	/**
	 * From here on, the four String checks repeat without a message argument.
	 */
	boolean equals(String actual, String expected, boolean exitOnError) throws Exception;

	boolean notEquals(String actual, String expected, boolean exitOnError) throws Exception;

	boolean contains(String actual, String expected, boolean exitOnError) throws Exception;

	boolean notContains(String actual, String expected, boolean exitOnError) throws Exception;
}
