/*
 * Builds rows of indexes until every pair of values from any two columns has appeared together in
 * some row, or until the row count reaches the full product of the list sizes. Twelve maps, one
 * for each ordered pair of columns, map every index of one column to the indexes of the other
 * column not yet paired with it. Each pass fills a row column by column through pickIndex, then
 * remove deletes that row's pairs from all twelve maps. Some choices are random, through ListUtil
 * and IntUtil. The buffer is finally trimmed to the rows written.
 */
package org.drameno.factory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.drameno.util.IntUtil;
import org.drameno.util.ListUtil;

public class AllPairsHelper extends QAToolsFactory {
	private static Logger logger = Logger.getLogger(AllPairsHelper.class);

	protected static <A,B,C,D> int[][] allPairsIndexes(List<A> first, List<B> second, List<C> third, List<D> fourth) {
		if (null == first || 0 == first.size() || null == second || 0 == second.size() || null == third || 0 == third.size()) {
			throw new RuntimeException("Need at least 3 parameters to create allPairs");
		}
		// Each map xy sends every index of x to all indexes of y. For example, two firsts and
		// three seconds give ab = {0:[0,1,2], 1:[0,1,2]}. Maps involving a null fourth come back
		// null and count as exhausted.
		Map<Integer,List<Integer>> ab = indexesToMap(first, second);
		Map<Integer,List<Integer>> ac = indexesToMap(first, third);
		Map<Integer,List<Integer>> ad = indexesToMap(first, fourth);
		Map<Integer,List<Integer>> ba = indexesToMap(second, first);
		Map<Integer,List<Integer>> bc = indexesToMap(second, third);		
		Map<Integer,List<Integer>> bd = indexesToMap(second, fourth);
		Map<Integer,List<Integer>> ca = indexesToMap(third, first);
		Map<Integer,List<Integer>> cb = indexesToMap(third, second);		
		Map<Integer,List<Integer>> cd = indexesToMap(third, fourth);
		Map<Integer,List<Integer>> da = indexesToMap(fourth, first);
		Map<Integer,List<Integer>> db = indexesToMap(fourth, second);		
		Map<Integer,List<Integer>> dc = indexesToMap(fourth, third);
		
		
		// A non-null but empty fourth also gives three columns. Its ad, bd and cd maps then hold
		// keys with empty lists, which remove deletes key by key, while da, db and dc start out
		// empty.
		int cols = null != fourth && 0 != fourth.size() ? 4 : 3;
		
		// maxRows is the full product; for example, sizes 2, 2, 2 give 8. It sizes the buffer and
		// caps the loop.
		int maxRows = (first.size() * second.size() * third.size());
		maxRows = 3 == cols ? maxRows : maxRows * fourth.size();
		int[][] indexes = new int[maxRows][cols];
		logger.info("cols = " + cols);
		logger.info("maxRows = " + maxRows);		
		
		
		int actualRows = 0;
		// The maxRows cap keeps the loop finite even if a pass covers no new pair. numActiveMaps
		// also logs every map on each pass.
		while (0 < numActiveMaps(ab, ac, ad, ba, bc, bd, ca, cb, cd, da, db, dc) && actualRows < maxRows) {
			int[] vals = null;
			
			// -1 marks a column not yet chosen for this row. pickIndex only fills columns still at -1.
			int aIndex = -1;
			int bIndex = -1; 
			int cIndex = -1;
			int dIndex = -1;
			
			// All four indexes start at -1. So for the first column, pickIndex takes a key from
			// ab, ac or ad and seeds b, c and d from that key's uncovered lists.
			vals = pickIndex(aIndex, bIndex, cIndex, dIndex, "a", "b", "c", "d", ab, ac, ad, ba, ca, da, first);
			aIndex = vals[0];
			bIndex = vals[1]; 
			cIndex = vals[2];
			dIndex = vals[3];
			
			// pickIndex returns values in its argument order, so here vals[0] is b and vals[1] is
			// a. A column already set by an earlier call is left unchanged.
			vals = pickIndex(bIndex, aIndex, cIndex, dIndex, "b", "a", "c", "d", ba, bc, bd, ab, cb, db, second);
			aIndex = vals[1];
			bIndex = vals[0];
			cIndex = vals[2];
			dIndex = vals[3];
			
			vals = pickIndex(cIndex, aIndex, bIndex, dIndex, "c", "a", "b", "d", ca, cb, cd, ac, bc, dc, third);			
			aIndex = vals[1];
			bIndex = vals[2];
			cIndex = vals[0];
			dIndex = vals[3];
			
			vals = pickIndex(dIndex, aIndex, bIndex, cIndex, "d", "a", "b", "c", da, db, dc, ad, bd, cd, fourth);
			aIndex = vals[1];
			bIndex = vals[2];
			cIndex = vals[3];
			dIndex = vals[0];
			
			// Both directions of each pair are removed, because pickIndex seeds from x-to-y maps
			// and matches through y-to-x maps. A -1 index is never found in any list, so nothing
			// is removed for it.
			remove(ab, aIndex, bIndex, "a", "b"); 
			remove(ac, aIndex, cIndex, "a", "c"); 
			remove(ad, aIndex, dIndex, "a", "d");
			
			remove(ba, bIndex, aIndex, "b", "a");
			remove(bc, bIndex, cIndex, "b", "c");
			remove(bd, bIndex, dIndex, "b", "d");
			
			remove(ca, cIndex, aIndex, "c", "a");
			remove(cb, cIndex, bIndex, "c", "b");
			remove(cd, cIndex, dIndex, "c", "d");
			
			remove(da, dIndex, aIndex, "d", "a");
			remove(db, dIndex, bIndex, "d", "b");
			remove(dc, dIndex, cIndex, "d", "c");
			
			int[] bRow = new int[cols];
			String abcd = "";
			// Only the first cols indexes go into the row, so the -1 of an absent fourth column is
			// dropped.
			if (1 <= cols) { bRow[0] = aIndex; abcd += aIndex + ","; } 
			if (2 <= cols) { bRow[1] = bIndex; abcd += bIndex + ","; }
			if (3 <= cols) { bRow[2] = cIndex; abcd += cIndex + ","; }
			if (4 <= cols) { bRow[3] = dIndex; abcd += dIndex + ","; }
			logger.info("New row: " + actualRows + " = " + abcd);
						
			
			indexes[actualRows] = bRow;
			// The results are discarded. Each get throws if its index is -1 or past the end of the
			// list, so an incomplete row stops the build here.
			if (null != first)  { first.get(aIndex); }
			if (null != second) { second.get(bIndex); }
			if (null != third)  { third.get(cIndex); }
			if (null != fourth && 4 == cols) { fourth.get(dIndex); }
			actualRows++;
			logger.info("actualRows = " + actualRows);
		}
		// Keeps only the rows actually written out of the maxRows slots.
		return removeEmptyRows(actualRows, indexes);
	}

	/**
	 * Any exception, such as one from a null list, is caught and gives a null map. Later code
	 * treats a null map as an absent or exhausted column.
	 */
	private static <A,B> Map<Integer,List<Integer>> indexesToMap(List<A> from, List<B> to) {
		Map<Integer,List<Integer>> map = null;
		try {
			map = new HashMap<Integer,List<Integer>>();
			for (int i = 0; i < from.size(); i++) {
				List<Integer> l = new LinkedList<Integer>();
				for (int j = 0; j < to.size(); j++) {
					l.add(j);
				}
				map.put(i, l);
			}
			return map;
		} catch (Exception ex) {
		}
		return null;
	}
	/**
	 * Counts the maps that are non-null and non-empty. The active and inactive strings and the
	 * printMap calls only feed the log.
	 */
	private static int numActiveMaps(Map<Integer,List<Integer>> ab, Map<Integer,List<Integer>> ac, Map<Integer,List<Integer>> ad, 							 
									 Map<Integer,List<Integer>> ba,Map<Integer,List<Integer>> bc, Map<Integer,List<Integer>> bd, 
									 Map<Integer,List<Integer>> ca, Map<Integer,List<Integer>> cb, Map<Integer,List<Integer>> cd, 
									 Map<Integer,List<Integer>> da, Map<Integer,List<Integer>> db, Map<Integer,List<Integer>> dc) {
		int num = 0;
		String active = "";
		String inactive = "";
		
		num = null != ab && 0 != ab.size() ? num + 1 : num;
		num = null != ac && 0 != ac.size() ? num + 1 : num;
		num = null != ad && 0 != ad.size() ? num + 1 : num;
		num = null != ba && 0 != ba.size() ? num + 1 : num;
		num = null != bc && 0 != bc.size() ? num + 1 : num;
		num = null != bd && 0 != bd.size() ? num + 1 : num;
		num = null != ca && 0 != ca.size() ? num + 1 : num;
		num = null != cb && 0 != cb.size() ? num + 1 : num;
		num = null != cd && 0 != cd.size() ? num + 1 : num;
		num = null != da && 0 != da.size() ? num + 1 : num;
		num = null != db && 0 != db.size() ? num + 1 : num;
		num = null != dc && 0 != dc.size() ? num + 1 : num;

		active   = null != ab && 0 != ab.size() ? active + "ab," : active;
		active   = null != ac && 0 != ac.size() ? active + "ac," : active;
		active   = null != ad && 0 != ad.size() ? active + "ad," : active;
		active   = null != ba && 0 != ba.size() ? active + "ba," : active;
		active   = null != bc && 0 != bc.size() ? active + "bc," : active;
		active   = null != bd && 0 != bd.size() ? active + "bd," : active;
		active   = null != ca && 0 != ca.size() ? active + "ca," : active;
		active   = null != cb && 0 != cb.size() ? active + "cb," : active;
		active   = null != cd && 0 != cd.size() ? active + "cd," : active;
		active   = null != da && 0 != da.size() ? active + "da," : active;
		active   = null != db && 0 != db.size() ? active + "db," : active;
		active   = null != dc && 0 != dc.size() ? active + "dc," : active;
		
		inactive = null != ab && 0 != ab.size() ? inactive : inactive + "ab,";
		inactive = null != ac && 0 != ac.size() ? inactive : inactive + "ac,";
		inactive = null != ad && 0 != ad.size() ? inactive : inactive + "ad,";
		inactive = null != ba && 0 != ba.size() ? inactive : inactive + "ba,";
		inactive = null != bc && 0 != bc.size() ? inactive : inactive + "bc,";
		inactive = null != bd && 0 != bd.size() ? inactive : inactive + "bd,";		
		inactive = null != ca && 0 != ca.size() ? inactive : inactive + "ca,";
		inactive = null != cb && 0 != cb.size() ? inactive : inactive + "cb,";
		inactive = null != cd && 0 != cd.size() ? inactive : inactive + "cd,";
		inactive = null != da && 0 != da.size() ? inactive : inactive + "da,";
		inactive = null != db && 0 != db.size() ? inactive : inactive + "db,";		
		inactive = null != dc && 0 != dc.size() ? inactive : inactive + "dc,";

		logger.info("numActiveMaps = " + num);
		logger.info("active = " + active);
		logger.info("inactive = " + inactive);
		
		printMap("ab", ab);
		printMap("ac", ac);
		printMap("ad", ad);
		printMap("ba", ba);
		printMap("bc", bc);
		printMap("bd", bd);		
		printMap("ca", ca);
		printMap("cb", cb);
		printMap("cd", cd);
		printMap("da", da);
		printMap("db", db);		
		printMap("dc", dc);
		return num;
	}
	/**
	 * Chooses the index for the column passed first, called a here, but only when it is still -1.
	 * It first tries to match an already chosen b, c or d through the map from that column back to
	 * a. If none matches, it takes a key of a from ab, ac or ad and fills any still-unset column
	 * from that key's uncovered values. If those maps are all exhausted, it draws a random index
	 * instead.
	 */
	private static <A> int[] pickIndex(int aIndex, int bIndex, int cIndex, int dIndex, 
								   String aName, String bName, String cName, String dName,
								   Map<Integer,List<Integer>> ab, Map<Integer,List<Integer>> ac, Map<Integer,List<Integer>> ad, 
								   Map<Integer,List<Integer>> ba, Map<Integer,List<Integer>> ca, Map<Integer,List<Integer>> da, 
								   List<A> items) {
		// A null or empty item list marks an unused column, and all indexes come back unchanged.
		if (null == items || 0 == items.size()) { return new int[] {aIndex, bIndex, cIndex, dIndex}; }
		if (-1 == aIndex) {
			// Matching tries b, then c, then d. The first chosen column whose map still has a key
			// for it wins.
			if (-1 != bIndex && null != ba && null != ba.get(bIndex) ) {
				aIndex = getRandomValue(bIndex, ba);
				logger.info("Matching (" + aName + ":" + aIndex + ") with (" + bName + ":" + bIndex + ")");
			} else if (-1 != cIndex && null != ca && null != ca.get(cIndex) ) {
				aIndex = getRandomValue(cIndex, ca);
				logger.info("Matching (" + aName + ":" + aIndex + ") with (" + cName + ":" + cIndex + ")");
			} else if (-1 != dIndex && null != da && null != da.get(dIndex) ) {
				aIndex = getRandomValue(dIndex, da);
				logger.info("Matching (" + aName + ":" + aIndex + ") with (" + dName + ":" + dIndex + ")");
			} else {
				// getBestKey returns -1 only when ab, ac and ad are all null or empty.
				int best = getBestKey(ab, ac, ad);
				logger.info("best key = " + best);
					
				if (-1 == best) {
					aIndex = IntUtil.getRandomInt(items.size());
					logger.info("Random " + aName + ":" + aIndex);					
				} else {
					logger.info("Best " + aName + ":" + best);
					aIndex = best;					
					int[] vals = getRandomValues(aIndex, ab, ac, ad);
					int tmpb = vals[0]; //b
					int tmpc = vals[1]; //c
					int tmpd = vals[2]; //d
					// A seeded value fills a column only if the column is still -1 and the key had
					// an uncovered value left.
					if (-1 == bIndex && -1 != tmpb) { logger.info("New " + bName + " = " + tmpb); bIndex = tmpb; }
					if (-1 == cIndex && -1 != tmpc) { logger.info("New " + cName + " = " + tmpc); cIndex = tmpc; }
					if (-1 == dIndex && -1 != tmpd) { logger.info("New " + dName + " = " + tmpd); dIndex = tmpd; }
				}
			}
		}
		return new int[] {aIndex, bIndex, cIndex, dIndex} ;
	}
	/**
	 * Picks a value from the key's remaining list through ListUtil.getRandom. It returns -1 when
	 * the key, the map or the list is missing, or the list is empty. The value stays in the list
	 * until remove drops it.
	 */
	private static int getRandomValue(Integer key, Map<Integer,List<Integer>> map) {
		int val = -1;
		if (null != key && null != map && null != map.get(key) && 0 < map.get(key).size()) {
			return ListUtil.getRandom(map.get(key));
		}
		return val;
	}
	/**
	 * Slot 0 comes from the first map, slot 1 from the second and slot 2 from the third; each is
	 * -1 when its map has nothing for the key.
	 */
	private static int[] getRandomValues(Integer key, Map<Integer,List<Integer>> map, Map<Integer,List<Integer>> secondMap, Map<Integer,List<Integer>> thirdMap) {
		int[] vals = new int[3];
		vals[0] = getRandomValue(key, map);
		vals[1] = getRandomValue(key, secondMap);
		vals[2] = getRandomValue(key, thirdMap);
		return vals;
	}
	/**
	 * Deletes one occurrence of value from the key's list, then drops the key once its list is
	 * empty or absent. So numActiveMaps sees a map as empty only after every key has gone. Any
	 * null argument leaves the map untouched.
	 */
	private static void remove(Map<Integer,List<Integer>> map, Integer key, Integer value, String firstName, String secondName) {
		if  (null == map || null == key || null == value) {
			return;
		}
		
		List<Integer> list = map.get(key);
		if (null != list && 0 < list.size()) {
			int i = list.indexOf(value);
			if (0 <= i) {
				printMap("Before: " + firstName + secondName, map);
				// indexOf gives a position, and remove(int) deletes by that position rather than
				// by the Integer value.
				list.remove(i);
				logger.info("Removing k/v (" + key + "/" + value + ") from '" + firstName + secondName + "' map.");
			}
		}
		if (null == list || 0 == list.size()) {
			map.remove(key);
			logger.info(firstName + secondName + " map has no more entries for key: " + key);
		}
		printMap("After: " + firstName + secondName, map);
		if (0 == map.size()) {
			map = null;
			logger.info(key + " was the last key in map '" + firstName + secondName + "'");

		}
	}

	/**
	 * Returns the first key the keySet iterator yields from the first map, in argument order, that
	 * is non-null and non-empty, or -1 if there is none. HashMap iteration order decides which key
	 * that is.
	 */
	private static int getBestKey(Map<Integer,List<Integer>> map, Map<Integer,List<Integer>> secondMap, Map<Integer,List<Integer>> thirdMap) {
		int best = -1;
		
		if (null != map && 0 < map.size()) {
			for (Integer key : map.keySet()) {
				return key;
			}
		}
		
		if (null != secondMap && 0 < secondMap.size()) {
			for (Integer key : secondMap.keySet()) {
				return key;
			}
		}
		if (null != thirdMap && 0 < thirdMap.size()) {
			for (Integer key : thirdMap.keySet()) {
				return key;
			}
		}
		return best;
	}

	/**
	 * Copies row references, not row contents, into an array of exactly actualRows rows. cols is
	 * read from indexes[0], which exists because maxRows is at least 1.
	 */
	private static int[][] removeEmptyRows(int actualRows, int[][] indexes) {
		int cols = indexes[0].length;
		int[][] newIndexes = new int[actualRows][cols];
		for (int row = 0; row < actualRows; row++) {
			newIndexes[row] = indexes[row];
		}
		return newIndexes;
	}
	/**
	 * Logs one line with the map name and each key with its remaining list. Null or empty maps are
	 * skipped.
	 */
	private static void printMap(String mapname, Map<Integer,List<Integer>> map) {
		if (null == map || 0 == map.size()) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(mapname);
		for (Integer i : map.keySet()) {
			List<Integer> list = map.get(i);
			sb.append("\t" + i + "->" + ListUtil.getCommaDelimitedStr(list) + ",");
		}
		logger.info(sb.toString());
	}	
}
