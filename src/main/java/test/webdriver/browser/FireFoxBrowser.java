package test.webdriver.browser;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;

/**
 * Firefox, through the geckodriver that webdriver.gecko.driver names
 */
public class FireFoxBrowser implements WebBrowserInstance {

	@Override
	public WebDriver invoke() {
		return new FirefoxDriver();
	}
}
