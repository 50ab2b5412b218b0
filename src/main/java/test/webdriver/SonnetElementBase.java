/*
 * Starts a WebDriver session, either local or on a remote node, and gets it ready for use. It sets
 * the timeouts, records the operating system under "platform", wraps the driver in an
 * EventFiringWebDriver with a listener, builds the shared wait helper and runs a configured jQuery
 * script in the page. Every start path stores the raw driver, the wrapper and the wait in static
 * fields. Later calls such as navigateTo, captureScreenSnapshot, closeModalWindow, closeBrowser
 * and exitTest therefore act on whichever session was started last, and navigateTo needs a session
 * to exist first. updateLog records the locator and description of the element about to be used.
 */
package test.webdriver;

import com.base.SonnetBase;
import com.google.common.base.Charsets;
import com.google.common.io.Resources;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.events.EventFiringWebDriver;

import test.webdriver.browser.ChromeBrowser;
import test.webdriver.browser.FireFoxBrowser;
import test.webdriver.browser.IEBrowser;
import test.webdriver.browser.WebBrowserInstance;

public class SonnetElementBase extends SonnetBase {

//*************************Global variable declaration*****************************
	
	protected static WebBrowserInstance _webBrowser = null;
	/**
	 * Wrapper around _Driver with the listener registered; navigation, scripts and screenshots go
	 * through it.
	 */
	protected static EventFiringWebDriver _Browser;
	/**
	 * Unwrapped driver; timeouts are set on it before it is wrapped.
	 */
	protected static WebDriver _Driver;
	protected static WebDriver _DrvWindow; 
	protected static WebElement _WebElement;
	protected static List<WebElement> _WebElements;
	/**
	 * Rebuilt on every session start from both the wrapper and the raw driver.
	 */
	protected static SonnetWebDriverWait _wait = null;
	/**
	 * Set by updateLog on each call, together with eDescription.
	 */
	protected static By _locator = null;
	protected static String[] eDescription = new String[0];

/**
 * invoke the configured web browser instance and set its timeouts
 * @throws IOException 
 */	
	
	protected EventFiringWebDriver invokeBrowser() throws IOException {
		
		// Requires _webBrowser to be assigned beforehand, for example by invokeBrowser(String).
		_Driver = _webBrowser.invoke();
		int defaultWait = _properties.getIntValue("wait_default");		
		
		// With wait_default set to 20, the implicit wait is 20 s, the page load timeout 25 s and
		// the script timeout 30 s.
		_Driver.manage().timeouts().implicitlyWait(defaultWait, TimeUnit.SECONDS);
		_Driver.manage().timeouts().pageLoadTimeout(defaultWait + 5, TimeUnit.SECONDS);
		_Driver.manage().timeouts().setScriptTimeout(defaultWait + 10, TimeUnit.SECONDS);
		
		getPlatform();
		
		_Browser = getEventDriver(_Driver);
		
		_wait = new SonnetWebDriverWait(_Browser, _Driver);
		
		// Must come after _Browser is assigned, because invokeJQuery executes the script through
		// it.
		invokeJQuery();
		
		return _Browser;
		
	}
	
	protected EventFiringWebDriver invokeRemoteWebBrowser(String nodeIPAddress , String browserName) throws Exception {
		
    	// Loads the default properties when none are loaded yet, since timeouts and logging read
    	// _properties.
    	if(_properties == null)
    		applyDefaults();
    	
    	
    	// "ff", "chrome" and "ie" match in any letter case; any other name goes as the browser
    	// name in otherwise empty capabilities.
    	if(browserName.equalsIgnoreCase("ff"))
    	 {
    		System.out.println(" Executing on FireFox");
    		DesiredCapabilities cap = DesiredCapabilities.firefox(); 
    	    cap.setBrowserName("firefox"); 
    	    _Driver = new RemoteWebDriver(new URL(nodeIPAddress), cap);
    	}else if(browserName.equalsIgnoreCase("chrome"))
    	{
    		DesiredCapabilities cap = DesiredCapabilities.chrome(); 
    	    cap.setBrowserName("chrome"); 
    	    _Driver = new RemoteWebDriver(new URL(nodeIPAddress), cap);
    	}else if(browserName.equalsIgnoreCase("ie"))
    	{
    		DesiredCapabilities cap = DesiredCapabilities.internetExplorer(); 
    	    _Driver = new RemoteWebDriver(new URL(nodeIPAddress), cap);
    	}else
    	{
    		DesiredCapabilities cap = new DesiredCapabilities(); 
    	    cap.setBrowserName(browserName); 
    	    _Driver = new RemoteWebDriver(new URL(nodeIPAddress), cap);
    	}
    	
    	
		// Remote sessions use fixed timeouts of 40, 45 and 50 seconds instead of wait_default.
		_Driver.manage().timeouts().implicitlyWait(40, TimeUnit.SECONDS);
		_Driver.manage().timeouts().pageLoadTimeout(45, TimeUnit.SECONDS);
		_Driver.manage().timeouts().setScriptTimeout(50, TimeUnit.SECONDS);
		
		getPlatform();
		
    	_Browser = getEventDriver(_Driver);
    	_wait = new SonnetWebDriverWait(_Browser, _Driver);
		invokeJQuery();
		
		return _Browser;
		
	}
	
	
	
	protected EventFiringWebDriver invokeBrowser(String browserName) throws Exception {
		
    	if(_properties == null)
    		applyDefaults();
    	
    	// Any name other than ff, ie or chrome leaves _webBrowser null and selects a headless
    	// HtmlUnitDriver.
    	if(browserName.equalsIgnoreCase("ff"))
    		_webBrowser = new FireFoxBrowser();
    	else if(browserName.equalsIgnoreCase("ie"))
    	     _webBrowser = new IEBrowser();
    	else if(browserName.equalsIgnoreCase("chrome"))
        	 _webBrowser = new ChromeBrowser();
    	else
    		_webBrowser = null;
    
    	
		if(_webBrowser == null)
			_Driver = new HtmlUnitDriver();
		else	
			_Driver = _webBrowser.invoke();
		
		int defaultWait = _properties.getIntValue("wait_default");
		
		_Driver.manage().timeouts().implicitlyWait(defaultWait, TimeUnit.SECONDS);
		_Driver.manage().timeouts().pageLoadTimeout(defaultWait + 5, TimeUnit.SECONDS);
		_Driver.manage().timeouts().setScriptTimeout(defaultWait + 10, TimeUnit.SECONDS);
		
		getPlatform();
		
    	_Browser = getEventDriver(_Driver);
    	_wait = new SonnetWebDriverWait(_Browser, _Driver);
		invokeJQuery();
		
		return _Browser;
		
	}
	
/**
 * create event web driver for web browser to listen events
 * @param driver the driver to wrap
 * @return the event firing driver with the listener registered
 * @throws IOException
 */
	protected EventFiringWebDriver getEventDriver(WebDriver driver) throws IOException {
		
		EventFiringWebDriver eventWebDriver = new EventFiringWebDriver(driver);
        // The listener is built with the "default_root" property value.
        SonnetWebDriverEventListner eventListener = new SonnetWebDriverEventListner(_properties.getValue("default_root"));
        eventWebDriver.register(eventListener);
        	        
        return eventWebDriver;
     }
	
	// stores the operating system name under the "platform" property
	private void getPlatform() {
		
		// Lowercased so the substring checks match "Windows", "Linux" and similar names; if none
		// match, "platform" keeps its previous value.
		String platform = System.getProperty("os.name").toLowerCase();
		if (platform.contains("win"))
		   _properties.setValue("platform", "Windows");
		else if (platform.contains("nux") || platform.contains("nix"))
		   _properties.setValue("platform", "Linux");
		else if (platform.contains("mac"))
		   _properties.setValue("platform", "Mac");
		else if (platform.contains("sunos"))
		   _properties.setValue("platform", "Solaris");	
				
	}
	
	@Override
	public void captureScreenSnapshot(String fileName) {
		
        try {
        	// With no session started, nothing is captured and nothing is logged.
        	if(_Browser != null){
        	    File scrFile = _Browser.getScreenshotAs(OutputType.FILE);
                FileUtils.copyFile(scrFile, new File(fileName));
                Thread.sleep(2000);
        	}
            }
              catch(Exception e) {
              // Failures are noted in test_log and printed, not rethrown, so a failed screenshot
              // does not stop the test.
              _properties.setValue("test_log", "INFO: Unable to capture screen snapshot\n" +  e.getMessage());
            	  e.printStackTrace();
              }
        }


    protected void navigateTo(String url) throws Exception {
    	
		_Browser.get(url);
		// The window is maximized before the wait for the page to finish loading.
		_Browser.manage().window().maximize();
		_wait.waitForPageLoad();
		
	}
         
    // only closes the window through script when running in IE 8
    public void closeModalWindow() {
        	            	  
        try {
    		// Reads the user agent so that the script close runs only on IE 8; other browsers are
    		// left untouched.
    		String userAgent = (String)_Browser.executeScript("return navigator.userAgent;");
        	if (userAgent.toLowerCase().contains("msie 8.0")) {
        		_Browser.executeScript("window.open('','_self').close();");
        	}
        }
          catch(Exception e) {
          _properties.setValue("test_log", "INFO: Unable to close modal window\n" +  e.getMessage());
        	  e.printStackTrace();
          }
    }
    
    public void closeBrowser(){
    	
    	if (_Browser != null)
    		_Browser.close();
    	
    }
    
    public void exitTest(){
    	
    	if (_Browser != null)
    		_Browser.quit();
    	
    }
    
    private void invokeJQuery() {
	  
    	try {
    		// An empty "jquery" value skips injection; otherwise it names a classpath resource
    		// read as UTF-8 and executed in the current page.
    		if (!_properties.getValue("jquery").isEmpty()) {
    		    URL jqueryUrl = Resources.getResource(_properties.getValue("jquery"));
    		    String jqueryText = Resources.toString(jqueryUrl, Charsets.UTF_8);
    			_Browser.executeScript(jqueryText);
    		}
    	  }
    	    catch(Exception e) {
    	        _properties.setValue("test_log", "INFO: Unable to invoke JQuery script\n" +  e.getMessage());
            	e.printStackTrace();
    	    }
    	    
      }

    protected void updateLog(By locator,String... elementDescription) {
    	
    	// Only the second description entry is used; with fewer than two entries the element info
    	// stays empty and test_log is not appended.
    	String elementInfo = "";
        // Clears the element caches so they no longer hold results found for the previous locator.
        _WebElement = null;
        _WebElements = null;
        
        _locator = locator;
        eDescription = elementDescription;      
        
    	if (elementDescription.length > 1) {
    		elementInfo = elementDescription[1];
    		_properties.append("test_log", elementDescription[1] + "(" + String.valueOf(locator) + ")");
    	}
    	
    	// A null locator is stored as an empty string under "current_element".
    	if (locator == null) 
    	   _data.set("current_element", elementInfo, "");
    	else
    	   _data.set("current_element", elementInfo, locator);   	   
    	
    }
    
}
