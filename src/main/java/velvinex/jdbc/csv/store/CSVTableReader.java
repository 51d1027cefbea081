package velvinex.jdbc.csv.store;

import com.syroZo.Column;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Types;
import java.util.Vector;

import velvinex.database.DefaultStoreField;
import velvinex.database.DefaultStoreRecord;
import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreRecordIF;
import velvinex.database.StoreTableReaderIF;
import velvinex.jdbc.csv.CsvDriver;
import velvinex.jdbc.csv.schema.CSVColumnDescr;

/**
 * A JDBC reader for the CSV table.
 */
public class CSVTableReader implements StoreTableReaderIF {
	private CSVTable table = null;

	private StoreFieldIF[] fields = null;

	/** Stores the java.io.BufferedReader used for reading the CSV file. */
	private BufferedReader reader;

	/** The column names. */
	private String[] columnNames;

	/** Contains the last read row. */
	private String[] currentRow;

	/** Buffer for the buffered reader. */
	public static int bufferSize = 8 * 1024;

	/** True when lines starting with the comment prefix are skipped. */
	private boolean skipComments = false;

	/**
	 * Line read ahead by readHeader(); fetchRow() returns it before reading
	 * on.
	 */
	private String pendingLine = null;

	/** Number of lines read so far */
	private int lineNumber = 0;
	private static String[] messages = { decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), };

	/** Reverses the XOR masking of the message strings. */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 40;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 13;
				break;
			default:
				key = 70;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public CSVTableReader(CSVTable table) throws StoreException {
		this.table = table;
		if (table.commentPrefix != null && table.commentPrefix.length() > 0) {
			skipComments = true;
		}
		if (!table.storage.exists(table.fileName)) {
			throw new StoreException(
					messages[15]
							+ table.storage.getPath() + table.fileName + messages[16]);
		}
		try {
			if (table.charset != null) {
				reader = new BufferedReader(new InputStreamReader(
						table.storage
								.getFileManager(table.fileName)
								.getInputStream(),
						table.charset), bufferSize);
			} else {
				reader = new BufferedReader(new InputStreamReader(
						table.storage
								.getFileManager(table.fileName)
								.getInputStream()), bufferSize);
			}
			this.readHeader();
			this.buildFields();
		} catch (Exception e) {
			if (reader != null)
				close();
			throw new StoreException(e.getMessage());
		}
	}

	// IMP side effect: pendingLine initial record
	private void readHeader() throws Exception {
		// determine the column names
		if (table.suppressHeaders && table.tableDescr == null) {
			// no header line: the first line is data, read it ahead only to
			// count the columns
			lineNumber++;
			this.pendingLine = this.readLogicalLine();
			this.columnNames = new String[this.splitLine(pendingLine).length];
			return;
		}
		if (table.suppressHeaders && table.tableDescr != null && !table.fixedWidth) {
			// table has no header line, a table descriptor, and is not fixed
			// width. The first row is data, read ahead to count the columns.
			// If the descriptor's describedColumns.size() <= number of columns
			// in that row, the names are mapped by their pos attribute;
			// otherwise the size of the columnNames array is the highest pos
			lineNumber++;
			this.pendingLine = this.readLogicalLine();
			this.columnNames = new String[this.splitLine(pendingLine).length];
			Vector describedColumns = table.tableDescr.getDescribedColumns();
			if (describedColumns.size() <= columnNames.length) {
				for (int i = 0; i < describedColumns.size(); i++) {
					CSVColumnDescr colDescr = (CSVColumnDescr) describedColumns
							.get(i);
					if (colDescr.getPos() == -1) {
						throw new Exception(
								messages[5]
										+ colDescr.getName());
					}
					if (colDescr.getPos() < 1
							|| colDescr.getPos() > columnNames.length) {
						throw new Exception(
								messages[6]
										+ colDescr.getName()
										+ messages[4] + colDescr.getPos());
					}
					columnNames[colDescr.getPos() - 1] = colDescr.getName();
				}
				return;
			} else {
				// number of described columns exceeds the number of columns in
				// the first row
				if (describedColumns.size() == 0) {
					throw new Exception(
							messages[3]
									+ table.fileName);
				}
				// determine the number of columns, verify that they all have
				// the pos attribute once
				// Have to do one full pass of the descriptors and keep track of
				// the max "pos" attribute
				int maxPos = 1;
				for (int i = 0; i < describedColumns.size(); i++) {
					CSVColumnDescr colDescr = (CSVColumnDescr) describedColumns
							.get(i);
					if (colDescr.getPos() == -1) {
						throw new Exception(
								messages[2]
										+ colDescr.getName());
					}
					if (colDescr.getPos() < 1) {
						throw new Exception(
								messages[1]
										+ colDescr.getName()
										+ messages[4] + colDescr.getPos());
					}
					// (re)set the maximum pos
					if (colDescr.getPos() > maxPos) {
						maxPos = colDescr.getPos();
					}
				}
				columnNames = new String[maxPos];
				for (int i = 0; i < describedColumns.size(); i++) {
					CSVColumnDescr colDescr = (CSVColumnDescr) describedColumns
							.get(i);
					columnNames[colDescr.getPos() - 1] = colDescr.getName();
				}
				return;
			}
		}
		if (table.suppressHeaders && table.tableDescr != null && table.fixedWidth) {
			// only the descriptor defines the size of the array
			Vector describedColumns = table.tableDescr.getDescribedColumns();
			columnNames = new String[describedColumns.size()];
			for (int i = 0; i < describedColumns.size(); i++) {
				columnNames[i] = ((CSVColumnDescr) describedColumns.get(i))
						.getName();
			}
		}

		else
			// the first line holds the column names
			this.columnNames = this.splitLine(this.readLogicalLine());
	}

	void buildFields() throws Exception {
		this.fields = new StoreFieldIF[this.columnNames.length];
		for (int i = 0; i < this.columnNames.length; i++) {
			String colName = this.columnNames[i];
			int colType = Types.VARCHAR;
			// in java.sql.Types
			int colLen = -1;
			String sourceBDType = null;
			// Try to find a description in the table descriptor
			if (table.tableDescr != null) {
				CSVColumnDescr colDescr = null;
				if (colName == null) {
					colDescr = table.tableDescr.findColumnDescrByPos(i + 1);
				} else {
					colDescr = table.tableDescr.findColumnDescrByName(colName);
					if (colDescr == null) {
						colDescr = table.tableDescr.findColumnDescrByPos(i + 1);
					}
				}
				if (colDescr != null) {
					colType = Column
							.getSQLTypeFromKind(colDescr.getColType(), null);
					// This can be negative, but that's okay
					colLen = colDescr.getSize();
					sourceBDType = colDescr.getSourceTypeName();
				}
			}
			if (colName == null) {
				colName = messages[7] + String.valueOf(i + 1);
			}
			DefaultStoreField field = new DefaultStoreField(colName
					.toUpperCase(), colType);
			field.setSourceTypeName(sourceBDType);
			if (colLen > 0) {
				field.setLength(colLen);
			}
			this.fields[i] = field;
		}
	}

	/**
	 * Returns the actual number of data lines in the file
	 */
	public int getRecordCount() throws StoreException {
		int recordCount = lineNumber;
		try {
			String line = null;
			while ((line = this.readLogicalLine()) != null) {
				recordCount++;
			}
		} catch (IOException e) {
			throw new StoreException(messages[17]
					+ recordCount
					+ messages[18]
					+ table.getName() + "");
		}
		return recordCount;
	}

	/**
	 * fetchRow() reads the line into the currentRow array of Strings. If EOF,
	 * it closes the reader and returns false.
	 * 
	 * @throws Exception
	 *             if reading or splitting the line fails
	 */
	boolean fetchRow() throws Exception {
		currentRow = new String[this.columnNames.length];
		String line = null;
		try {
			if (table.suppressHeaders && pendingLine != null) {
				line = pendingLine;
				pendingLine = null;
			} else {
				lineNumber++;
				line = this.readLogicalLine();
			}

			if (line == null) {
				// close the reader
				reader.close();
				return false;
			} // end if

		} catch (IOException e) {
			reader.close();
			throw new Exception(e.getMessage());
		} // end try/catch
		String lineFieldVals[] = null;
		try {
			lineFieldVals = this.splitLine(line);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

		for (int i = 0; i < (lineFieldVals.length > columnNames.length ? columnNames.length
				: lineFieldVals.length); i++) {
			currentRow[i] = lineFieldVals[i]; // lineFieldVals can be too short
		} // end for
		return true;
	} // end fetchRow

	/**
	 * Reads the next line, skipping lines that start with the comment prefix
	 * when one is set.
	 */
	private String readLogicalLine() throws IOException {
		if (skipComments) {
			String line = readRawLine();
			while (line != null && line.startsWith(table.commentPrefix)) {
				line = readRawLine();
			}
			return line;
		} else {
			return readRawLine();
		}
	}

	/**
	 * Read to the next row_delimiter the row_delimiter is stripped off
	 */
	private String readRecordCustomDelimiter() throws IOException {
		StringBuffer buffer = new StringBuffer();
		boolean insideQuotes = false;

		while (true) {
			int ic = reader.read();
			if (ic == -1) {
				if (buffer.length() == 0) {
					return null;
				}
				break;
			}
			char c = (char) ic;
			if (!insideQuotes && c == table.rowDelimiter.charAt(0)) {
				StringBuffer temp = new StringBuffer();
				temp.append(c);

				boolean atEndInside = false;
				int k;
				for (k = 1; k < table.rowDelimiter.length(); k++) {
					reader.mark(1);
					ic = reader.read();
					if (ic == -1) {
						buffer.append(temp);
						atEndInside = true;
						break;
					}
					c = (char) ic;

					if (c != table.rowDelimiter.charAt(k)) {
						buffer.append(temp);
						reader.reset();
						break;
					}

					temp.append(c);
				}

				// only a part of the delimiter matched: go on reading
				if (!atEndInside && k != table.rowDelimiter.length()) {
					continue;
				}
				break;
			}

			buffer.append(c);
			if (c != '"') {
				continue;
			}
			if (!insideQuotes) {
				insideQuotes = true;
				continue;
			}
			reader.mark(1);
			ic = reader.read();
			if (ic != -1) {
				c = (char) ic;
				if (c == '"') {
					buffer.append(c);
					continue;
				}
				insideQuotes = false;
				reader.reset();
				continue;
			}
			if (buffer.length() == 0) {
				return null;
			}
			break;
		}

		// The trim() is left here, but it may be better to make this an
		// option if we are dealing with fixed length strings
		return buffer.toString().trim();
	}

	/**
	 * Reads up to the next line break outside of quotes (\r\n, \r or \n) or
	 * EOF; line breaks inside quoted values are kept.
	 */
	private String readRecordNewline() throws IOException {
		StringBuffer buffer = new StringBuffer();
		boolean insideQuotes = false;

		while (true) {
			int ic = reader.read();
			if (ic == -1) {
				if (buffer.length() == 0) {
					return null;
				}
			} else {
				char c = (char) ic;
				if (!insideQuotes && c == '\r') {
					reader.mark(1);
					ic = reader.read();
					if (ic == -1) {
						if (buffer.length() == 0) {
							return null;
						}
					} else if ((char) ic != '\n') {
						reader.reset();
					}
				} else if (insideQuotes || c != '\n') {
					buffer.append(c);
					if (c != '"') {
						continue;
					}
					if (!insideQuotes) {
						insideQuotes = true;
						continue;
					}
					reader.mark(1);
					ic = reader.read();
					if (ic != -1) {
						c = (char) ic;
						if (c == '"') {
							buffer.append(c);
							continue;
						}
						insideQuotes = false;
						reader.reset();
						continue;
					}
					if (buffer.length() == 0) {
						return null;
					}
				}
			}
			// The trim() is left here, but it may be better to make this an
			// option if we are dealing with fixed length strings
			return buffer.toString().trim();
		}
	}

	private String readRawLine() throws IOException {
		if (table.rowDelimiter.equals(CsvDriver.DEFAULT_ROW_DELIMITER)) {
			if (!table.multiLine) {
				return reader.readLine();
			} else {
				return readRecordNewline();
			}
		} else {
			return readRecordCustomDelimiter();
		}
	}

	// IMP! When fields enclosed in %" " %: loss of the quotes;
	private String[] splitLine(String line) throws Exception {
		if (table.fixedWidth) {
			return splitFixedWidth(line);
		}
		return splitDelimited(line);

	}

	/**
	 * splitFixedWidth splits the line into fields by the begin and end
	 * positions of the described columns.
	 */
	protected String[] splitFixedWidth(String line) throws Exception {
		Vector fields = new Vector();
		CSVColumnDescr colDescr = null;
		Vector describedColumns = table.tableDescr.getDescribedColumns();

		for (int i = 0; i < describedColumns.size(); i++) {
			colDescr = (CSVColumnDescr) describedColumns.get(i);
			int beginPos = colDescr.getBeginPos();
			if (beginPos <= -1) {
				throw new Exception(
						messages[11]
								+ colDescr.getName()
								+ messages[10]
								+ table.tableDescr.getTableName() + "");
			}
			int endPos = colDescr.getEndPos();
			if (endPos <= -1) {
				throw new Exception(
						messages[9]
								+ colDescr.getName()
								+ messages[10]
								+ table.tableDescr.getTableName() + "");
			}
			String partialLine = null;

			try {
				if (beginPos <= line.length()) {
					if (beginPos <= endPos) {
						if (endPos <= line.length()) {
							partialLine = line
									.substring(beginPos - 1, endPos);
						} else {
							partialLine = line.substring(beginPos - 1, line
									.length());
						}
					} else { // beginPos > endPos
						throw new Exception(
								messages[8]
										+ colDescr.getName() + "");
					}
				} // beginPos > line length: partialLine remains null;

				if (partialLine == null) {
					fields.add(null);
				} else {
					if (table.trimValues) {
						partialLine = partialLine.trim();
					}

					if (!table.blankAsNull
							|| partialLine.trim().length() > 0) {
						fields.add(partialLine);
					} else {
						fields.add(null);
					}

				} // end else
			} catch (StringIndexOutOfBoundsException e) {
				throw new Exception(
						messages[12]
								+ line
								+ messages[13] + beginPos
								+ messages[14] + endPos);
			}
		} // endfor

		String retval[] = new String[fields.size()];
		fields.copyInto(retval);
		return retval;
	}

	/**
	 * splitDelimited takes the default delimiter going from character to
	 * character, spotting escaped entries it splits the string into an array of
	 * Strings
	 */
	// IMP! When fields enclosed in %" " %: loss of the quotes;
	protected String[] splitDelimited(String line) throws Exception {
		Vector fields = new Vector();
		boolean insideQuotes = false;

		char c;
		StringBuffer buffer = new StringBuffer();
		int position;
		// append a delimiter so that the last field is flushed too
		line = line + table.separator;
		for (position = 0; position < line.length(); position++) {
			c = line.charAt(position);

			if (c == '"') {
				if (!insideQuotes && buffer.toString().trim().length() == 0) {
					// opening quote
					insideQuotes = true;
					continue;
				} else if (!insideQuotes
						&& buffer.toString().trim().length() > 0) {
					// quote inside an unquoted value is kept as it is
					buffer.append(c);
					continue;
				}

				// process escaped quotes ("")
				position++;
				c = line.charAt(position);

				if (c != '"') {
					// closing quote, followed by the text up to the next
					// delimiter
					StringBuffer buffer0 = new StringBuffer();
					while (c != table.separator) {
						buffer0.append(c);
						position++;
						c = line.charAt(position);
					}
					if (buffer0.toString().trim().length() != 0) {
						fields.add(('"' + buffer.toString() + '"' + buffer0
								.toString()).trim());
					} else {
						fields.add(buffer.toString());
					}
					insideQuotes = false;
					buffer = new StringBuffer();
				} else {
					buffer.append(c);
				}
			} else if (c == table.separator) {
				if (!insideQuotes) {
					if (buffer.toString().trim().equalsIgnoreCase(table.nullString)
							|| buffer.toString().trim().length() == 0) {
						// empty or null-marker fields become null
						fields.add(null);
					} else {
						if (table.trimValues) {
							fields.add(buffer.toString().trim());
						} else {
							fields.add(buffer.toString());
						}
					}
					buffer = new StringBuffer();
					insideQuotes = false;
				} else {// insideQuotes
					buffer.append(c);
				}
				continue;
			} else {
				if (table.trimValues
						&& (insideQuotes
								|| buffer.toString().trim().length() == 0
								&& c != ' ' || buffer.toString().trim()
								.length() > 0)) {
					// only the leading spaces are stripped
					buffer.append(c);
				} else if (!table.trimValues) {
					// leading spaces are kept
					buffer.append(c);
				}
			}
		}
		String retval[] = new String[fields.size()];
		fields.copyInto(retval);
		return retval;
	} // end split

	public StoreRecordIF nextRecord() throws StoreException {
		Object colValues[] = new Object[this.fields.length];
		try {
			if (!fetchRow()) {
				return null;
			}
			// initialize the column values
			for (int i = 0; i < currentRow.length; i++) {
				colValues[i] = table.convertValue(
						fields[i], currentRow[i]);
			}
		} catch (Exception e) {
			throw new StoreException(
					messages[0]
							+ e.getMessage());
		}

		return new DefaultStoreRecord(this.fields, colValues);
	}

	/**
	 * Returns the fields of the table.
	 */
	public StoreFieldIF[] getFields() throws StoreException {
		return this.fields;
	}

	/**
	 * @see velvinex.database.StoreTableReaderIF#close()
	 */
	public void close() throws StoreException {
		try {
			reader.close();
			pendingLine = null;
		} catch (Exception e) {
			// ignore
		}
	}
}
