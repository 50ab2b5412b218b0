/*
 * Starts a Chrome driver whose command-line arguments come from the chrome_options setting.
 */
package test.webdriver.browser;

import com.base.SonnetBase;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Chrome, started with the arguments of the chrome_options setting
 */
public class ChromeBrowser extends SonnetBase implements WebBrowserInstance {

	@Override
	public WebDriver invoke() {
		ChromeOptions options = new ChromeOptions();
		// Needs _properties loaded first, since it starts as null; splitting on any whitespace
		// turns "--headless  --disable-gpu" into two arguments, and a blank setting adds none.
		String arguments = _properties.getValue("chrome_options").trim();
		if (!arguments.isEmpty())
			options.addArguments(arguments.split("\\s+"));
		return new ChromeDriver(options);
	}
}
