/*
 * JSON conversion over one shared public ObjectMapper, configured once in the static block. parse
 * and parseList wrap Jackson's checked JsonProcessingException in a ServiceException with the
 * input text in the message. parseEx leaves that exception to the caller, and toString maps null
 * to null. Any change made to objectMapper elsewhere applies to every call here.
 */
package com.belnelin.skyeye.common.extend.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belnelin.skyeye.common.extend.exception.ServiceException;

import java.util.List;

public class JsonUtil {

	public static ObjectMapper objectMapper = new ObjectMapper();
	static {
		// Unknown JSON properties are skipped instead of failing the read, and Date values use the
		// DF_1 pattern "yyyy-MM-dd HH:mm:ss".
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		objectMapper.setDateFormat(DateUtil.DF_1);
	}

	/**
	 * 解析 JSON 字符串
	 * 
	 * @param content
	 * @param clazz
	 * @return
	 */
	public static <T> T parse(String content, Class<T> clazz) {
		try {
			// Delegates to parseEx, so both entry points read the same way and differ only in how
			// a failure surfaces.
			return JsonUtil.parseEx(content, clazz);
		} catch (JsonProcessingException e) {
			throw new ServiceException("解析json字符串错误：" + content + " " + e.getMessage());
		}
	}

	public static <T> T parse(String content, TypeReference<T> valueTypeRef) {
		try {
			return objectMapper.readValue(content, valueTypeRef);
		} catch (JsonProcessingException e) {
			throw new ServiceException("解析json字符串错误：" + content + " " + e.getMessage());
		}
	}

	/**
	 * 解析 JSON 字符串
	 * 
	 * @param content
	 * @param clazz
	 * @return
	 * @throws JsonProcessingException
	 */
	public static <T> T parseEx(String content, Class<T> clazz) throws JsonProcessingException {
		return objectMapper.readValue(content, clazz);
	}

	/**
	 * 将对象转为 JSON 字符串
	 */
	public static String toString(Object o) {
		// Returns null rather than the JSON text "null" that Jackson would write.
		if (o == null) {
			return null;
		}

		try {
			return objectMapper.writeValueAsString(o);
		} catch (JsonProcessingException e) {
			throw new ServiceException("转换json字符串错误： " + e.getMessage());
		}
	}

	/**
	 * 转 List
	 * 
	 * @param jsonStr
	 * @param clazz
	 */
	public static <T> List<T> parseList(String jsonStr, Class<T> clazz) {
		try {
			// Building a List type from clazz makes Jackson create clazz elements; with a bare
			// List.class the elements would come back as maps.
			JavaType javaType = objectMapper.getTypeFactory().constructCollectionType(List.class, clazz);
			return objectMapper.readValue(jsonStr, javaType);
		} catch (JsonProcessingException e) {
			throw new ServiceException("解析json字符串错误：" + jsonStr + " " + e.getMessage());
		}
	}

}
