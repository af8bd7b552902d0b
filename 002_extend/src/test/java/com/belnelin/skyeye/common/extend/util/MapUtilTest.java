/*
 * Tests MapUtil's helpers, which create inner maps, lists and sets on demand while adding a value,
 * so the caller never checks for a missing key first. The list variants keep repeated values,
 * while the set variants collapse them. containsSetValue answers false for a key that was never
 * added. sumInt adds to the stored number, starting from the given value when the key is new.
 */
package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MapUtilTest {

	@Test
	void nestedPutsKeepListDuplicatesAndCollapseSetDuplicates() {
		Map<String, Map<String, List<Integer>>> lists = new HashMap<>();
		MapUtil.putMapList(lists, "a", "b", 1);
		MapUtil.putMapList(lists, "a", "b", 1);
		MapUtil.putMapList(lists, "a", "c", 2);
		// Adding 1 twice under a/b keeps both copies, while a/c gets its own list in the same
		// inner map.
		assertEquals(Arrays.asList(1, 1), lists.get("a").get("b"));
		assertEquals(Collections.singletonList(2), lists.get("a").get("c"));

		Map<String, Map<String, Set<Integer>>> sets = new HashMap<>();
		MapUtil.putMapSet(sets, "a", "b", 1);
		MapUtil.putMapSet(sets, "a", "b", 1);
		MapUtil.putMapSet(sets, "a", "c", 2);
		// The same two adds into sets leave just one element.
		assertEquals(Collections.singleton(1), sets.get("a").get("b"));
		assertEquals(Collections.singleton(2), sets.get("a").get("c"));

		Map<String, List<String>> list = new HashMap<>();
		MapUtil.putList(list, "k", "v");
		MapUtil.putList(list, "k", "v");
		assertEquals(Arrays.asList("v", "v"), list.get("k"));
	}

	@Test
	void containsSetValueLooksInsideTheKeysSet() {
		Map<String, Set<String>> map = new HashMap<>();
		MapUtil.putSet(map, "k", "v");
		MapUtil.putSet(map, "k", "w");
		assertTrue(MapUtil.containsSetValue(map, "k", "w"));
		assertFalse(MapUtil.containsSetValue(map, "k", "x"));
		// A key that was never added must give false instead of failing on a missing set.
		assertFalse(MapUtil.containsSetValue(map, "missing", "v"));
	}

	@Test
	void sumsAddToTheStoredValue() {
		Map<String, Integer> flat = new HashMap<>();
		MapUtil.sumInt(flat, "k", 2);
		MapUtil.sumInt(flat, "k", 3);
		// Adding 2 and then 3 under the same key gives 5; the nested form below sums per inner
		// key.
		assertEquals(5, flat.get("k"));

		Map<String, Map<String, Integer>> nested = new HashMap<>();
		MapUtil.sumInt(nested, "a", "b", 2);
		MapUtil.sumInt(nested, "a", "b", 3);
		MapUtil.sumInt(nested, "a", "c", 4);
		assertEquals(5, nested.get("a").get("b"));
		assertEquals(4, nested.get("a").get("c"));
	}
}
