package test.webdriver;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.events.AbstractWebDriverEventListener;

/**
 * Saves a screenshot of the page into its folder when a driver call throws,
 * where the driver takes one.
 */
public class SonnetWebDriverEventListner extends AbstractWebDriverEventListener {

	private String _folder;

	public SonnetWebDriverEventListner(String folder) {
		_folder = folder;
	}

	@Override
	public void onException(Throwable throwable, WebDriver driver) {
		if (driver instanceof TakesScreenshot) {
			try {
				File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
				FileUtils.copyFile(scrFile, new File(_folder, "exception_" + System.currentTimeMillis() + ".png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
