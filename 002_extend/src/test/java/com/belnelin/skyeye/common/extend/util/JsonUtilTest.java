/*
 * Tests JsonUtil's Jackson-based conversions. Dates are written as "yyyy-MM-dd HH:mm:ss" text and
 * read back to the same instant, and unknown properties are ignored when parsing. Lists and
 * TypeReference generics are built as requested. Malformed or mismatched input is turned into a
 * ServiceException whose message begins with the offending text.
 */
package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnelin.skyeye.common.extend.exception.ServiceException;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonUtilTest {

	/**
	 * The public fields let Jackson bind the class without getters or setters.
	 */
	public static class Item {
		public String name;
		public Date at;
	}

	@Test
	void datesRoundTripAsText() throws Exception {
		Item item = new Item();
		item.name = "a";
		item.at = DateUtil.toDate(20261218, 93000);
		String json = JsonUtil.toString(item);
		assertTrue(json.contains("\"at\":\"2026-12-18 09:30:00\""), json);

		// An extra "unknown" property is inserted to show that it doesn't stop parsing.
		Item back = JsonUtil.parse(json.replace("{", "{\"unknown\":1,"), Item.class);
		assertEquals(item.at, back.at);
		// A null input gives null rather than the text "null".
		assertNull(JsonUtil.toString(null));
	}

	@Test
	void listsAndGenericTypesAreBuiltAsAsked() {
		List<Item> items = JsonUtil.parseList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);
		assertEquals("b", items.get(1).name);
		Map<String, List<Integer>> map = JsonUtil.parse("{\"k\":[1,2]}", new TypeReference<Map<String, List<Integer>>>() {
		});
		assertEquals(2, map.get("k").get(1));
	}

	@Test
	void badJsonGivesAServiceException() {
		ServiceException ex = assertThrows(ServiceException.class, () -> JsonUtil.parse("{bad", Item.class));
		assertTrue(ex.getMessage().startsWith("解析json字符串错误：{bad"));
		// An object where a list is expected also counts as bad input.
		assertThrows(ServiceException.class, () -> JsonUtil.parseList("{}", Item.class));
		assertThrows(ServiceException.class, () -> JsonUtil.parse("[", new TypeReference<List<Item>>() {
		}));
	}
}
