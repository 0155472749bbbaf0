package org.drameno.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class ListUtil extends QAToolsUtil
{

	private static long cUniqueLong = System.currentTimeMillis();
	private static String DEFAULT_DELIM = ",";
	
	public static <T>boolean isListNullOrEmpty(List<T> list)
	{
		if ((list != null) && (0 != list.size()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public static <T>boolean isArrayNullOrEmpty(T[] arr)
	{
		if ((arr != null) && (0!=arr.length))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public static <T> String getDelimitedStr(List<T> list, String delim)
	{
		if ((list == null) || (list.size() == 0))
		{
			return null;
		}
		if ((delim == null) || (delim.length() == 0))
		{
			delim = DEFAULT_DELIM;
		}
		String s = "";
		String d = "";
		for(T t : list)
		{
			s += d + t.toString();
			d = delim;
		}
		return s;
	}

	public static <T>String getCommaDelimitedStr(List<T> list)
	{
		return getDelimitedStr(list,",");
	}
	public static <T>String getPipeDelimitedStr(List<T> list)
	{
		return getDelimitedStr(list,"|");
	}
	public static <T>String getSpaceDelimitedStr(List<T> list)
	{
		return getDelimitedStr(list," ");
	}

	
	// pass a list of 1,2,3,4,5
	// returns '1','2','3','4','5'
	public static <T>String getQuotedCommaDelimitedStr(List<T> list)
	{
		String s = getDelimitedStr(list,"','");
		if ((s == null) || (s.length() == 0))
		{
			return null;
		}

		return ("'"+s+"'");
	}
	
	/**
	 * convenience function which removes any duplicate occurances of type <T> items:
	 * @param <T>
	 * @param list
	 * @return null if fail or if all collapsed and no values left
	 */
	public static <T> List<T> removeDups(List<T> list)
	{
		if ((list == null) || (list.size() == 0))
		{
			return null;
		}
	 
		HashSet<T> hashSet = new HashSet<T>(list);
	 
		List<T> list2 = new LinkedList<T>(hashSet);
		if ((list2 == null) || (list2.size() == 0))
		{
			return null;
		}
	 
		return list2;

	}
	

	public static List<String> getListFromPipeDelimitedStr(String str)
	{
		return getListFromDelimitedStr(str, "\\|");
	}

	public static List<String> getListFromCommaDelimitedStr(String str)
	{
		return getListFromDelimitedStr(str, ",");
	}

	public static List<String> getListFromSemicolonDelimitedStr(String str)
	{
		return getListFromDelimitedStr(str, ";");
	}

	public static List<String> getListFromColonDelimitedStr(String str)
	{
		return getListFromDelimitedStr(str, ":");
	}
	// had to mask the "."
	public static List<String> getListFromDotDelimitedStr(String str)
	{
		return getListFromDelimitedStr(str, "\\.");
	}

	/**
	 * returns a list of strings from a delimited string
	 * @param str the delimited string
	 * @param delim the delimitor
	 * @return null if failed
	 */
	public static List<String> getListFromDelimitedStr(String str, String delim)
	{
		if (StringUtil.isStrNullOrEmpty(str))
		{
			return null;
		}
		if (StringUtil.isStrNullOrEmpty(delim))
		{
			return null;
		}
				
		String lines[] = smartSplit(str, delim);
		if ((lines == null) || (lines.length == 0))
		{
			return null;
		}
		
		List<String> mResults = new ArrayList<String>();
		for (int i=0; i<lines.length; i++)
		{
			mResults.add(lines[i]);
		}
		
		return mResults;
	}
	 /**
    *
    * Splits the string with String.split(), using delim as a regular expression.
    * @param  str  string to be split
    * @param  delim String specifying delimiter
    * @return array of strings, or null if str or delim is null or empty
    */
   private static String[] smartSplit(String str, String delim)
   {
	    if (StringUtil.isStrNullOrEmpty(str))
		{
			return null;
		}
 	    if (StringUtil.isStrNullOrEmpty(delim))
		{
			return null;
		}

 	    return( str.split(delim));
    }

	// removes the leading and trailing null or empty entries
	public static List<String> trim(List<String> list)
	{
		if ((list == null) || (list.size() == 0))
		{
			return null;
		}
	 
		List<String> newlist = new ArrayList<String>(list);
	 
		String s;
	
		while (newlist.size() > 0)
		{
			s = newlist.get(0);
			if ((s == null) || (s.length() == 0))
			{
				newlist.remove(0);
			}
			else
			{
				break;
			}

		}
		
		for(int i=newlist.size(); i > 0; i--)
		{
			s = newlist.get(i-1);
			if ((s == null) || (s.length() == 0))
			{
				newlist.remove(i-1);
			}
			else
			{
				break;
			}

		}
	 
		if ((newlist == null) || (newlist.size() == 0))
		{
			return null;
		}
	 
		return newlist;

	}

	public static <T> List<T> head(List<T> list)
	{
		return head(list, 10);
	}
	
	public static <T> List<T> head(List<T> list, int num)
	{
		int size = 0;
		if ((list != null) && (0 < list.size()))
		{
			size = list.size();
		}
		if (num < size)
		{
			size = num;
		}
		if (size == 0)
		{
			return null;
		}		
		List<T> newList = new ArrayList<T>();
		for ( int i = 0; i < size; i++)
		{
			newList.add(list.get(i));
		}
		
		return newList;
	}

	public static <T> List<T> tail(List<T> list)
	{
		return tail(list, 10);
	}
	
//	Returns the last N rows from a list
	public static <T> List<T> tail(List<T> list, int num)
	{
		if ((isListNullOrEmpty(list)) || (0 == num))
		{
			return null;
		}
		
		int mListSize = list.size();
		int mStartIdx = 0; 
		if (num > mListSize)
		{
			return list;
		}
		
		List<T> mNewList = new ArrayList<T>();
		mStartIdx = mListSize - num;
		for ( int i=mStartIdx; i < mListSize; i++)
		{
			mNewList.add(list.get(i));
		}
		return mNewList;
	}
	
	public static <T> T getRandom(List<T> list)
	{
		 return getRandoms(list, 1).get(0);
	}

	public static <T> List<T> getRandoms(List<T> list, int num)
	{
		int[] indexes = IntUtil.getRandomInts(num, list.size());
		List<T> objs = new LinkedList<T>();
		for (int i=0; i<indexes.length; i++)
		{
			objs.add(list.get(indexes[i]));
		}
		return objs;
	}
	
}
