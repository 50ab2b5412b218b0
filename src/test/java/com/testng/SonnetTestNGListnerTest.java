/*
 * Runs SampleSuite in a nested TestNG run with SonnetTestNGListner attached, then checks what that
 * run leaves behind. runSuite reloads sonnet.properties, applies the overrides, wipes the result
 * folder and runs the suite. It then puts back the outer run's static _testResult and _properties,
 * so this test class keeps reporting to its own results. Each test reads the XML report, CSV
 * files, log file or mails that the nested run produced, using a local GreenMail SMTP server for
 * the mails.
 */
package com.testng;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.Junit.SonnetJunitResult;
import com.base.SonnetProperties;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.apache.commons.io.FileUtils;
import org.testng.TestNG;
import org.testng.annotations.Test;

import test.webdriver.SonnetExtend;

/**
 * Runs a suite of one passing and one failing test through the listener, as TestNG runs it.
 */
public class SonnetTestNGListnerTest extends SonnetExtend {

	/**
	 * Every runSuite deletes this folder first, so each test sees only the files of its own run.
	 */
	static final File RESULT = new File(System.getProperty("user.dir"), "SonnetTest-Result");

	/**
	 * Runs the sample suite with the settings given as name, value pairs; returns its settings and log
	 */
	SonnetProperties runSuite(String... settings) throws Exception {
		// The statics are shared with the nested run, so the outer values are kept here and
		// restored once it ends.
		SonnetJunitResult suiteResult = _testResult;
		SonnetProperties suiteProperties = _properties;
		// Fresh settings come from sonnet.properties, then each name, value pair overrides one of
		// them, so settings must come in pairs.
		applyDefaults();
		for (int i = 0; i < settings.length; i += 2)
			_properties.setValue(settings[i], settings[i + 1]);
		FileUtils.deleteDirectory(RESULT);
		// false turns off TestNG's default listeners, leaving SonnetTestNGListner to handle the
		// run.
		TestNG testng = new TestNG(false);
		testng.setTestClasses(new Class[] { SampleSuite.class });
		// The cast to Object picks the addListener overload that takes an Object.
		testng.addListener((Object) new SonnetTestNGListner());
		testng.run();
		// This is read before restoring, so the caller gets the nested run's settings and
		// test_log.
		SonnetProperties runProperties = _properties;
		_testResult = suiteResult;
		_properties = suiteProperties;
		return runProperties;
	}

	String read(String name) throws Exception {
		return FileUtils.readFileToString(new File(RESULT, name), StandardCharsets.UTF_8);
	}

	@Test
	public void reportHoldsEachMethodWithItsSteps() throws Exception {
		// With test_management off, no ExecutionStatus.csv is expected; each method appears in the
		// report as class name, underscore, method name, with its steps.
		String log = runSuite("test_management", "false").getValue("test_log");
		String report = read("test/junitreport/TestSteps.xml").replaceAll("\\s+<", "<");
		String sample = SampleSuite.class.getName();
		assertTrue(report.contains("<testmethod description=\"passes Test started\" name=\"" + sample + "_passes\"><teststep status=\"pass\">Name matches</teststep></testmethod>"), report);
		assertTrue(report.contains("name=\"" + sample + "_fails\"><teststep status=\"failure\">Name differs' DOES NOT match with actual value 'Ann, Lee</teststep></testmethod>"), report);
		assertTrue(log.contains("------ Beginning of Test - passes - Passing test") && log.contains("------ Test execution succesful-"), log);
		assertTrue(log.contains("Name differs : Fail") && log.contains("------ End of Test Suite -"), log);
		assertTrue(!new File(RESULT, "ExecutionStatus.csv").exists());
	}

	@Test
	public void testManagementWritesStatusOfEachTest() throws Exception {
		// With default settings, the status file has a header plus one row per test (4 lines for 3
		// tests); the passing test gets status 2, the failing and erring ones 3.
		runSuite();
		List<String> rows = FileUtils.readLines(new File(RESULT, "ExecutionStatus.csv"), StandardCharsets.UTF_8);
		assertEquals(rows.get(0), "test_method,test_run_id,product_id,product_version,build,environment,status");
		assertTrue(rows.contains("passes,R7,P3,V1.0,B9,QA,2") && rows.contains("fails,R7,P3,V1.0,B9,QA,3") && rows.contains("errs,R7,P3,V1.0,B9,QA,3"), rows.toString());
		assertEquals(rows.size(), 4);
	}

	@Test
	public void defectManagementWritesFailedTest() throws Exception {
		// The failing test's summary holds a comma, so its field is quoted as SonnetResultSet
		// quotes it; the erring test throws without a message, giving Error :null.
		// ExecutionStatus.csv is expected to exist but be empty.
		runSuite("test_management", "false", "defect_management", "true");
		List<String> rows = FileUtils.readLines(new File(RESULT, "Defects.csv"), StandardCharsets.UTF_8);
		assertEquals(rows.get(0), "test_product,test_component,test_version,test_summary");
		assertTrue(rows.contains("Sonnet,Listener,unspecified,\"Failing test Error :Name differs' DOES NOT match with actual value 'Ann, Lee\"")
				&& rows.contains("Sonnet,Listener,unspecified,Erring test Error :null"), rows.toString());
		assertEquals(rows.size(), 3);
		assertEquals(read("ExecutionStatus.csv").trim(), "");
	}

	@Test
	public void logManagementWritesRowsOfTheTest() throws Exception {
		// The row that SampleSuite.passes appends is expected under the header line message.
		runSuite("log_management", "true");
		assertEquals(read("log.txt"), "message" + System.lineSeparator() + "row from the test" + System.lineSeparator());
	}

	@Test
	public void mailsAreSentForTheTestsTheSettingsName() throws Exception {
		// Binding to port 0 yields a free port, which is released again for GreenMail to use.
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		GreenMail server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		server.start();
		try {
			runSuite("mail_host", "127.0.0.1", "mail_port", String.valueOf(port));
			// Without a send_mail setting, no mail goes out.
			assertEquals(server.getReceivedMessages().length, 0);
			// With send_mail_failure on, the failing and the erring test each send one mail; the
			// test does not assume an order and picks the failure mail by its subject prefix.
			runSuite("mail_host", "127.0.0.1", "mail_port", String.valueOf(port), "send_mail_failure", "true");
			MimeMessage[] mails = server.getReceivedMessages();
			assertEquals(mails.length, 2);
			MimeMessage failure = mails[0].getSubject().startsWith("FAILURE") ? mails[0] : mails[1];
			assertEquals(failure.getSubject(), "FAILURE - " + SampleSuite.class.getName() + "_fails");
			assertTrue(GreenMailUtil.getBody(failure).contains("------ Beginning of Test - fails - Failing test"));
			assertEquals(failure.getAllRecipients()[0].toString(), "team@localhost");
			assertEquals((failure == mails[0] ? mails[1] : mails[0]).getSubject(), "ERROR - " + SampleSuite.class.getName() + "_errs");
			// The mailbox is emptied so the next count covers only the success run.
			server.purgeEmailFromAllMailboxes();
			runSuite("mail_host", "127.0.0.1", "mail_port", String.valueOf(port), "send_mail_success", "true");
			mails = server.getReceivedMessages();
			assertEquals(mails.length, 1);
			assertEquals(mails[0].getSubject(), "SUCCESSFUL - " + SampleSuite.class.getName() + "_passes");
		} finally {
			server.stop();
		}
	}
}
