/*
 * Four comparison modes, each positive form paired with its negation.
 */
package com.base;

public enum Match {
	CONTAINS, EQUAL_TO, NOT_CONTAINS, NOT_EQUAL_TO
}
