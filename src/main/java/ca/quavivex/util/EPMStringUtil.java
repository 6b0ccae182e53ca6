package ca.quavivex.util;

/**
 * String helpers for building the monitor's XML.
 */
public final class EPMStringUtil 
{
	/**
	 * normalize
	 * Makes a text safe to stand between XML tags
	 * @param str
	 * @return the text with & < > escaped, or "" for null
	 */
	public static String normalize( String str)
	{
		if( str == null )
			return new String("");
		// & must be replaced first, or the &lt; made here would become &amp;lt;.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * parseStringArray
	 * Joins a list of names into one text
	 * @param items
	 * @return the items joined by ",", or "" for null or empty
	 */
	public static String parseStringArray( String[] items)
	{
		String returnString = new String("");
		if( items == null )
			return returnString;
		for ( int i = 0; i < items.length; i++ )
		{
			// A comma goes only between items, so {"bob","carol"} gives "bob,carol".
			if( i > 0 )
				returnString += ",";
			returnString += items[i];
		}
		return returnString;
	}
}
