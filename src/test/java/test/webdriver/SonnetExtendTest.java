/*
 * Exercises the element methods of SonnetExtend against page.html in one Chrome browser, opened
 * for the whole class and closed after it. Each test starts from a freshly loaded page with
 * ignoreError off, so page changes and the flag do not leak between tests. Calls made without
 * findWebElement act on the current element chosen by the last findWebElement. Actions given an
 * element name record its value, kind and locator in _data.
 */
package test.webdriver;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.base.AssertType;
import com.base.Attributes;
import com.base.Match;
import com.base.Wait;

import java.io.File;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.support.ui.Select;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The element jobs in headless Chromium, from a test class as a user writes it.
 */
public class SonnetExtendTest extends SonnetExtend {

	/**
	 * A file URL from the test classpath, also used by SonnetElementBaseTest.
	 */
	static final String PAGE = SonnetExtendTest.class.getResource("/page.html").toString();

	@BeforeClass
	public void openChrome() throws Exception {
		invokeBrowser("chrome");
	}

	@BeforeMethod
	public void openPage() throws Exception {
		// validateStopsAndVerifyGoesOn turns ignoreError on, so it is reset before each test.
		ignoreError = false;
		navigateTo(PAGE);
	}

	@AfterClass(alwaysRun = true)
	public void closeChrome() {
		exitTest();
	}

	@Test
	public void actionsChangeThePageAndAreRecorded() throws Exception {
		// sendKeys adds to the existing value and the record follows the field: e after Ann gives
		// Anne.
		findWebElement(By.id("name"), "name", "Name field").sendKeys("e", Keys.TAB);
		assertEquals(_data.get("name")[0], "Anne");
		findWebElement(By.id("name"), "name", "Name field").setValue("Bob");
		// The record holds the value, the kind and String.valueOf of the locator, as
		// SonnetData.set stores them.
		assertEquals(_data.get("name"), new String[] { "Bob", "input", "By.id: name" });
		// clear and isEmpty act on the current element, still the name field.
		clear();
		assertTrue(isEmpty());
		findWebElement(By.id("hover")).moveToElement();
		findWebElement(By.id("twice")).doubleClick();
		assertEquals(findWebElement(By.id("hover")).getAttribute(Attributes.TEXT) + findWebElement(By.id("twice")).getAttribute(Attributes.TEXT), "HoveredDouble");
		// After switchToFrame, defaultContent must be restored before elements of the main page
		// can be found.
		findWebElement(By.id("frame")).switchToFrame();
		assertEquals(findWebElement(By.id("inside")).getAttribute(Attributes.TEXT), "In frame");
		_Browser.switchTo().defaultContent();
		// moveToElement returns the same object, so setValue chains onto the query field; submit
		// sends its form, which puts q=Ann in the URL.
		findWebElement(By.id("query"), "query", "Query field").moveToElement(0, 0).setValue("Ann");
		submit();
		assertTrue(_Browser.getCurrentUrl().endsWith("page.html?q=Ann"), _Browser.getCurrentUrl());
	}

	@Test
	public void ajaxRefreshWaitsForThePageWork() throws Exception {
		findWebElement(By.id("save")).click(Wait.Ajax_Refresh);
		assertEquals(findWebElement(By.id("result")).getAttribute(Attributes.TEXT), "Saved");
	}

	@Test
	public void dropDownsSelectAndDeselect() throws Exception {
		// The later calls act on the same list: value b selects Blue, index 0 selects Red, and
		// EQUAL_TEXT matches lowercase green to Green.
		findWebElement(By.id("color"), "color", "Colour").selectByVisibleText("Green");
		assertEquals(_data.get("color")[0], "Green");
		selectByValue("b");
		assertEquals(getSelectedValue(), "Blue");
		selectByIndex(0);
		assertEquals(getSelectedValue(), "Red");
		selectByOption(AssertType.EQUAL_TEXT, "green");
		assertEquals(getSelectedValue(), "Green");
		selectByOption(AssertType.CONTAINS_TEXT, "Blu");
		validate(AssertType.EQUAL_SELECTED_VALUE, "Blue");
		// The test expects no option left selected in sizes after deselecting Small and value l.
		findWebElement(By.id("sizes")).deselectByVisibleText("Small");
		deselectByValue("l");
		assertTrue(new Select(_WebElement).getAllSelectedOptions().isEmpty());
	}

	@Test
	public void readingElements() throws Exception {
		assertTrue(findWebElement(By.id("agree")).isSelected());
		assertFalse(findWebElement(By.id("hidden")).isDisplayed());
		assertFalse(findWebElement(By.id("locked")).isEnabled());
		assertEquals(getAttribute(Attributes.VALUE), "Fixed");
		assertFalse(isEmpty());
		// count gives the number of matches, 2 links; selectWebElement then makes one of them
		// current, by a title containing Second or by index 0.
		assertEquals(findWebElement(By.className("link")).count(), 2);
		assertEquals(selectWebElement(Attributes.TITLE, Match.CONTAINS, "Second").getAttribute(Attributes.TEXT), "Two");
		assertEquals(selectWebElement(0).getAttribute(Attributes.TITLE), "First link");
		// GENERAL reads the attribute named by the second argument.
		assertEquals(getAttribute(Attributes.GENERAL, "ID"), "first");
	}

	@Test
	public void validateStopsAndVerifyGoesOn() throws Exception {
		// validate throws when its check fails, while verify returns false and the test goes on.
		findWebElement(By.id("name")).validate(AssertType.EQUAL_VALUE, "Ann", "Name is Ann");
		assertFalse(verify(AssertType.CONTAINS_VALUE, "Bob", "Name holds Bob"));
		expectThrows(AssertionError.class, () -> validate(AssertType.EMPTY_VALUE, "", "Name is empty"));
		findWebElement(By.className("link")).validate(AssertType.COUNT_EQUALS, "2");
		expectThrows(AssertionError.class, () -> validate(AssertType.COUNT_LESSTHAN, "2"));
		// NOT_EXISTS passes for a locator with no match; EXISTS on it throws
		// NoSuchElementException rather than AssertionError.
		findWebElement(By.id("missing")).validate(AssertType.NOT_EXISTS, "", "Missing is absent");
		expectThrows(NoSuchElementException.class, () -> validate(AssertType.EXISTS, ""));
		// With ignoreError on, verify returns false and click on the missing element does not
		// throw.
		ignoreError = true;
		assertFalse(verify(AssertType.EXISTS, ""));
		click();
	}

	@Test
	public void screenshotsAreSaved() throws Exception {
		// Deleting first means a non-empty file shows that this call wrote it.
		File shot = new File("SonnetTest-Result/screenshots/page.png");
		shot.delete();
		captureScreenSnapshot(shot.getPath());
		assertTrue(shot.length() > 0);
		// The folder may not exist yet, which counts as 0 files; the failing script is expected to
		// add exactly one screenshot there.
		File folder = new File(_properties.getValue("default_root"));
		int before = folder.exists() ? folder.list().length : 0;
		expectThrows(WebDriverException.class, () -> _Browser.executeScript("missing_function()"));
		assertEquals(folder.list().length, before + 1);
	}
}
