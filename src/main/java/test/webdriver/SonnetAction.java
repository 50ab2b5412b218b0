package test.webdriver;

import com.base.AssertType;
import com.base.Attributes;
import com.base.Match;
import com.base.Wait;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.Select;

public class SonnetAction extends SonnetElementBase {

	private Actions 			action=null;
	/**
	 * userInput holds the last value recorded by any action and is overwritten on each one.
	 */
	private String				userInput = "";
	
	//when set to true, it will not raise exception, if the current WebElement is null (ie element not found)
	public boolean ignoreError = false;
	
	/**
	 * Update the UserInput in TestData
	 */
	private void updateDataSet()
	{
		// Visible text is tried first and the value attribute only when the text is empty, since
		// input fields usually show no text. The value is recorded under the first eDescription
		// with kind "input"; with no description nothing is recorded.
		userInput = _WebElement.getText();
		if (userInput.isEmpty())
			userInput = _WebElement.getAttribute("value");
		
		if (eDescription.length > 0) {
			_data.set(eDescription[0], userInput, "input", _locator);
		}
	}
	
	/**
	 * Simulate KeyStrokes based on the parameter passed
	 * @param inputValue
	 * @param keyStroke
	 * @throws Exception 
	 */
	public void sendKeys (String inputValue, Keys keyStroke) throws Exception 
	{
		_wait.waitForElementClickable(_WebElement);	

		if (_WebElement == null) {
			if (ignoreError == false)
				throw new NoSuchElementException(_locator.toString() + " - element NOT found...");
		} else {

			// an empty input value is not sent, only the keystroke
			if(!inputValue.isEmpty())
			_WebElement.sendKeys(inputValue);
			// The keystroke is always sent, even when inputValue is empty. The value is recorded
			// afterwards so that it reflects what the field holds after the keys.
			_WebElement.sendKeys(keyStroke);

			updateDataSet();
		}
	}

	/**
	 * Simulate KeyStroke based on parameter passed and wait for process to complete after the keystroke
	 * @param inputValue
	 * @param keyStroke
	 * @param waitOptions
	 * @throws Exception 
	 */
	public void sendKeys (String inputValue, Keys keyStroke, Wait... waitOptions) throws Exception 
	{
		if (_WebElement == null) {
			if (ignoreError == false)
				throw new NoSuchElementException(_locator.toString() + " - element NOT found...");
		} else {

			//entering the KeyStroke based on Parameter(s) passed
			
			if(!inputValue.isEmpty())
			_WebElement.sendKeys(inputValue);
			_WebElement.sendKeys(keyStroke);
			updateDataSet();

			//WAIT based on parameter passed
			performWait(waitOptions);
		}
	}
	

	/**
	 * Simulates the waitable KeyStrokes based on parameters
	 * @param inputValue
	 * @param waitOptions
	 * @throws Exception 
	 */
	public void sendKeys (String inputValue, Wait... waitOptions) throws Exception 
	{
		if (_WebElement == null) {
			if (ignoreError == false)
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {

			_wait.waitForElementClickable(_WebElement);
			if(!inputValue.isEmpty())
			_WebElement.sendKeys(inputValue);
			updateDataSet();
			
			//WAIT based on parameters
			performWait(waitOptions);
		}
	}
	
	/**
	 * Clears the current value and sets a new value based on parameter and wait for process to complete after the keystroke
	 * @param inputValue
	 * @param keyStroke
	 * @throws Exception 
	 */
	public void setValue (String inputValue, Keys keyStroke, Wait... waitOptions) throws Exception {
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			
			_wait.waitForElementClickable(_WebElement);
			// Clearing first makes the field hold only inputValue; an empty inputValue leaves the
			// field cleared.
			_WebElement.clear();
			
			if(!inputValue.isEmpty())
			_WebElement.sendKeys(inputValue);
			_WebElement.sendKeys(keyStroke);
			updateDataSet();
			
			//WAIT based on parameters
			performWait(waitOptions);
		}
	}

	/**
	 * Clear the current input value and replace it with new value based on the parameter specified
	 * @param inputValue
	 * @param waitOptions
	 * @throws Exception 
	 */
	public void setValue (String inputValue, Wait... waitOptions) throws Exception {
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
		
			_wait.waitForElementClickable(_WebElement);
			_WebElement.clear();
			
			if(!inputValue.isEmpty())
			_WebElement.sendKeys(inputValue);
			updateDataSet();
			
			//WAIT based on parameters
			performWait(waitOptions);
		}
	}
	
	/**
	 * Use to submit current page
	 * @throws Exception 
	 */
	public void submit () throws Exception {
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			// The value is recorded before submitting, because the page load that follows may
			// replace the element.
			updateDataSet();
			_WebElement.submit();
			_wait.waitForPageLoad();
		}
	}

	public void switchToFrame () throws Exception {
		if (_WebElement == null) {
			// This always throws on a null element, whatever ignoreError is set to.
			throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			_Browser.switchTo().frame(_WebElement);			
		}
	}
	
	/**
	 * Clicks on the Current WebElement. If the ignoreError flag is set to false (which is the default), then it raises exception when WebElement is NULL.
	 * If ignoreError flag is set to true, no exception is raised when WebElement is NULL.
	 * If WAIT parameter is passed, then the same is performed after WebElement is successfully clicked (ie NOT Null).
	 * @param waitOptions
	 * @throws Exception 
	 */
	public void click (Wait... waitOptions) throws Exception 
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			// The value is recorded before the click, while the element is still on a page the
			// click may replace.
			updateDataSet();
			_WebElement.click();
			
			//WAIT based on parameter passed
			performWait(waitOptions);
		}		
	}

	/**
	 * Wait for process to complete based on the parameters passed
	 * @param waitOption
	 * @throws Exception 
	 */
	private void performWait (Wait... waitOption) throws Exception
	{
		for (int iWait = 0; iWait < waitOption.length; iWait++) 
		{
			// Options are matched by enum name and run in the order given, so a repeated option
			// waits again. Any option other than Ajax_Refresh and Page_Refresh is ignored.
			if ( "Ajax_Refresh".equals(waitOption[iWait].name()) ) {
				_wait.waitForJQueryProcess();
			} else if ( "Page_Refresh".equals(waitOption[iWait].name()) ) {
				_wait.waitForPageLoad();			
			}
		}
	}

	/**
	 * Use clear() when current WebElement is sure NOT to be NULL (ie element is present)
	 * @throws Exception 
	 */
	public void clear () throws Exception {
		if (_WebElement == null) {
			// As the doc says, ignoreError is not consulted; a null element always throws.
			throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			_WebElement.clear();
		}
	}

	/**
	 * De-select the dropdown value based on parameter passed
	 * @param visibleText
	 * @throws Exception 
	 */
	public void deselectByVisibleText (String visibleText, Wait... waitOptions) throws Exception 
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			Select webElementSelect = new Select(_WebElement);
			
			if(!visibleText.isEmpty())
			webElementSelect.deselectByVisibleText(visibleText);
			
			//WAIT based on parameters
			performWait(waitOptions);
		}
	}

	/**
	 * Select the dropdown value based on the parameter passed
	 * @param visibleText
	 * @throws Exception 
	 */
	public void selectByVisibleText (String visibleText, Wait... waitOptions) throws Exception 
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			Select webElementSelect = new Select(_WebElement);
			
			if(!visibleText.isEmpty())
			webElementSelect.selectByVisibleText(visibleText);

			// The selection is read back after selecting, so with an empty visibleText the value
			// recorded under "select_text" is the option already selected.
			userInput = webElementSelect.getFirstSelectedOption().getText();
			
			if (userInput.isEmpty())
				userInput = webElementSelect.getFirstSelectedOption().getAttribute("value");
			
			if (eDescription.length > 0) {
				_data.set(eDescription[0], userInput, "select_text", _locator);
			}			
			
			//WAIT based on parameters
			performWait(waitOptions);
		}
	}


	/**
	 * Return the Current Selected option of a dropdown
	 * @throws Exception 
	 */
	public String getSelectedValue () throws Exception 
	{
		String selectedValue="";

		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			Select webElementSelect=new Select(_WebElement);

			updateDataSet(webElementSelect);
			// This returns the visible text, while the recorded value falls back to the value
			// attribute when that text is empty.
			selectedValue = webElementSelect.getFirstSelectedOption().getText();
		}
		
		return selectedValue;
	}
	
	/**
	 * Used to update the DataSet
	 * @param webSelect
	 */
	private void updateDataSet (Select webSelect)
	{
		userInput = webSelect.getFirstSelectedOption().getText();
		
		if (userInput.isEmpty())
			userInput = webSelect.getFirstSelectedOption().getAttribute("value");
		
		if (eDescription.length > 0) {
			_data.set(eDescription[0], userInput, "select_option", _locator);
		}			
	}

	/**
	 * Select the option from a dropdown based on the parameter passed
	 * @param selectValue
	 * @throws Exception 
	 */
	public void selectByValue (String selectValue, Wait... waitOptions) throws Exception
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			Select webElementSelect=new Select(_WebElement);
			
			if(!selectValue.isEmpty())
			webElementSelect.selectByValue(selectValue);
			
			updateDataSet(webElementSelect);
			performWait(waitOptions);
		}
	}

	/**
	 * De-select the option from a dropdown based on the parameter passed
	 * @param selectValue
	 * @throws Exception 
	 */
	public void deselectByValue (String selectValue, Wait... waitOptions) throws Exception
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			Select webElementSelect=new Select(_WebElement);
			
			if(!selectValue.isEmpty())
			webElementSelect.deselectByValue(selectValue);
			
			if (eDescription.length > 0) {
				// Deselecting records an empty string under "select_value" instead of reading what
				// remains selected.
				_data.set(eDescription[0], "", "select_value", _locator);
			}			
			
			performWait(waitOptions);
		}
	}

	
	/**
	 * Select an option from a dropdown based on Index Value
	 * @param selectIndex
	 * @param waitOptions
	 * @throws Exception 
	 */
	public void selectByIndex (int selectIndex, Wait... waitOptions) throws Exception
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			Select webElementSelect=new Select(_WebElement);
			
			webElementSelect.selectByIndex(selectIndex);

			updateDataSet(webElementSelect);
			performWait(waitOptions);
		}
	}
	
	/**
	 * Select an option from a dropdown based on the option value and the assert type 
	 * @param selectValue
	 * @param assert_type
	 * @throws Exception 
	 */
	public void selectByOption (AssertType assert_type, String selectValue, Wait... waitOptions) throws Exception 
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);

			// Every option is checked, so in a multi-select several matching options can be
			// clicked. CONTAINS_TEXT is case-sensitive, EQUAL_TEXT ignores case, and an empty
			// selectValue clicks none. Other assert types click nothing but still record the
			// current selection.
			List <WebElement> options = _WebElement.findElements(By.tagName("option"));	

			for(WebElement option : options){  

				switch (assert_type) 
				{
				case CONTAINS_TEXT:
					if (option.getText().contains(selectValue) && !selectValue.isEmpty())
						option.click();
					break;
				case EQUAL_TEXT:
					if (selectValue.equalsIgnoreCase(option.getText()) && !selectValue.isEmpty())
						option.click();
					break;
				default:
					break;
				}
			}

			updateDataSet(new Select(_WebElement));
			
			//WAIT based on parameters
			performWait(waitOptions);
		}
	}

	/**
	 * Returns if the element is EMPTY or not
	 * @return boolean
	 * @throws Exception 
	 */	
	public boolean isEmpty () throws Exception
	{
		boolean elementEmpty=false;
		
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			// The element counts as empty only when both its text and its value attribute are
			// empty.
			if (_WebElement.getText().isEmpty() && _WebElement.getAttribute("value").isEmpty()) 
				elementEmpty = true;
		}
		
		return elementEmpty;
	}

	/**
	 * Returns true if the current element is selected
	 * @return boolean
	 * @throws Exception 
	 */	
	public boolean isSelected () throws Exception 
	{ 
		boolean selected=false;
		
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			selected=_WebElement.isSelected();
		}
		
		return selected;
	}

	/**
	 * Returns true if the current element is being displayed
	 * @return boolean
	 * @throws Exception 
	 */	
	public boolean isDisplayed () throws Exception 
	{ 
		boolean displayed=false;

		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			displayed=_WebElement.isDisplayed();
		}
		
		return displayed; 
	}

	/**
	 * Returns true is the current element is enabled
	 * @return
	 * @throws Exception
	 */	
	public boolean isEnabled () throws Exception
	{
		boolean enabled = false;
		
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			enabled = _WebElement.isEnabled();
		}
		
		return enabled;
	}

	/**
	 * Returns the value for the current WebElement based on the Attribute Type
	 * @param attribute_type
	 * @param generic_attribute
	 * @return
	 * @throws Exception 
	 */	
	public String getAttribute (Attributes attribute_type, String... generic_attribute) throws Exception 
	{
		String attribute = "";
		
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			_wait.waitForElementClickable(_WebElement);
			attribute = getAttribute(_WebElement, attribute_type, generic_attribute);
		}

		return attribute;
	}

	/**
	 * Retrieves the attribute value of the WebElement passed
	 * @param webElement
	 * @param attribute_type
	 * @return
	 */
	private String getAttribute(WebElement webElement, Attributes attribute_type, String... generic_attribute) 
	{
		String attributeValue = "";
		
		switch (attribute_type) {
		case TEXT:
			attributeValue = webElement.getText();
			break;
		case VALUE:
			attributeValue = webElement.getAttribute("value");
			break;
		case TITLE:
			attributeValue = webElement.getAttribute("title");
			break;
		case GENERAL:
			// For GENERAL, generic_attribute must hold at least one name; it is lowercased, so
			// "Href" reads "href".
			attributeValue = webElement.getAttribute(generic_attribute[0].toLowerCase());
			break;

		default:
			// Any other type uses its own toString as the attribute name.
			attributeValue = webElement.getAttribute(attribute_type.toString());
			break;
		}

		// Every lookup stores its result as "attribute_value" in _properties, overwriting the
		// previous one.
		_properties.setValue("attribute_value", attributeValue);
		return attributeValue;
	}
	
	/**
	 * Compare the values based on Match Expected Type, without exiting on failure
	 * @param matchExpectedValue
	 * @param actualValue
	 * @param expValue
	 * @return
	 */
	private boolean stringComparison(Match matchExpectedValue, String actualValue, String expValue) throws Exception 
	{
		boolean isSuccessful = false;
		
		switch (matchExpectedValue) {
		case CONTAINS:
			// The false argument asks for a comparison that reports instead of ending the run. A
			// Match with no case here yields false.
			isSuccessful = _assert.contains(actualValue, expValue, false);
			break;
		case EQUAL_TO:
			isSuccessful = _assert.equals(actualValue, expValue, false);
			break;
		case NOT_CONTAINS:
			isSuccessful = _assert.notContains(actualValue, expValue, false);
			break;
		case NOT_EQUAL_TO:
			isSuccessful = _assert.notEquals(actualValue, expValue, false);
			break;

		default:
			break;
		}
		
		return isSuccessful;
	}
	
	/**
	 * Iterates through the All the WebElements and identifies the actual WebElement that satisfies the requirement based on the parameters passed
	 * @param attribute_type
	 * @param matchExpectedValue
	 * @param expectedValue
	 * @return (a different pointer for WebElement)
	 * @throws Exception 
	 */	
	public SonnetAction selectWebElement (Attributes attribute_type, Match matchExpectedValue, String expectedValue) throws Exception
	{
		// With ignoreError set, an empty list skips this throw, but the loop then finds nothing
		// and the generic Exception below is raised anyway.
		if (_WebElements.isEmpty() && ignoreError == false) {
			throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		
		} else {
			// The current element is cleared before the search so that a miss leaves it null and
			// raises the error below, instead of keeping an element chosen earlier. On a match,
			// later calls on this object act on the chosen element.
			_WebElement=null;
			String actualValue = "";
			
			for (WebElement wElement : _WebElements) 
			{
				// No attribute name is passed on, so GENERAL is not usable as attribute_type here.
				// Each element inspected also overwrites "attribute_value" in _properties, so it
				// ends up holding the value of the last element compared.
				actualValue = getAttribute(wElement, attribute_type);
				if (stringComparison(matchExpectedValue, actualValue, expectedValue)) {
					_WebElement = wElement;
					break;
				}
			}

			if (_WebElement == null)
				throw new Exception("ERROR: SelectWebElement() - Unable to identify element based on parameter");

			_wait.waitForElementClickable(_WebElement);
		}
		
		return this;
	}

	/**
	 * Iterates to the index location of the Element List (and assigns it to current WebElement) .
	 * @param elementIndex
	 * @return
	 * @throws Exception 
	 */
	public SonnetAction selectWebElement (int elementIndex) throws Exception
	{
		if (_WebElements.isEmpty() && ignoreError == false) {
			throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");

		} else {
			// elementIndex must lie within _WebElements, or List.get throws
			// IndexOutOfBoundsException; this includes an empty list when ignoreError is set.
			_WebElement = _WebElements.get(elementIndex);
			_wait.waitForElementClickable(_WebElement);
		}
		
		return this;
	}

	/**
	 * Used to verify the element and exit on FAIL
	 * @param assert_type
	 * @param expectedValue (expected value, optionally followed by the assert message)
	 * @throws Exception 
	 */
	public void validate (AssertType assert_type, String... expectedValue) throws Exception
	{
		// At least one argument is required. The first is the expected value and the default
		// message; a second replaces the message. For example, validate(EQUAL_TEXT, "Home", "Title
		// shown") compares against "Home" and logs "Title shown - PASSED".
		String assertMessage = expectedValue[0];
		if (expectedValue.length > 1 ) {
			assertMessage = expectedValue[1];			
		}
		
		performAssertion(assert_type, expectedValue[0], "VALIDATION: " + assertMessage, true);
		_properties.append("test_log", assertMessage + " - PASSED \n");
	}

	/**
	 * Used to verify the element and do not exit on FAIL
	 * @param assert_type
	 * @param expectedValue (expected value, optionally followed by the assert message)
	 * @return
	 * @throws Exception 
	 */
	public boolean verify (AssertType assert_type, String... expectedValue) throws Exception
	{
		String assertMessage = expectedValue[0];
		if (expectedValue.length > 1 ) {
			assertMessage = expectedValue[1];			
		}
		
		// Unlike validate, exitOnError is false and nothing is appended to test_log; the caller
		// gets the result.
		return performAssertion(assert_type, expectedValue[0], "VERIFICATION: " + assertMessage, false);
	}

	/**
	 * Method to perform actual assertion. 
	 * @param assert_type
	 * @param expectedValue
	 * @param assertMessage
	 * @return
	 * @throws Exception 
	 */
	private boolean performAssertion (AssertType assert_type, String expectedValue, String assertMessage, boolean exitOnError) throws Exception 
	{
		boolean result = false;
		
		// NOT_EXISTS is the only assertion type that reaches the switch with a null element. Every
		// other type reads text, value, state or the list, so a null element first logs a failed
		// step. It then throws unless ignoreError is set, in which case it returns false.
		if (_WebElement == null && assert_type != AssertType.NOT_EXISTS) {
			_testResult.addTestStep("Assertion failed as WebElement is NULL", "Fail");

			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		
		} else {
			
			switch (assert_type) {
			case CONTAINS_TEXT:
				// Both sides are trimmed before comparing, so " Home " matches "Home". The EMPTY
				// checks below are not trimmed, so text holding only spaces counts as not empty.
				result = _assert.contains(_WebElement.getText().trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case CONTAINS_VALUE:
				result = _assert.contains(_WebElement.getAttribute("value").trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case EQUAL_TEXT:
				result = _assert.equals(_WebElement.getText().trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case EQUAL_VALUE:
				result = _assert.equals(_WebElement.getAttribute("value").trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case  EMPTY_TEXT:
				result = _assert.isTrue( _WebElement.getText().isEmpty(), assertMessage, exitOnError);
				break;
			case EMPTY_VALUE:
				result = _assert.isTrue( _WebElement.getAttribute("value").isEmpty(), assertMessage, exitOnError);
				break;
			case NOT_CONTAINS_TEXT:
				result = _assert.notContains(_WebElement.getText().trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case NOT_CONTAINS_VALUE:
				result = _assert.notContains(_WebElement.getAttribute("value").trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case NOT_EQUAL_TEXT:
				result = _assert.notEquals(_WebElement.getText().trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case NOT_EQUAL_VALUE:
				result = _assert.notEquals(_WebElement.getAttribute("value").trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case  NOT_EMPTY_TEXT:
				result = _assert.isFalse( _WebElement.getText().isEmpty(), assertMessage, exitOnError);
				break;
			case NOT_EMPTY_VALUE:
				result = _assert.isFalse( _WebElement.getAttribute("value").isEmpty(), assertMessage, exitOnError);
				break;
			case EXISTS:
				// A null element never arrives here for EXISTS; it either throws above or returns
				// false, so this case only asserts true.
				result = _assert.isTrue( (_WebElement!=null), assertMessage, exitOnError);
				break;
			case NOT_EXISTS:
				result = _assert.isFalse((_WebElement!=null), assertMessage, exitOnError);
				break;
			case ENABLED:
				result = _assert.isTrue(_WebElement.isEnabled(), assertMessage, exitOnError);
				break;
			case NOT_ENABLED:
				result = _assert.isFalse(_WebElement.isEnabled(), assertMessage, exitOnError);
				break;
			case VISIBLE:
				result = _assert.isTrue(_WebElement.isDisplayed(), assertMessage, exitOnError);
				break;
			case NOT_VISIBLE:
				result = _assert.isFalse(_WebElement.isDisplayed(), assertMessage, exitOnError);
				break;
			case CONTAINS_SELECTED_VALUE:
				result = _assert.contains( _WebElement.getAttribute("value").trim(), expectedValue.trim(), assertMessage, exitOnError);
				break;
			case EQUAL_SELECTED_VALUE:
				// EQUAL_SELECTED_VALUE compares the visible text of the first selected option,
				// while CONTAINS_SELECTED_VALUE above reads the element's value attribute.
				result = _assert.equals( new Select(_WebElement).getFirstSelectedOption().getText().trim(), expectedValue.trim(), assertMessage, exitOnError);
				
				break;
			case COUNT_EQUALS:
				// The COUNT types compare the size of _WebElements, not the current element, but
				// still need a non-null _WebElement to get here. expectedValue is parsed as an
				// int, so a non-numeric value fails with NumberFormatException.
				result = _assert.equals( _WebElements.size(), Integer.parseInt(expectedValue), assertMessage, exitOnError);
				break;
			case COUNT_LESSTHAN:
				result = _assert.lessThan( _WebElements.size(), Integer.parseInt(expectedValue), assertMessage, exitOnError);
				break;
			case COUNT_GREATERTHAN:
				result = _assert.greaterThan( _WebElements.size(), Integer.parseInt(expectedValue), assertMessage, exitOnError);
				break;
			default:
				break;
			}
		}
		
		return result;
	}

	/**
	 * Double Click on the current WebElement
	 */
	public void doubleClick()
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			action = new Actions(_Driver);
			action.moveToElement(_WebElement).doubleClick().perform();
		}
	}
	
	/**
	 * Mouse Over the current WebElement
	 * @throws Exception 
	 */	
	public SonnetAction moveToElement () throws Exception 
	{
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {
			action = new Actions(_Driver);
			_wait.waitForElementClickable(_WebElement);
			action.moveToElement(_WebElement).build().perform();
		}
		
		return this;
	}

	/**
	 * Mouse Over the element based on the offsets
	 * @param xOffset
	 * @param yOffset
	 * @return
	 * @throws Exception 
	 */
	public SonnetAction moveToElement (int xOffset, int yOffset) throws Exception 
	{
		
		if (_WebElement == null) {
			if (ignoreError == false) 
				throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
		} else {

			//the offsets are from the element, not the page: a zero offset keeps the pointer on the element
			action = new Actions(_Driver);
			_wait.waitForElementClickable(_WebElement);
			action.moveToElement(_WebElement, xOffset, yOffset).build().perform();
		}
		
		return this;
	}
	
	/**
	 * Returns the number of elements based on the locator
	 * @return
	 */
	public int count ()
	{
		// With ignoreError set, an empty list returns 0 instead of throwing.
		if (_WebElements.isEmpty() && ignoreError == false) {
			throw new NoSuchElementException(_locator.toString() + "  - element NOT found...");
			
		} 
		return _WebElements.size();
	}
}
