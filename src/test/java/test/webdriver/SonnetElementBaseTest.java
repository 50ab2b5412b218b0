/*
 * Tests opening and ending browsers from a test class: by name, from a configured
 * WebBrowserInstance, and on a remote endpoint. After every test, even a failed one, the jquery
 * setting is cleared and exitTest runs, so no browser or script setting carries into the next
 * test.
 */
package test.webdriver;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.base.Attributes;
import com.base.Wait;

import java.net.ServerSocket;
import java.net.Socket;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

import test.webdriver.browser.ChromeBrowser;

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
		// exitTest ends the first browser before another is opened.
		invokeBrowser("chrome");
		exitTest();
		// This name gives an HtmlUnitDriver with script off; waitForScript returns at once for
		// such a driver, and the page script never runs, so the result stays Pending.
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
	public void configuredBrowserOpensAndRunsTheJquerySetting() throws Exception {
		_properties.setValue("jquery", "script.js");
		// With _webBrowser set, the no-argument invokeBrowser starts that browser; the test
		// expects the jquery setting's script to have run and platform to be filled in.
		_webBrowser = new ChromeBrowser();
		invokeBrowser();
		assertEquals(_Browser.executeScript("return window.sonnetScript;"), "loaded");
		assertEquals(_properties.getValue("platform"), "Linux");
	}

	@Test
	public void closingEndsTheBrowser() throws Exception {
		invokeBrowser("chrome");
		navigateTo(SonnetExtendTest.PAGE);
		closeModalWindow();
		assertEquals(_Browser.getTitle(), "Sonnet page");
		// After closeBrowser and exitTest the session is gone, so any later driver call throws
		// NoSuchSessionException.
		closeBrowser();
		exitTest();
		expectThrows(NoSuchSessionException.class, () -> _Browser.getTitle());
	}

	@Test
	public void firefoxOpensThePage() throws Exception {
		invokeBrowser("ff");
		navigateTo(SonnetExtendTest.PAGE);
		assertEquals(findWebElement(By.id("name")).getAttribute(Attributes.VALUE), "Ann");
	}

	@Test
	public void remoteNodeOpensThePage() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// The binary named by webdriver.gecko.driver serves as the remote endpoint; the loop polls
		// up to 50 times, 100 ms apart (about 5 seconds), until it accepts a connection.
		Process node = new ProcessBuilder(System.getProperty("webdriver.gecko.driver"), "--port=" + port).start();
		try {
			for (int attempt = 0; attempt < 50; attempt++) {
				try (Socket started = new Socket("localhost", port)) {
					break;
				} catch (Exception e) {
					Thread.sleep(100);
				}
			}
			// Each name opens a session on the same endpoint, and exitTest ends it before the next
			// one starts.
			for (String browser : new String[] { "chrome", "ff", "ie" }) {
				invokeRemoteWebBrowser("http://localhost:" + port + "/wd/hub", browser);
				navigateTo(SonnetExtendTest.PAGE);
				assertEquals(findWebElement(By.id("name")).getAttribute(Attributes.VALUE), "Ann");
				exitTest();
			}
		} finally {
			// The process is stopped and waited for even when an assertion fails.
			node.destroy();
			node.waitFor();
		}
	}
}
