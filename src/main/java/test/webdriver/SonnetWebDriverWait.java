package test.webdriver;

import com.base.SonnetBase;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.support.events.EventFiringWebDriver;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Waits up to wait_default seconds for an element, a page or the jQuery requests, then goes on.
 */
public class SonnetWebDriverWait extends SonnetBase {

	private EventFiringWebDriver _browser;
	private WebDriver _driver;

	public SonnetWebDriverWait(EventFiringWebDriver browser, WebDriver driver) {
		_browser = browser;
		_driver = driver;
	}

	/**
	 * Waits until the element is clickable
	 * @param element
	 */
	public void waitForElementClickable(WebElement element) {
		if (element != null)
			waitFor(ExpectedConditions.elementToBeClickable(element));
	}

	/**
	 * Waits until the page is loaded
	 */
	public void waitForPageLoad() {
		waitForScript("return document.readyState == 'complete';");
	}

	/**
	 * Waits until jQuery has no request active (a page without jQuery is done)
	 */
	public void waitForJQueryProcess() {
		waitForScript("return window.jQuery == undefined || jQuery.active == 0;");
	}

	// a driver that runs no script has nothing to wait for
	private void waitForScript(final String script) {
		if (_driver instanceof HtmlUnitDriver && !((HtmlUnitDriver) _driver).isJavascriptEnabled())
			return;
		waitFor(new ExpectedCondition<Boolean>() {
			public Boolean apply(WebDriver driver) {
				return (Boolean) ((JavascriptExecutor) driver).executeScript(script);
			}
		});
	}

	private void waitFor(ExpectedCondition<?> condition) {
		try {
			new WebDriverWait(_browser, _properties.getIntValue("wait_default")).until(condition);
		} catch (TimeoutException e) {
			_properties.append("test_log", "INFO: Waited " + _properties.getValue("wait_default") + " seconds for " + condition);
		}
	}
}
