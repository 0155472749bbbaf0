/*
 * Builds pairwise test rows from three or four lists or arrays. AllPairsHelper chooses the index
 * rows, and each index is then replaced by the element at that position in its list. The print
 * methods reuse the AllCombinations output format.
 */
package org.drameno.factory;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class AllPairs extends QAToolsFactory {
	private static Logger logger = Logger.getLogger(AllPairs.class);


	public static void print(int[][] indexes) {
		AllCombinations.print(indexes);
	}

	public static void print(Object[][] rows) {
		AllCombinations.print(rows);
	}
	public static <A,B,C> Object[][] allPairs(A[] firstArray, B[] secondArray, C[] thirdArray) {
		return allPairs(Arrays.asList(firstArray), Arrays.asList(secondArray), Arrays.asList(thirdArray));
	}
	public static <A,B,C> Object[][] allPairs(List<A> first, List<B> second, List<C> third) {
		// With a null fourth list the helper makes three-column rows, so fourth is never read
		// below.
		return allPairs(first, second, third, null);
	}
	public static <A,B,C,D> Object[][] allPairs(A[] firstArray, B[] secondArray, C[] thirdArray, D[] fourthArray) {
		return allPairs(Arrays.asList(firstArray), Arrays.asList(secondArray), Arrays.asList(thirdArray), Arrays.asList(fourthArray));
	}		
	public static <A,B,C,D> Object[][] allPairs(List<A> first, List<B> second, List<C> third, List<D> fourth) {
		int[][] indexes = AllPairsHelper.allPairsIndexes(first, second, third, fourth);

		int rows = indexes.length;
		// The width comes from the first row. The helper always returns at least one row, because
		// its three required lists are non-empty and so ab starts non-empty.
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
}
