/*
 * Four constants, TEXT, VALUE, TITLE and GENERAL, naming attribute kinds.
 */
package com.base;

public enum Attributes {
	TEXT, VALUE, TITLE, GENERAL
}
