package test.webdriver;

import org.openqa.selenium.By;

/**
 * The class that test classes extend: find an element, then act on it,
 * e.g. findWebElement(By.id("name"), "name", "Name field").setValue("Ann")
 */
public class SonnetExtend extends SonnetAction {

	/**
	 * Finds every element of the locator; the first becomes the current element (null when none)
	 * @param locator
	 * @param elementDescription (element name for the test data, then its description for the log)
	 * @return
	 */
	public SonnetExtend findWebElement(By locator, String... elementDescription) {
		updateLog(locator, elementDescription);
		_WebElements = _Browser.findElements(locator);
		_WebElement = _WebElements.isEmpty() ? null : _WebElements.get(0);
		return this;
	}
}
