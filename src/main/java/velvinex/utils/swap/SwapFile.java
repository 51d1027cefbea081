/*
 * Keeps table rows in a file of fixed-length records so that many rows can be held on disk rather
 * than in memory. Each record is one status byte, then each field encoded at a size set by its SQL
 * type, with a reserved byte pattern standing for null. New rows go through a buffered output
 * stream that appends to the file. A buffered input stream reads rows in order, and a file channel
 * handles reads and writes at a given index. Deletion is logical and happens in two steps:
 * removeRecord queues an index, and pack sets the status byte on disk and lowers recordCount.
 */
package velvinex.utils.swap;

import com.syroZo.NullValue;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.file.StandardOpenOption;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import velvinex.database.DefaultStoreField;
import velvinex.database.DefaultStoreRecord;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreRecordIF;
import velvinex.database.types.MemoType;
import velvinex.utils.ConversionUtils;
import velvinex.utils.FileUtils;

/**
 *当内存不够用时，临时把数据放到硬盘上，用于需要大量数据存储的地方。
 */
public class SwapFile {
	
	/**
	 * Status byte at offset 0 of every record; any value other than deletedFlag counts as active
	 * when records are scanned.
	 */
	private static final byte deletedFlag = '1', activeFlag = '0';
	/**
	 * Patterns written for a null value of each type and compared byte for byte on read, so a real
	 * value whose encoding equals its type's pattern reads back as null; TIMESTAMP shares the long
	 * pattern.
	 */
	protected static final byte[]
	                     nullIntBytes = {-128, 0, 0, 0},
	                     nullLongBytes = {
			                     -128, //the first byte is a sign bit: 1 for negative and 0 for positive
			                     0, 0, 0, 0, 0, 0, 0},
	                     nullFloatBytes = {
			                     0, 0, 0, 0x1 
	                     }, //the smallest denormalized float value for the IEEE 754 float type.
	                     nullDoubleBytes = {
			                     0, 0, 0, 0, 0, 0, 0, 0x1
	                     },  //the smallest denormalized double value of the IEEE 754 double type
	                     nullBooleanBytes =  { 'd' };   
	
	/**
	 * Zero-filled block shared by every null string whose width equals maxStringSize; it is
	 * written out but must never be changed.
	 */
	private byte[] padBuffer = new byte[SwapManager.maxStringSize];
	protected String filePath;
	protected StoreFieldIF[] fields = null;
	/**
	 * Name of the charset used to encode strings in writeString and decode them in decodeField;
	 * the two must match for text to round-trip.
	 */
	protected String charset =  Charset.defaultCharset().name();
	/**
	 * Bytes per record, status byte included; every offset is index times this value.
	 */
	private int recordLength = 0;
	/**
	 * Count of active records, those not marked deleted; it rises on addRecord and falls only in
	 * pack, not when an index is queued.
	 */
	int recordCount = 0;
	/**
	 * Static, so setBufferSize on any instance changes the size used by streams opened later in
	 * every instance.
	 */
	protected static int bufferSize = SwapManager.bufferSize;
	protected int maxStringSize = SwapManager.maxStringSize;
	
	protected BufferedInputStream inputStream = null;
	protected BufferedOutputStream outputStream = null;
	
	/**
	 * One shared position serves seekRecord, getRecord, updateRecord and markDeleted, and each of
	 * them sets it before it reads or writes.
	 */
	private FileChannel randomFile = null;
	
	/**
	 * Holds Integer indexes among active records; they are counted as the records stood before the
	 * next pack.
	 */
	Vector pendingDeletes = new Vector();//待删除记录在所有记录中的位置索引

	protected SwapFile() {
	}

	/**
	 * 
	 * @param path String
	 * @param fields StoreFieldIF[]
	 * @param appending boolean
	 * @throws Exception
	 */
	public SwapFile(String path, StoreFieldIF[] fields, boolean appending)
			throws Exception {
		this.filePath = path;
		this.fields = fields;
		// Opened first so that the file exists, or is cut to zero length when appending is false,
		// before the input stream and channel open it.
		outputStream = new BufferedOutputStream(new FileOutputStream(path,appending), 
							bufferSize); 
		try {
			inputStream = new BufferedInputStream(new FileInputStream(path), 
					bufferSize);
			randomFile = FileChannel.open(new File(path).toPath(), StandardOpenOption.READ, StandardOpenOption.WRITE);
			// If opening or sizing fails, the streams already opened are closed before the
			// exception is rethrown, so no file handle stays open.
			computeRecordLength();
		} catch (Exception e) {
			outputStream.close();
			if (inputStream != null)
				inputStream.close();
			if (randomFile != null)
				randomFile.close();
			throw e;
		}
	}

	/**
	 * 根据字段对应的列类型，计算所占用的字节数
	 * @param sfif StoreFieldIF
	 * @throws Exception
	 * @return int
	 */
	protected int fieldSize(StoreFieldIF sfif) throws Exception {
		switch (sfif.getSQLType()) {
		case Types.INTEGER:
		case Types.FLOAT:
			return 4;
		case Types.BIGINT:
		case Types.DOUBLE:
		case Types.TIMESTAMP:
			return 8;
		case Types.BOOLEAN:
			return 1;
		// A length of zero or less falls back to maxStringSize; for example a VARCHAR of length 20
		// takes 20 bytes and one of length 0 takes maxStringSize bytes.
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
			if (sfif.getLength() <= 0)
				return maxStringSize; // 字段宽度不足的情况，使用默认的宽度          
			else
				return sfif.getLength();
		default:
			throw new Exception(SwapFile.strings[0]);
		}
	}

	/**
	 * 计算记录所占用的总字节数
	 * @throws Exception
	 */
	private void computeRecordLength() throws Exception {
		// For example INTEGER, VARCHAR(20) and BOOLEAN give 1 + 4 + 20 + 1 = 26 bytes per record.
		recordLength++; //the first byte denotes whether the record is active. 
		//'0' means active; '1' for logically deleted;
		for (int i = 0; i < fields.length; i++) {
			recordLength += fieldSize(fields[i]);
		}
	}

	/**
	 * 保存一行记录到硬盘上
	 * @param values Object[]
	 * @throws Exception 
	 */
	public void addRecord(Object[] values) throws Exception {
		// The count rises before the write, and the bytes may stay in the output buffer until
		// flush.
		recordCount++;
		writeRecord(values);
	}
	
	/**
	 * 更新指定位置的一行记录
	 * @param index int
	 * @param values Object[]
	 * @throws Exception 
	 */
	public void updateRecord(int index,Object[] values) throws Exception {
		if (index >= 0 && index < recordCount) 
		{
			// Flushing comes first so that buffered appends reach the file before the channel
			// counts records in it and writes at a position.
			flush();
			seekRecord(index);
			// The new bytes overwrite the whole record and set its status byte back to active.
			randomFile.write(ByteBuffer.wrap(toRecordBytes(values)));
		}
		else
			throw new ArrayIndexOutOfBoundsException();
	}
	
	/**
	 * 将指定位置的一行记录加入待删除列表
	 * @param index int
	 * @throws java.lang.Exception
	 */
	public void removeRecord(int index)
	    throws java.lang.Exception
	{
		// Only queues the index; the record stays visible, and recordCount stays the same, until
		// pack runs.
		pendingDeletes.add(new Integer(index));  
	}

	/**
	 * 在硬盘上为待删除的记录置删除标志，返回删除的记录数
	 * @throws UnknownError
	 * @return int
	 */
	public int pack() {
		// With nothing queued, pack returns 0 and leaves the file as it is.
		if (pendingDeletes.size() == 0)
			return 0;                                    
		// markDeleted scans forward once and so needs the indexes in rising order; sorting also
		// keeps each index meaning its place before this pack.
		Collections.sort(pendingDeletes);
		
		try
		{
			markDeleted(pendingDeletes);
		}
		catch (Exception e)
		{
			throw new UnknownError(e.getMessage());
		}
		
		int deletedRecordCount= this.pendingDeletes.size(); 
		// The count is cut by the queue size, so the index of each active record after a removed
		// one moves down by one for each removal before it.
		this.recordCount-=deletedRecordCount;
		this.pendingDeletes.clear();
		return deletedRecordCount;
	}

	/**
	 * 写一条记录
	 * @param values Object[]
	 * @throws Exception
	 */
	protected void writeRecord(Object[] values) throws Exception {
		// Writes the record body to the append stream in the same layout that toRecordBytes builds
		// for updates.
		outputStream.write(new byte[] { activeFlag });
		StoreFieldIF sfif = null;
        Object value =null;
		for (int i = 0; i < fields.length; i++) {
			sfif = fields[i];
			value =values[i];
			writeField( outputStream, sfif, value);

		}
	}
	
	/**
	 * @param outs OutputStream
	 * @param sfif StoreFieldIF
	 * @param value Object
	 * @throws Exception
	 */
	protected void writeField(OutputStream outs, StoreFieldIF sfif,
	                                     Object value) throws Exception
	{
       // Casts each value to the class its SQL type needs: Integer, Long, Float, Double, Boolean,
       // Date, String, or MemoType for LONGVARCHAR; a NullValue is treated the same as null.
       switch (sfif.getSQLType())
       {
       	case Types.INTEGER :
            if (value == null || value instanceof NullValue)
                outs.write(nullIntBytes);
            else
        	    outs.write(ConversionUtils.intToByteArray((Integer) value));
        	break;
        case Types.BIGINT :
            if (value == null || value instanceof NullValue)
                outs.write(nullLongBytes);
            else
        	    outs.write(ConversionUtils.longToByteArray((Long) value));
        	break;
        case Types.FLOAT :
            if (value == null || value instanceof NullValue)
                outs.write(nullFloatBytes);
            else
        	    outs.write(ConversionUtils.floatToByteArray((Float) value));
        	break;
        case Types.DOUBLE :
            if (value == null || value instanceof NullValue)
                outs.write(nullDoubleBytes);
            else
        	    outs.write(ConversionUtils.doubleToByteArray((Double) value));
        	break;
        case Types.BOOLEAN :
            if (value == null || value instanceof NullValue)
                outs.write(nullBooleanBytes);
            else
        	    outs.write(ConversionUtils.booleanToByteArray(
        	    		(Boolean) value));
        	break;
        case Types.TIMESTAMP :
            if (value == null || value instanceof NullValue)
                outs.write(nullLongBytes);
            else
        	    outs.write(ConversionUtils.dateToByteArray((Date) 
        	    		value));
        	break;
        case Types.VARCHAR :
            if (value == null || value instanceof NullValue)
                writeString( outs, null,  fieldSize(sfif));
            else
        	    writeString( outs, (String) value, fieldSize(sfif));
        	break;
        case Types.LONGVARCHAR : 
        	if (value == null|| value instanceof NullValue)
        		writeString( outs, null,  fieldSize(sfif));
            else
            	writeString( outs, ((MemoType) value).getText(), fieldSize(sfif));
        	break;
        default :
            throw new Exception(SwapFile.strings[11]+ sfif.getSQLType());
       }
	}
	
	/**
	 * 写字符串
	 * @param outs OutputStream
	 * @param value String
	 * @param fixLength int
	 * @throws Exception 
	 */
	protected void writeString(OutputStream outs, String value, int fixLength) throws Exception
	{
	   // A null string becomes a block of zeros, which stripPadding later turns back into null.
	   if (value == null)
	   {
	       outs.write(sizedBuffer(fixLength));
	   }
	   else 
	   {
		// The encoder fills at most fixLength bytes and stops before a character that would not
		// fit, so long text is cut at a whole character. Unused bytes stay zero; for example "abc"
		// in a 10-byte field becomes 3 bytes of text and 7 zeros.
		ByteBuffer bytes = ByteBuffer.wrap(new byte[fixLength]); // cut on a whole character, zero bytes pad
		Charset.forName(charset).newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
			.onUnmappableCharacter(CodingErrorAction.REPLACE).encode(CharBuffer.wrap(value), bytes, true);
		outs.write(bytes.array());
	   }                      
	}                    
	/**
	 * 返回场宽度的字节空间
	 * @param length int
	 * @return byte[]
	 */
	protected byte[] sizedBuffer(int length)
	{
		// Only the maxStringSize width reuses the shared padBuffer; any other width gets a fresh
		// zeroed array.
		if (length == this.maxStringSize)
			return padBuffer;
		return new byte[length];
	}

	/**
	 * @throws Exception
	 * @return byte[]
	 */
	private byte[] toRecordBytes(Object[] values) throws Exception {
		// Builds one whole record in memory so that updateRecord can write it with a single
		// channel write.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(new byte[] { activeFlag });
		for (int i = 0; i < this.fields.length; i++) {
			StoreFieldIF sfif = this.fields[i];
			Object value = values[i];
			writeField( baos, sfif, value);
		}
		return baos.toByteArray();
	}

	/**
	 * 由字节转字段值
	 * @param sfif StoreFieldIF
	 * @param lsb byte[]
	 * @throws Exception
	 */
	protected Object decodeField(StoreFieldIF sfif, byte[] lsb) throws Exception {
		// Each array passed in is exactly fieldSize bytes long, so the null checks compare arrays
		// of equal length.
		switch (sfif.getSQLType()) {
		case Types.INTEGER:
			if (Arrays.equals(lsb, nullIntBytes))
				return null;
			return ConversionUtils.byteArrayToInteger(lsb);
		case Types.BIGINT:
			if (Arrays.equals(lsb, nullLongBytes))
				return null;
			return ConversionUtils.byteArrayToLong(lsb);
		case Types.TIMESTAMP:
			if (Arrays.equals(lsb, nullLongBytes))
				return null;
			return new Date(ConversionUtils.byteArrayToLong(lsb).
									longValue());
		case Types.FLOAT:
			if (Arrays.equals(lsb, nullFloatBytes))
				return null;
			return ConversionUtils.byteArrayToFloat(lsb);
		case Types.DOUBLE:
			if (Arrays.equals(lsb, nullDoubleBytes))
				return null;
			return ConversionUtils.byteArrayToDouble(lsb);
		case Types.BOOLEAN:
			if (Arrays.equals(lsb, nullBooleanBytes))
				return null;
			return ConversionUtils.byteArrayToBoolean(lsb);
		case Types.VARCHAR:
			// The whole fixed-width block is decoded and then cut at the first zero character.
			return this.stripPadding(new String(lsb, charset));
		case Types.LONGVARCHAR:
			// An empty or all-zero block yields null here, so no MemoType is made for it.
			String temp = this.stripPadding(new String(lsb, charset));
			if(temp==null)
				return null;
			return new MemoType(temp);
		default:
			throw new Exception(SwapFile.strings[0]);
		}
	}

	/**
	 * 在第一个ascii码值为0的字符处截断字符串，以后出现的字符不处理
	 * @param str String
	 * @return String
	 */
	private String stripPadding(String str) {
		// Returns null when the first character is zero, so an empty string that was written reads
		// back as null, not as "".
		StringBuffer sb = new StringBuffer( str);
		int i = 0;
		for (; i < sb.length(); i++) {
			if (sb.charAt(i) == 0)
				break;
		}
		if (i==0) return null;
		sb.setLength(i);
		return sb.toString();
	}

	/**
	 * 物理硬盘上的记录数
	 * @return int
	 */
	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * Starts sequential reading over from the first record; nextRecord has no other way back to
	 * the start.
	 */
	void reopenInput () throws Exception
	{
		if (this.inputStream != null)
			this.inputStream.close();
		this.inputStream = new BufferedInputStream(new FileInputStream(this.filePath), 
								SwapFile.bufferSize);
	}
	
	/**
	 * 读取硬盘上的下一条记录
	 * @throws Exception
	 * @return StoreRecordIF
	 */
	public StoreRecordIF nextRecord() throws Exception {
		StoreRecordIF row = null;
		int bytesRead = 0;
		byte[]lsb = new byte[this.recordLength];
		boolean hasMore = true;
		// Deleted records are read and skipped until an active one is found or the stream ends.
		// Records still in the output buffer are not seen until flush.
		while (hasMore && (bytesRead = inputStream.read(lsb)) != -1) {
			row = parseRecord(lsb);
			hasMore = row.isDeleted();
		}
		// A null result means no active record remains after the current read position.
		if (bytesRead == -1)    return null;
		return row;
	}

	/**
	 * 置记录的删除标志
	 * @param records Vector
	 * @throws Exception
	 * @throws UnknownError
	 */
	private void markDeleted(Vector records) throws Exception
	{
		// physicalPos is the next slot to read and activeIndex counts the active slots passed so
		// far; both carry over between indexes, so the file is scanned only once.
		int physicalPos = 0, activeIndex = -1;
		for (int i = 0; i < records.size(); i++)
		 {//按递增次序排列的删除记录索引
			int recPos = ((Integer) records.get(i)).intValue();
			if (recPos < 0 || recPos >= recordCount)
				throw new UnknownError(SwapFile.strings[13]+ recPos);    
			// For example, with flags active, deleted, active and index 1, the scan reads slots 0,
			// 1 and 2, reaches activeIndex 1 and stops with physicalPos 3. The mark is then
			// written at slot 2.
			while (activeIndex < recPos) {
				try {
					randomFile.position((long) physicalPos * this.recordLength); 
				}
				catch (IOException ex) {
					throw new UnknownError(SwapFile.strings[9]);
				}
				byte[] flag = new byte[1];
				if ( randomFile.read(ByteBuffer.wrap(flag)) == - 1)
					throw new UnknownError(SwapFile.strings[8]);
				physicalPos++;
				if (flag[0] != deletedFlag) 
					activeIndex++;   
			}
			// Steps back one slot because physicalPos already points past the record that has been
			// found.
			randomFile.position((long) (physicalPos - 1) * this.recordLength); 
			byte[] mark = {deletedFlag};
			randomFile.write(ByteBuffer.wrap(mark));
		}
	 }

	/**
	 * 用指定位置去定位记录
	 * @param recordIndex int
	 * @throws Exception
	 */
	private void seekRecord(int recordIndex) throws Exception {
		if (recordIndex >= 0 && recordIndex < recordCount) {
			// Scans status bytes from slot 0 and counts active ones until it reaches the wanted
			// index, using the same logic as markDeleted.
			int physicalPos = 0, activeIndex =  -1;
			while (activeIndex < recordIndex) {
				try {
					randomFile.position((long) physicalPos * this.recordLength);
				}
				catch (IOException ex) {
					throw new UnknownError(SwapFile.strings[9]);
				}
				byte[] flag = new byte[1];
				if (randomFile.read(ByteBuffer.wrap(flag)) == -1)
					throw new ArrayIndexOutOfBoundsException(SwapFile.strings[8]);
				physicalPos++;
				if (flag[0] != deletedFlag)
					activeIndex++;
			}
			// Leaves the channel at the start of the found record, status byte included, ready for
			// the caller to read or write.
			randomFile.position((long) (physicalPos - 1) * this.recordLength);
		}
		else
			throw new ArrayIndexOutOfBoundsException(SwapFile.strings[10]+ recordIndex);
	}

	/**
	 * 得到指定位置的记录 (the record at the index among those not marked deleted)
	 * @param recordIndex int
	 * @throws Exception
	 * @return StoreRecordIF
	 */
	public StoreRecordIF getRecord(int recordIndex) throws Exception {
		if (recordIndex >= 0 && recordIndex < this.recordCount) {
			flush();
			// Direct offset, used when the file holds no deleted slots; for example index 3 with
			// 26-byte records starts at byte 78.
			long seekTo = (long) recordIndex * this.recordLength;
			// A file longer than recordCount records holds slots marked deleted, so index times
			// length would land too early and a scan is needed. Records that are queued but not
			// yet packed do not make the file longer.
			if (randomFile.size() > (long) this.recordCount * this.recordLength)
				seekRecord(recordIndex); // records marked deleted lie in the file: find it by its index among the others
			else
				randomFile.position(seekTo);
			int bytesRead = 0;
			StoreRecordIF row = null;
			byte[]lsb = new byte[this.recordLength];
			boolean hasMore = true;
			// After seekRecord the channel sits on an active record, so this loop usually ends
			// after one read.
			while (hasMore && (bytesRead = randomFile.read(ByteBuffer.wrap(lsb))) != -1) {
				row = parseRecord(lsb);
				hasMore = row.isDeleted();
			}
			if (bytesRead == -1) return null;
			return row;
		}
		else
			throw new ArrayIndexOutOfBoundsException(SwapFile.strings[10]+ recordIndex);
	}

	/**
	 * read data from byte stream
	 * @return StoreRecordIF
	 * @throws Exception
	 */
	private StoreRecordIF parseRecord(byte[] lsb) throws Exception {
		Object[] values = new Object[this.fields.length];
		InputStream is = new ByteArrayInputStream(lsb);
		byte[]flag = new byte[1]; //the first byte denotes whether the record is active. 
		//'0' means active; '1' for logically deleted
		is.read(flag);
		// A deleted record returns with all fields null and the deleted flag set; its field bytes
		// are not decoded.
		if (flag[0] == deletedFlag) {//如果是逻辑上删除的记录，返回一个空记录
			StoreRecordIF row = new DefaultStoreRecord(this.fields, values);
			row.setDeleted(true);
			return row;
		}            

		for (int i = 0; i < this.fields.length; i++) {
			StoreFieldIF sfif = fields[i];
			// Field bytes are read in declaration order, fieldSize bytes each, matching the order
			// writeField used.
			lsb = new byte[this.fieldSize(sfif)];
			is.read(lsb);
			values[i] = this.decodeField(sfif, lsb);
		}
		StoreRecordIF row = new DefaultStoreRecord(this.fields, values);
		return  row;
	}

	/**
	 * 使输出流清空，所有数据被写入输出流
	 * @throws Exception
	 */
	public void flush() throws Exception {
		outputStream.flush();
	}

	/**
	 * 复制文件
	 * @param path String
	 * @throws Exception
	 * @return SwapFile
	 */
	public SwapFile cloneSwap(String path) throws Exception {
		// Flushing makes the copy include records still in the output buffer.
		flush();
		FileUtils.copyFile(new File(this.filePath), new File(path), bufferSize);
		// The constructor starts with recordCount at zero and does not scan the copied file, so
		// the count and length are set just below.
		SwapFile sf = new SwapFile(path, this.fields, true);
		sf.setCharset(this.charset);
		sf.setBufferSize(bufferSize);
		sf.setMaxStringSize(this.maxStringSize);
		// Copied from this file so that the clone counts slots the same way even if the settings
		// on the clone differ.
		sf.recordLength = this.recordLength;
		sf.recordCount = this.recordCount;
		return sf;
	}

	/**
	 * 从硬盘上删除文件
	 * @throws Exception
	 */
	public void delete() throws Exception {
		// Each stream and the channel are closed before the file is removed, so no open handle
		// keeps the file in use.
		if (inputStream != null)
			inputStream.close();
		if (outputStream != null)
			outputStream.close();
		if (randomFile != null)
			randomFile.close();
		File toDelete = new File(filePath);
		toDelete.delete();
	}

	/**
	 * @param args String[]
	 * @throws Throwable 
	 */
	public static void main(String[] args) throws Throwable {
		// Demo: writes 1000 copies of one row and a row of nulls, then rewrites index 95. It reads
		// every record in order, restarts the input to read the first again, and fetches index 95
		// through the channel.
		try {
			long startTime = 0;
			ConversionUtils.byteArrayToDate(new byte[] {
					-128, 0, 0, 0, 0, 0, 0, 0
			});
			ConversionUtils.doubleToByteArray(new Double(
					Double.MIN_VALUE));

			StoreFieldIF[] fields = new StoreFieldIF[6];
			fields[0] = new DefaultStoreField("", Types.INTEGER);
			fields[1] = new DefaultStoreField("", Types.VARCHAR);

			fields[2] = new DefaultStoreField("", Types.BIGINT);
			fields[3] = new DefaultStoreField("", Types.FLOAT);
			fields[4] = new DefaultStoreField("", Types.DOUBLE);
			fields[5] = new DefaultStoreField("", Types.TIMESTAMP);
			SwapFile virtual = new SwapFile(strings[4],
					fields, false);

			Vector vec = new Vector();
			vec.add(new Integer(12345));
			vec.add(strings[5]);
			vec.add(new Long( -111232255L));
			vec.add(new Float(5.789));
			vec.add(new Double( -1234567890.7));
			vec.add(new Date());
			Vector vec2 = new Vector();
			vec2.add(new Integer( -5));
			vec2.add(strings[7]);
			vec2.add(new Long(232255L));
			vec2.add(new Float(25.789));
			vec2.add(new Double(52345678.777));
			vec2.add(new Date());
			int k = 0;
			startTime = System.currentTimeMillis();
			for (k = 0; k < 1000; k++) {
			 	virtual.addRecord(vec.toArray());
			}
			// An array of nulls stores each field's null pattern.
			virtual.addRecord(new Object[fields.length]);
			virtual.updateRecord(95, vec2.toArray());

			virtual.flush();
			System.out.println(strings[3]
				+ (System.currentTimeMillis() 
					- startTime) + strings[2]);
		//-------------------------------------------------------
			startTime = System.currentTimeMillis();
			StoreRecordIF row = null;
			for (k = 0; k < 1001; k++) {
				row = virtual.nextRecord();
			}
			// The sequential stream is at its end after 1001 reads, so it must be reopened before
			// the first record can be read again.
			virtual.reopenInput();
			row = virtual.nextRecord();
			System.out.println(strings[1]+ (System.currentTimeMillis() 
					- startTime) + strings[2]);
			System.out.println(java.util.Arrays.asList(row.getObjects()));
	 
			
			System.out.println(strings[6]);
			
			row = virtual.getRecord(95);
			System.out.println(java.util.Arrays.asList(row.getObjects()));
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param charset String
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}
	
	public void setBufferSize(int size)
	{
		// Changes the shared static size; streams that are already open keep their buffers.
		SwapFile.bufferSize = size;
	}

	public void setMaxStringSize(int maxStringSize) {
		this.maxStringSize = maxStringSize;
		// The shared pad block must be remade at the new width, or sizedBuffer would return a
		// block of the old length.
		this.padBuffer = new byte[maxStringSize];
	}
	
    /**
     * Message texts chosen by index for exceptions and for the demo's output; the static block
     * below fills them once, when the class loads.
     */
    private static String[] strings = null;
    static
    {
    	int I = 15;
    	strings = new String[I];
    	char[] strs = "".toCharArray();
		char[] strs0 = strs;
    	for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
    	strings[0] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
    	for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
    	strings[1] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
    	for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
    	strings[2] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
    	for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
    	strings[3] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
    	for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
    	strings[4] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
    	for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[5] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
    	strings[6] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[7] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[8] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[9] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[10] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[11] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[12] = new String(strs0).intern();
    	strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[13] = new String(strs0).intern();
		strs = "".toCharArray();
		strs0 = strs;
		for (int i0 = 0, l0 = strs.length; i0 < l0; i0++)
			strs0[i0] = (char)(strs0[i0]^(i0%5 == 0?49:(i0%5 == 1?55:(i0%5 == 2?116:(i0%5 == 3?68:110)))));
		strings[14] = new String(strs0).intern();
    }
}
