/*
 * Singleton marker that stands for SQL NULL inside row value lists. equals returns true for null
 * or any NullValue, and hashCode is the constant 0, which agrees with that equality.
 */
package com.syroZo;

import java.io.Serializable;

 public class NullValue implements Serializable{

 	
 	private static NullValue instance = new NullValue();

	/**
	 * Text returned by toString, built once when the class loads.
	 */
	private static String text;
 	
	static
	{
		StringBuffer message = new StringBuffer(17);

		char craft;

		char[] source = "".toCharArray();

		char[] target = source;

		int actualSize = target.length;

		int ii;

		for( int i = 0; actualSize > i; i++ )
		{
			craft = target[ ii = i ];

			switch( i % 5 )
			{
				case 0:
					craft ^= 102;
					break;

				case 1:
					craft ^= 'o';
					break;

				case 2:
					craft ^= '1';
					break;

				case 3:
					craft ^= 'h';
					break;

				default:
					craft ^= 18;
					break;
			}

			target[ii] = craft;
		}

		message.append( target , 0, actualSize);

		NullValue.text = message.toString().intern();
	}


	/**
	 * Private, so getNullValue hands out the one shared instance.
	 */
	private NullValue(){
 		
 	}

 	public static NullValue getNullValue(){
 		return instance;
 	}

	public String toString()
	{
		return text;
	}

 	public int hashCode(){
 		return 0;
 	}


 	public boolean equals(Object obj){
 		if ( obj == null || (obj instanceof NullValue) )
 			return true;

 		return false;
 	}
}
