package test.webdriver;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.base.Attributes;
import com.base.Wait;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

/**
 * Opening and closing browsers, as a test class does.
 */
public class SonnetElementBaseTest extends SonnetExtend {

	@AfterMethod(alwaysRun = true)
	public void closeBrowserAndScript() {
		_properties.setValue("jquery", "");
		exitTest();
	}

	@Test
	public void unknownNameOpensHtmlUnitWithoutScript() throws Exception {
		invokeBrowser("chrome");
		exitTest();
		invokeBrowser("htmlunit");
		assertTrue(_Driver instanceof HtmlUnitDriver);
		navigateTo(SonnetExtendTest.PAGE);
		findWebElement(By.id("save")).click(Wait.Ajax_Refresh);
		assertEquals(findWebElement(By.id("result")).getAttribute(Attributes.TEXT), "Pending");
		findWebElement(By.id("query")).setValue("Ann");
		findWebElement(By.id("send")).click(Wait.Page_Refresh);
		assertTrue(_Browser.getCurrentUrl().endsWith("page.html?q=Ann"), _Browser.getCurrentUrl());
	}

	@Test
	public void jquerySettingRunsInTheNewBrowser() throws Exception {
		_properties.setValue("jquery", "script.js");
		invokeBrowser("chrome");
		assertEquals(_Browser.executeScript("return window.sonnetScript;"), "loaded");
	}

	@Test
	public void closingEndsTheBrowser() throws Exception {
		invokeBrowser("chrome");
		navigateTo(SonnetExtendTest.PAGE);
		closeModalWindow();
		assertEquals(_Browser.getTitle(), "Sonnet page");
		closeBrowser();
		exitTest();
		expectThrows(NoSuchSessionException.class, () -> _Browser.getTitle());
	}
}
