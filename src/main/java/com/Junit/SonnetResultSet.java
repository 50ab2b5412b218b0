package com.Junit;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * Rows of named values saved to a file: CSV joins them with commas, TXT with tabs;
 * a value that holds the delimiter, a quote or a line break is quoted.
 * A set that was never given a file saves nothing.
 */
public class SonnetResultSet {

	private String _file = null;
	private String _delimiter = ",";
	private Set<String> _columns = new LinkedHashSet<String>();
	private List<Map<String, String>> _rows = new ArrayList<Map<String, String>>();
	/**
	 * A row exists from the start, so setValue works before any newRow.
	 */
	private Map<String, String> _row = new HashMap<String, String>();

	/**
	 * Sets the file the set is saved to and its format (CSV or TXT)
	 * @param name
	 * @param file
	 * @param format
	 */
	public void settings(String name, String file, String format) {
		_file = file;
		// Any format other than TXT, in any case, gives commas.
		_delimiter = format.equalsIgnoreCase("TXT") ? "\t" : ",";
	}

	/**
	 * Starts a new row
	 */
	public void newRow() {
		_row = new HashMap<String, String>();
	}

	/**
	 * Sets the value of a column in the current row
	 * @param column
	 * @param value
	 */
	public void setValue(String column, String value) {
		// Columns keep the order they were first set in across all rows, and the header lists
		// every column ever set.
		_columns.add(column);
		_row.put(column, value);
	}

	/**
	 * Adds the current row to the set and starts a new one
	 */
	public void append() {
		// The stored map is replaced by newRow, so later values cannot change a row already added.
		_rows.add(_row);
		newRow();
	}

	/**
	 * Writes a header of the columns and a line per row
	 * @throws IOException
	 */
	public void save() throws IOException {
		if (_file == null)
			return;

		// Column names go into the header unquoted.
		StringBuilder text = new StringBuilder(String.join(_delimiter, _columns)).append(System.lineSeparator());
		for (Map<String, String> row : _rows) {
			List<String> values = new ArrayList<String>();
			for (String column : _columns) {
				// A column a row never set is written empty.
				String value = row.getOrDefault(column, "");
				// a value holding the delimiter, a quote or a line break is quoted, its quotes doubled
				values.add(value.contains(_delimiter) || value.contains("\"") || value.contains("\n") || value.contains("\r")
						? "\"" + value.replace("\"", "\"\"") + "\"" : value);
			}
			text.append(String.join(_delimiter, values)).append(System.lineSeparator());
		}
		// The whole set is rewritten each save. With no columns and no rows the file holds only a
		// line separator.
		FileUtils.writeStringToFile(new File(_file), text.toString(), StandardCharsets.UTF_8);
	}
}
