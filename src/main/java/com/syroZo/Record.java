/*
 * Holds one row as a value list paired with a Columns description, and gives typed access by
 * position or column name. Nulls are stored as the NullValue marker: the Object[] constructor
 * swaps null for it, and getObject turns it back into null. Typed getters go through getValue,
 * which wraps the object in a Value with its column's kind and class, converts it, and maps a null
 * value to 0 or null. Name lookups resolve to a position via getColumnPos and throw with
 * messages[0] when the name is not found.
 */
package com.syroZo;

import java.util.ArrayList;
import java.util.Date;

import velvinex.utils.DateFormatter;

/**
 * Row in the table(fetched by SQL query)
 */
public class Record {
	/**
	 * Column descriptions aligned by index with values; getValue(i) reads columns.get(i) for the
	 * same i.
	 */
	private Columns columns = null;

	/**
	 * Stored objects, one per column; may hold NullValue markers in place of null.
	 */
	ArrayList values = new ArrayList();


    /**
     * Message fragments, slots 0 to 5, used in exception and toString text and filled once when
     * the class loads.
     */
    private static String[] messages;

	/*
	*  Holds the content for one record i.e. a row of a Table, view or a result of fetching a query.
	*/

	static
    {
        // This local array shadows the static field and is assigned to it only at the end, so the
        // field stays null until all six slots are built.
        java.lang.String[] messages = new java.lang.String[6];
        StringBuffer message;
        char craft;
        char[] source;
        char[] target;
        int actualSize;

        source = "".toCharArray();

    { target = source;

    message = new StringBuffer(target.length);

    for( int craftIndex = 0, i = 0, actualSize2 = target.length ; actualSize2 > craftIndex; craftIndex++ )
    {
        craft = target[ i = craftIndex ];

        switch( craftIndex % 5 )
        {
            case 0:
                craft ^= 103;
                break;

            case 1:
                craft ^= 23;
                break;

            case 2:
                craft ^= 58;
                break;

            case 3:
                craft ^= 48;
                break;

            default:
                craft ^= 111;
                break;
        }

        target[i] = craft;
    }


        actualSize = target.length;

        message.append( target , 0, actualSize);

        messages[0] = message.toString().intern();
    }

    source = "".toCharArray();

    { target = source;

    message = new StringBuffer(target.length);

    for( int craftIndex = 0, i = 0, actualSize2 = target.length ; actualSize2 > craftIndex; craftIndex++ )
    {
        craft = target[ i = craftIndex ];

        switch( craftIndex % 5 )
        {
            case 0:
                craft ^= 103;
                break;

            case 1:
                craft ^= 23;
                break;

            case 2:
                craft ^= 58;
                break;

            case 3:
                craft ^= 48;
                break;

            default:
                craft ^= 111;
                break;
        }

        target[i] = craft;
    }


        actualSize = target.length;

        message.append( target , 0, actualSize);

        messages[1] = message.toString().intern();
    }

    source = "".toCharArray();

    { target = source;

    message = new StringBuffer(target.length);

    for( int craftIndex = 0, i = 0, actualSize2 = target.length ; actualSize2 > craftIndex; craftIndex++ )
    {
        craft = target[ i = craftIndex ];

        switch( craftIndex % 5 )
        {
            case 0:
                craft ^= 103;
                break;

            case 1:
                craft ^= 23;
                break;

            case 2:
                craft ^= 58;
                break;

            case 3:
                craft ^= 48;
                break;

            default:
                craft ^= 111;
                break;
        }

        target[i] = craft;
    }


        actualSize = target.length;

        message.append( target , 0, actualSize);

        messages[2] = message.toString().intern();
    }

    source = "".toCharArray();

    { target = source;

    message = new StringBuffer(target.length);

    for( int craftIndex = 0, i = 0, actualSize2 = target.length ; actualSize2 > craftIndex; craftIndex++ )
    {
        craft = target[ i = craftIndex ];

        switch( craftIndex % 5 )
        {
            case 0:
                craft ^= 103;
                break;

            case 1:
                craft ^= 23;
                break;

            case 2:
                craft ^= 58;
                break;

            case 3:
                craft ^= 48;
                break;

            default:
                craft ^= 111;
                break;
        }

        target[i] = craft;
    }


        actualSize = target.length;

        message.append( target , 0, actualSize);

        messages[3] = message.toString().intern();
    }

    source = "".toCharArray();

    { target = source;

    message = new StringBuffer(target.length);

    for( int craftIndex = 0, i = 0, actualSize2 = target.length ; actualSize2 > craftIndex; craftIndex++ )
    {
        craft = target[ i = craftIndex ];

        switch( craftIndex % 5 )
        {
            case 0:
                craft ^= 103;
                break;

            case 1:
                craft ^= 23;
                break;

            case 2:
                craft ^= 58;
                break;

            case 3:
                craft ^= 48;
                break;

            default:
                craft ^= 111;
                break;
        }

        target[i] = craft;
    }


        actualSize = target.length;

        message.append( target , 0, actualSize);

        messages[4] = message.toString().intern();
    }

    source = "".toCharArray();

    { target = source;

    message = new StringBuffer(target.length);

    for( int craftIndex = 0, i = 0, actualSize2 = target.length ; actualSize2 > craftIndex; craftIndex++ )
    {
        craft = target[ i = craftIndex ];

        switch( craftIndex % 5 )
        {
            case 0:
                craft ^= 103;
                break;

            case 1:
                craft ^= 23;
                break;

            case 2:
                craft ^= 58;
                break;

            case 3:
                craft ^= 48;
                break;

            default:
                craft ^= 111;
                break;
        }

        target[i] = craft;
    }


        actualSize = target.length;

        message.append( target , 0, actualSize);

        messages[5] = message.toString().intern();
    }

        Record.messages = messages;
    }

	/**
	 * With this constructor, columns stays null and values empty.
	 */
	Record() {
	}

	/**
	 * Wraps the column list in a new Columns but keeps vals itself rather than a copy.
	 */
	Record(ArrayList cols, ArrayList vals) {
		columns = new Columns(cols);
		this.values = vals;
	}
	public ArrayList getArrayListRow(){
		return values;
	}

	public Record(Columns columns) {
		// Every slot of the new array is null, so the record starts with one NullValue marker per
		// column.
		this(columns,new Object[columns.size()]);
	}

	/**
	 * The values aren't copied here.
	 */
	public Record(Columns columns,ArrayList rec) {
		this.columns = columns;
		this.values = rec;
	}

	/**
	 * Appends to the initially empty values list, replacing each null with the shared NullValue.
	 */
	public Record(Columns columns,Object[] rec) {
		this.columns = columns;
		for(int i=0;i<rec.length;i++)
			this.values.add(rec[i]==null?NullValue.getNullValue():rec[i]);
	}

	/**
	 * ArrayList.clone is shallow, so the new record has its own list but shares the stored
	 * objects; the Columns is cloned as well.
	 */
	public Object clone() {
		ArrayList vals = (ArrayList)this.values.clone();
		return new Record((Columns)columns.clone(),vals);
	}

	/**
	 * Unlike clone, keeps the same Columns object, so changes to the columns show in both records.
	 */
	public Record cloneByValues() {
		ArrayList vals = (ArrayList)this.values.clone();
		return new Record(this.columns,vals);
	}

	//Get the table column
	public Column getColumn(int col) throws SQLEngineException{
        // The bound is checked against values, not columns, so a position is accepted only if a
        // value exists there.
        if (col >= 0 && col < values.size())
			return columns.get(col);
        else
            throw new SQLEngineException(messages[1] + col);
	}

	/**
	 * Return the columns for the record
	 */
	public Columns getRecordColumns() {
		return columns;
	}

	/**
	 * Returns the raw stored objects, so NullValue markers are not turned into null here, unlike
	 * getObject.
	 */
	public Object[] getRecordObjects() {
		Object[] obj = new Object[values.size()];
		for(int i=0;i<obj.length;i++)
			obj[i]=values.get(i);
		return obj;
	}

	/**
	 * Each element goes through getValue, which pairs the object with its column's kind and class.
	 */
	public Value[] getRecordValues() throws SQLEngineException{
		Value[] val = new Value[values.size()];
		for(int i=0;i<val.length;i++)
			val[i]=getValue(i);
		return val;
	}

	// compare with other record
	boolean equalsRow(Record r) throws Exception {
		// Compares the lists element by element; NullValue.equals is true for another marker, so
		// two null cells match.
		return this.values.equals(r.values);
	}

    /**
    * Return value from record joined with the kind and class of its column
    */
    Value getValue(int i) throws SQLEngineException{
        // getObject has already checked the range and turned a NullValue into null before
        // columns.get runs.
        Object o = getObject(i);
        Column column = columns.get(i);
        return new Value(o,column.getKind(),column.getColumnClass());
	}

	/**
	 * Return the object by position within the record. Here also used for wrapping
	 * the NullValue into null - so that end user (programmer who uses SQLRecordSet)
	 * doesn't see the engine's internal representation of null values.
	 */
	public Object getObject(int col) throws SQLEngineException {
		// Example: values [5, NullValue] give 5 for col 0, null for col 1, and an exception for
		// col 2 or -1.
		if (col >= 0 && col < values.size())
		    return (values.get(col) instanceof NullValue)? (null): values.get(col);
        else
            throw new SQLEngineException(messages[1] + col);
	}

	/**
	 * Returns the object by columnName, throws exception if the column cannot be found
	 */
	public Object getObject(String columnName)
		throws SQLEngineException {
		// getColumnPos returns -1 for an unknown name, which picks the exception branch; the other
		// named getters below follow the same pattern.
		int columnPos = getRecordColumns().getColumnPos(columnName);
		if(columnPos != -1)
			return getObject(columnPos);
		else
			throw new SQLEngineException(messages[0] + columnName);
	}

    // return value at the position as int
    public int getInt(int pos) throws SQLEngineException {
        Value o = getValue(pos);
        // The conversion changes o in place before getObject is cast. A null value yields 0, so
        // getInt alone cannot tell null from zero; isNull can.
        o.convertToIntValue();
        return o.isNull() ? 0:((Integer)o.getObject()).intValue();
    }

    // return value with column with the same columnName
    public int getInt(String columnName) throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getInt(pos);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    public long getLong(int pos) throws SQLEngineException {
        Value o = getValue(pos);
        // Same null-to-0 rule as getInt.
        o.convertToLongValue();
        return o.isNull() ? 0:((Long)o.getObject()).longValue();
    }

    public long getLong(String columnName) throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getLong(pos);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    public float getFloat(int pos) throws SQLEngineException {
        Value o = getValue(pos);
        // Null again becomes 0, here as a float.
        o.convertToFloatValue();
        return o.isNull() ? 0:((Float)o.getObject()).floatValue();
    }

    public float getFloat(String columnName) throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getFloat(pos);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    public double getDouble(int pos) throws SQLEngineException {
        Value o = getValue(pos);
        // Null becomes 0.0 after the double conversion.
        o.convertToDoubleValue();
        return o.isNull() ? 0:((Double)o.getObject()).doubleValue();
    }

    public double getDouble(String columnName) throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getDouble(pos);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    public String getString(int pos) throws SQLEngineException {
        // getObject runs twice; a NullValue cell gives null rather than the marker's own text.
        return getObject(pos) == null ? null : getObject(pos).toString();
    }

    public String getString(String columnName) throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getString(pos);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    // return date converted without an explicit format
    public Date getDate(int pos) throws SQLEngineException {
        Value o = getValue(pos);
        o.convertToDateValue();
        // A null value yields null here, not a default date.
        return o.isNull() ? null:(Date)o.getObject();
    }

    public Date getDate(String columnName) throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getDate(pos);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    // return date with format string
    public Date getDate(int pos,String format) throws SQLEngineException {
        Value o = getValue(pos);
        // The format string is passed to Value's date conversion; the null rule is the same.
        o.convertToDateValue(format);
        return o.isNull() ? null:(Date)o.getObject();
    }

    public Date getDate(String columnName,String format)
        throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getDate(pos,format);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    // return date with date formatter
    public Date getDate(int pos,DateFormatter dateFormatter)
        throws SQLEngineException {
        Value o = getValue(pos);
        // Same as the format version, but parsing goes through the given DateFormatter.
        o.convertToDateValue(dateFormatter);
        return o.isNull() ? null:(Date)o.getObject();
    }

    public Date getDate(String columnName,DateFormatter dateFormatter)
        throws SQLEngineException {
        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return getDate(pos,dateFormatter);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

    public boolean isNull(int pos)
        throws SQLEngineException {
        // True for a NullValue cell because getObject maps it to null, and also true if a raw null
        // was stored through a list-taking constructor.
        return getObject(pos) == null;
    }

    public boolean isNull(String columnName) throws SQLEngineException {

        int pos = getRecordColumns().getColumnPos(columnName);
        if(pos != -1)
            return isNull(pos);
        else
            throw new SQLEngineException(messages[0] + columnName);
    }

	//Get the value for particular column
	Value getValue(Column col) throws SQLEngineException{
		Value val = null;
		// Looks up by Column object. Unlike getValue(int), it returns null for a missing column
		// instead of throwing, and it passes the raw stored object to Value without the
		// NullValue-to-null step that getObject(int) does.
		int index = columns.getColumnPos(col);
		if(index!=-1){
			Column column=columns.get(index);
			val=new Value(values.get(index),column.getKind(),column.getColumnClass());
		}
		return val;
	}

	public int getValueCount(){
		return values.size();
	}

	//Get the value for particular column
	Value getValue(String col) throws SQLEngineException{
		// Builds a temporary Column from the name only for the position lookup.
		return getValue(new Column(col));
	}

	//Get the object for particular column
	public Object getObject(Column col)
        throws SQLEngineException{
		Value val = getValue(col);
		// A null Value means the column was not found; messages[5] and messages[4] wrap the column
		// name.
		if (val == null)
			throw new SQLEngineException(messages[5] + col.getName() + messages[4]);
		return val.getObject();
	}
    //Set the object for particular column
    public void setObject(Column col,Object value)
        throws Exception{
		setValue(col,new Value(value));
	}
    //Set the object for particular column
    void setValue(Column col,Value val)
        throws Exception{
		//Find the column and convert a copy of the value to its kind
		int index = columns.getColumnPos(col);
		if(index!=-1){
			Column column=columns.get(index);
			// Converts a clone so the caller's Value keeps its own type; only the converted object
			// is stored, not the Value.
			Value newVal=(Value)val.clone();
			newVal.convertType(column.getKind());
			// Writes in place, so another record given the same list through a constructor sees
			// the change.
			values.set(index,newVal.getObject());
		}
		else
			throw new SQLEngineException(messages[5]
									  + col.getName()
									  + messages[4]);
    }


	/**
	* Row in string format
	*/
	public String toString()
	{
		// messages[3] and messages[2] frame the column listing, and each value follows with a
		// trailing tab.
		String str = messages[3] + getRecordColumns() + messages[2];
		for(int i=0;i<getValueCount();i++)
			try{
				// A value that fails to read is skipped without notice, so the text can have fewer
				// fields than there are columns.
				str += getValue(i).toString() + "\t";
			}catch(SQLEngineException e){}
		return str;
	}
}
