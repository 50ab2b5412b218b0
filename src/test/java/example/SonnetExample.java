/*
 * Shows the usual shape of a test class: a browser and page opened once before the tests, then one
 * findWebElement per step chained with an action or a check. The second and third arguments name
 * the element for the test data and describe it for the log; validate stops the test when its
 * check fails.
 */
package example;

import com.base.AssertType;
import com.base.Wait;

import org.openqa.selenium.By;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import test.webdriver.SonnetExtend;

/**
 * An example test class as a test project writes it, run by the suite example-testng.xml
 */
public class SonnetExample extends SonnetExtend {

	@BeforeClass
	public void openPage() throws Exception {
		invokeBrowser("chrome");
		navigateTo(SonnetExample.class.getResource("/page.html").toString());
	}

	@Test(description = "Saves a name and a colour")
	public void savesNameAndColour() throws Exception {
		findWebElement(By.id("name"), "name", "Name field").setValue("Ann Lee");
		findWebElement(By.id("color"), "color", "Colour list").selectByVisibleText("Blue");
		findWebElement(By.id("save"), "save", "Save button").click(Wait.Ajax_Refresh);
		findWebElement(By.id("result"), "result", "Result").validate(AssertType.EQUAL_TEXT, "Saved", "The page shows Saved");
		findWebElement(By.id("name"), "name", "Name field").validate(AssertType.EQUAL_VALUE, "Ann Lee", "The name is kept");
	}
}
