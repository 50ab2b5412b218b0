/*
 * Two constants naming a kind of refresh: Ajax or whole page.
 */
package com.base;

public enum Wait {
	Ajax_Refresh, Page_Refresh
}
