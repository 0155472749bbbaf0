/*
 * Builds the Cartesian product of two to four lists or arrays as rows of Object.
 * allCombinationsIndexes first lays out every index tuple in nested-loop order, with the last list
 * varying fastest. The four-list allCombinations then maps each tuple back to list elements. The
 * array overloads and shorter overloads only convert arrays with Arrays.asList and pass null for
 * absent lists. The print methods write either form to standard output and take the width from the
 * first row.
 */
package org.drameno.factory;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.ListUtil;

public class AllCombinations extends QAToolsFactory {
	private static Logger logger = Logger.getLogger(AllCombinations.class);


	/**
	 * Formats only rows 1 to 4 wide and prints "null" for any other width; an empty array fails at
	 * indexes[0].
	 */
	public static void print(int[][] indexes) {
		int rows = indexes.length;
		int cols = indexes[0].length;		
		System.out.println("-----------------------------");
		System.out.println("rows: " + rows);
		System.out.println("cols: " + cols);
		for (int i = 0; i < indexes.length; i++) {
			int[] row = indexes[i];
			String s = null;
			s = 1 == cols ? "" + row[0] : s;
			s = 2 == cols ? "" + row[0] + "," + row[1] : s;
			s = 3 == cols ? "" + row[0] + "," + row[1] + "," + row[2] : s;
			s = 4 == cols ? "" + row[0] + "," + row[1] + "," + row[2] + "," + row[3] : s;
			System.out.println(s);
		}
	}

	public static void print(Object[][] combinations) {
		int rows = combinations.length;
		int cols = combinations[0].length;		
		System.out.println("-----------------------------");
		System.out.println("rows: " + rows);
		System.out.println("cols: " + cols);
		for (int i = 0; i < combinations.length; i++) {
			Object[] row = combinations[i];
			String s = ListUtil.getCommaDelimitedStr(Arrays.asList(row));
			System.out.println(s);
		}
	}	
	public static <A,B> Object[][] allCombinations(A[] firstArray, B[] secondArray) {
		return allCombinations(Arrays.asList(firstArray), Arrays.asList(secondArray));
	}
	public static <A,B> Object[][] allCombinations(List<A> first, List<B> second) {
		// allCombinationsIndexes ignores a null third list, so the result has two columns.
		return allCombinations(first, second, null);
	}
	public static <A,B,C> Object[][] allCombinations(A[] firstArray, B[] secondArray, C[] thirdArray) {
		return allCombinations(Arrays.asList(firstArray), Arrays.asList(secondArray), Arrays.asList(thirdArray));
	}
	public static <A,B,C> Object[][] allCombinations(List<A> first, List<B> second, List<C> third) {
		return allCombinations(first, second, third, null);
	}
	public static <A,B,C,D> Object[][] allCombinations(A[] firstArray, B[] secondArray, C[] thirdArray, D[] fourthArray) {
		return allCombinations(Arrays.asList(firstArray), Arrays.asList(secondArray), Arrays.asList(thirdArray), Arrays.asList(fourthArray));
	}	
	/**
	 * Column 0 takes elements of first, column 1 of second, and so on. Columns past the result
	 * width are never reached, so unused lists may stay null.
	 */
	protected static <A,B,C,D> Object[][] allCombinations(List<A> first, List<B> second, List<C> third, List<D> fourth) {
		int[][] indexes = allCombinationsIndexes(first, second, third, fourth);

		int rows = indexes.length;
		int cols = indexes[0].length;		
		
		Object[][] result = new Object[rows][cols];
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				Object o = null;
				o = 0 == col ? first.get(indexes[row][col]) : o;
				o = 1 == col ? second.get(indexes[row][col]) : o;
				o = 2 == col ? third.get(indexes[row][col]) : o;
				o = 3 == col ? fourth.get(indexes[row][col]) : o;
				result[row][col] = o;
			}
		}
		return result;
	}
	/**
	 * first and second must be non-null and non-empty, or a RuntimeException is thrown. third adds
	 * a column only if it is non-empty, and fourth is counted only when third was. Example: sizes
	 * 2, 3, 4 with no fourth give 24 rows of three columns: (0,0,0), (0,0,1), (0,0,2), (0,0,3),
	 * (0,1,0), and so on.
	 */
	protected static <A,B,C,D> int[][] allCombinationsIndexes(List<A> first, List<B> second, List<C> third, List<D> fourth) {
		if (null == first || 0 == first.size() || null == second || 0 == second.size()) {
			throw new RuntimeException("Need at least 2 parameters to create allCombinations");
		}
		int numCols = 2;
		int numRows = (first.size() * second.size());
		if (null != third && 0 < third.size()) {
			numCols++;
			numRows = numRows * third.size();
			if (null != fourth && 0 < fourth.size()) {
				numCols++;
				numRows = numRows * fourth.size();
			}
		}
		
		// i ends at numRows because the loops visit exactly the product of the sizes counted
		// above.
		int[][] result = new int[numRows][numCols];
		int i = 0;
		for (int firstIdx = 0; firstIdx < first.size(); firstIdx++) {
			for (int secondIdx = 0; secondIdx < second.size(); secondIdx++) {
				if (3 <= numCols) {
					for (int thirdIdx = 0; thirdIdx < third.size(); thirdIdx++) {
						if (4 <= numCols) {
							for (int fourthIdx = 0; fourthIdx < fourth.size(); fourthIdx++) {
								result[i][0] = firstIdx;
								result[i][1] = secondIdx;
								result[i][2] = thirdIdx;
								result[i][3] = fourthIdx;
								i++;
							}
						} else {
							result[i][0] = firstIdx;
							result[i][1] = secondIdx;
							result[i][2] = thirdIdx;
							i++;							
						}
					}
				} else {
					result[i][0] = firstIdx;
					result[i][1] = secondIdx;
					i++;
				}
			}
		}
		return result;
	}
}
