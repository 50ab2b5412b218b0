package test.webdriver.browser;

import org.openqa.selenium.WebDriver;

/**
 * A web browser that Sonnet can start
 */
public interface WebBrowserInstance {

	/**
	 * Starts the browser
	 * @return its driver
	 */
	WebDriver invoke();
}
