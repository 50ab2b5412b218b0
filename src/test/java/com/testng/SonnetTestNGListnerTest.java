package com.testng;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.testng.TestNG;
import org.testng.annotations.AfterClass;
import org.testng.annotations.Test;

import test.webdriver.SonnetExtend;

/**
 * Runs a suite of one passing and one failing test through the listener, as TestNG runs it.
 */
public class SonnetTestNGListnerTest extends SonnetExtend {

	static final File RESULT = new File(System.getProperty("user.dir"), "SonnetTest-Result");

	/**
	 * Runs the sample suite with the settings given as name, value pairs
	 */
	void runSuite(String... settings) throws Exception {
		applyDefaults();
		for (int i = 0; i < settings.length; i += 2)
			_properties.setValue(settings[i], settings[i + 1]);
		FileUtils.deleteDirectory(RESULT);
		TestNG testng = new TestNG(false);
		testng.setTestClasses(new Class[] { SampleSuite.class });
		testng.addListener((Object) new SonnetTestNGListner());
		testng.run();
	}

	String read(String name) throws Exception {
		return FileUtils.readFileToString(new File(RESULT, name), StandardCharsets.UTF_8);
	}

	@AfterClass
	public void restoreDefaults() {
		applyDefaults();
	}

	@Test
	public void reportHoldsEachMethodWithItsSteps() throws Exception {
		runSuite();
		String report = read("test/junitreport/TestSteps.xml").replaceAll("\\s+<", "<");
		String sample = SampleSuite.class.getName();
		assertTrue(report.contains("<testmethod description=\"passes Test started\" name=\"" + sample + "_passes\"><teststep status=\"pass\">Name matches</teststep></testmethod>"), report);
		assertTrue(report.contains("name=\"" + sample + "_fails\"><teststep status=\"failure\">Name differs' DOES NOT match with actual value 'Ann</teststep></testmethod>"), report);
		String log = _properties.getValue("test_log");
		assertTrue(log.contains("------ Beginning of Test - passes - Passing test") && log.contains("------ Test execution succesful-"), log);
		assertTrue(log.contains("Name differs : Fail") && log.contains("------ End of Test Suite -"), log);
		assertTrue(!new File(RESULT, "ExecutionStatus.csv").exists());
	}

	@Test
	public void testManagementWritesStatusOfEachTest() throws Exception {
		runSuite("test_management", "true");
		List<String> rows = FileUtils.readLines(new File(RESULT, "ExecutionStatus.csv"), StandardCharsets.UTF_8);
		assertEquals(rows.get(0), "test_method,test_run_id,product_id,product_version,build,environment,status");
		assertTrue(rows.contains("passes,R7,P3,V1.0,B9,QA,2") && rows.contains("fails,R7,P3,V1.0,B9,QA,3"), rows.toString());
		assertEquals(rows.size(), 3);
	}

	@Test
	public void defectManagementWritesFailedTest() throws Exception {
		runSuite("defect_management", "true");
		List<String> rows = FileUtils.readLines(new File(RESULT, "Defects.csv"), StandardCharsets.UTF_8);
		assertEquals(rows.get(0), "test_product,test_component,test_version,test_summary");
		assertEquals(rows.get(1), "Sonnet,Listener,unspecified,Failing test Error :Name differs' DOES NOT match with actual value 'Ann");
		assertEquals(rows.size(), 2);
		assertEquals(read("ExecutionStatus.csv").trim(), "");
	}

	@Test
	public void logManagementWritesRowsOfTheTest() throws Exception {
		runSuite("test_management", "true", "log_management", "true");
		assertEquals(read("log.txt"), "message" + System.lineSeparator() + "row from the test" + System.lineSeparator());
	}
}
