/*
 * Starts an Internet Explorer driver with default options.
 */
package test.webdriver.browser;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;

/**
 * Internet Explorer, on Windows only
 */
public class IEBrowser implements WebBrowserInstance {

	@Override
	public WebDriver invoke() {
		// No settings are read here, unlike the Chrome driver.
		return new InternetExplorerDriver();
	}
}
