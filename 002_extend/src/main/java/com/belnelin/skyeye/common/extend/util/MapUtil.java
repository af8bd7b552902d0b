/*
 * Helpers that grow nested maps of lists, sets and integer counters in place, creating each
 * missing level on first use. Inner maps are HashMap, lists are ArrayList and sets are HashSet.
 * Presence is tested with containsKey, so every stored key must map to a non-null value, because a
 * key mapped to null counts as present.
 */
package com.belnelin.skyeye.common.extend.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MapUtil Map的扩展方法
 */
public class MapUtil {

	/**
	 * 往Map<String, Map<String, List<T>>>集合中追加元素.
	 * 
	 * @param map
	 *            集合
	 * @param key1
	 * @param key2
	 * @param value
	 */
	public static <T> void putMapList(Map<String, Map<String, List<T>>> map, String key1, String key2, T value) {
		// Example: putMapList(m, "a", "x", 1) called twice on an empty map gives {"a": {"x": [1,
		// 1]}}; lists keep duplicates.
		if (map.containsKey(key1)) {
			Map<String, List<T>> map2 = map.get(key1);
			List<T> list = map2.containsKey(key2) ? map2.get(key2) : new ArrayList<>();
			if (!map2.containsKey(key2)) {
				map2.put(key2, list);
			}
			list.add(value);
		} else {
			Map<String, List<T>> map2 = new HashMap<>();
			map.put(key1, map2);
			List<T> list = new ArrayList<>();
			list.add(value);
			map2.put(key2, list);
		}
	}

	/**
	 * 往Map<String, Map<String, Set<T>>>集合中追加元素.
	 * 
	 * @param map
	 *            集合
	 * @param key1
	 * @param key2
	 * @param value
	 */
	public static <T> void putMapSet(Map<String, Map<String, Set<T>>> map, String key1, String key2, T value) {
		if (map.containsKey(key1)) {
			Map<String, Set<T>> map2 = map.get(key1);
			// The set keeps one copy of equal values, so adding 1 twice leaves {"a": {"x": [1]}}.
			Set<T> set = map2.containsKey(key2) ? map2.get(key2) : new HashSet<>();
			if (!map2.containsKey(key2)) {
				map2.put(key2, set);
			}
			set.add(value);
		} else {
			Map<String, Set<T>> map2 = new HashMap<>();
			map.put(key1, map2);
			Set<T> set = new HashSet<>();
			set.add(value);
			map2.put(key2, set);
		}
	}

	/**
	 * 累加数值.
	 * 
	 * @param map
	 */
	public static void sumInt(Map<String, Integer> map, String key, int value) {
		// Example: with {"a": 2}, sumInt(map, "a", 3) gives {"a": 5}, and a missing key starts at
		// the given value. The int sum wraps on overflow.
		if (map.containsKey(key)) {
			int current = map.get(key);
			map.put(key, current + value);
		} else {
			map.put(key, value);
		}
	}

	/**
	 * 累加数值.
	 * 
	 * @param map
	 */
	public static void sumInt(Map<String, Map<String, Integer>> map, String key1, String key2, int value) {
		if (map.containsKey(key1)) {
			Map<String, Integer> map2 = map.get(key1);
			// A missing inner key counts as 0 before adding.
			int current = map2.containsKey(key2) ? map2.get(key2) : 0;
			map2.put(key2, current + value);
		} else {
			Map<String, Integer> map2 = new HashMap<>();
			map.put(key1, map2);
			map2.put(key2, value);
		}
	}

	/**
	 * 往Map<String, List<T>> 集合中追加元素.
	 * 
	 * @param map
	 *            集合
	 * @param key
	 * @param value
	 */
	public static <T> void putList(Map<String, List<T>> map, String key, T value) {
		// The list is registered in the map before value is added, so the caller's map holds the
		// same list that receives it.
		List<T> list = map.containsKey(key) ? map.get(key) : new ArrayList<>();
		if (!map.containsKey(key)) {
			map.put(key, list);
		}
		list.add(value);
	}

	/**
	 * 往Map<String, Set<T>> 集合中追加Value，key不存在则新生成一个
	 * 
	 * @param map
	 * @param key
	 * @param value
	 */
	public static <T> void putSet(Map<String, Set<T>> map, String key, T value) {
		Set<T> collection = map.containsKey(key) ? map.get(key) : new HashSet<>();
		if (!map.containsKey(key)) {
			map.put(key, collection);
		}
		collection.add(value);
	}

	/**
	 * 判断map中的集合是否包含值
	 * 
	 * @param map
	 * @param key
	 * @param value
	 */
	public static <T> boolean containsSetValue(Map<String, Set<T>> map, String key, T value) {
		// Returns false both for a missing key and for a key mapped to null.
		if (!map.containsKey(key)) {
			return false;
		}

		Set<T> set = map.get(key);
		return set != null && set.contains(value);
	}

}
