package com.Junit;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The results of a test run: the XML report of each test method with its
 * steps, and the sets for test, defect and log management.
 */
public class SonnetJunitResult {

	private Document _report;
	private Element _testMethod = null;
	private SonnetResultSet _testManagement = new SonnetResultSet();
	private SonnetResultSet _defectManagement = new SonnetResultSet();
	private SonnetResultSet _logManagement = new SonnetResultSet();

	/**
	 * Starts a new report with the root element testmethods
	 */
	public void newXMLReport() {
		try {
			_report = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			_report.appendChild(_report.createElement("testmethods"));
			// A method element of the old document must not stay current, or the next steps would
			// go into the old report.
			_testMethod = null;
		} catch (Exception e) {
			// On failure the previous report and current method are left as they were.
			e.printStackTrace();
		}
	}

	/**
	 * Adds a test method to the report, named as in the xpath /testmethods/testmethod[@name='...']
	 * @param xpath
	 * @param text
	 */
	public void addTestCase(String xpath, String text) {
		Element testMethod = _report.createElement("testmethod");
		// Takes the text between "@name='" and the last quote, so
		// "/testmethods/testmethod[@name='Suite_passes']" gives the name "Suite_passes".
		testMethod.setAttribute("name", xpath.substring(xpath.indexOf("@name='") + 7, xpath.lastIndexOf("'")));
		testMethod.setAttribute("description", text);
		_report.getDocumentElement().appendChild(testMethod);
	}

	/**
	 * Makes the test method of this name the one that the next steps belong to
	 * @param name
	 */
	public void setMethodName(String name) {
		try {
			// [last()] picks the latest method of a repeated name. With no match the result is
			// null, so later steps go under the root element.
			_testMethod = (Element) XPathFactory.newInstance().newXPath().evaluate(
					"/testmethods/testmethod[@name='" + name + "'][last()]", _report, XPathConstants.NODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a step with its status to the current test method
	 * @param message
	 * @param status
	 */
	public void addTestStep(String message, String status) {
		// Steps added before any method is set, or after a name that matched none, hang under the
		// root element.
		Element step = _report.createElement("teststep");
		step.setAttribute("status", status);
		step.setTextContent(message);
		(_testMethod == null ? _report.getDocumentElement() : _testMethod).appendChild(step);
	}

	/**
	 * Writes the report to the file, making its folders
	 * @param fileName
	 */
	public void saveXMLReport(String fileName) {
		try {
			File file = new File(fileName).getAbsoluteFile();
			// The absolute form gives a bare name such as "steps.xml" a parent folder, so
			// getParentFile is not null.
			file.getParentFile().mkdirs();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// The output is indented, which is why the tests strip whitespace before each tag
			// before comparing.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(_report), new StreamResult(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SonnetResultSet testManagement() {
		return _testManagement;
	}

	public SonnetResultSet defectManagement() {
		return _defectManagement;
	}

	public SonnetResultSet logManagement() {
		return _logManagement;
	}
}
