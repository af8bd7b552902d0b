package com.belnelin.skyeye.common.extend.enums;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public class EnumUtil {

	/**
	 * 根据编号解析枚举
	 * @param <E>
	 * @param enumClass
	 * @param codeExtractor
	 * @param code
	 * @return
	 */
	public static <E extends Enum<E>> E parse(Class<E> enumClass, Function<E, ?> codeExtractor, Object code) {
        // Linear scan in declaration order; the first constant whose extracted code equals the
        // input wins, so duplicate codes resolve to the earliest.
        for (E e : enumClass.getEnumConstants()) {
            if (Objects.equals(codeExtractor.apply(e), code)) {
            	return e;
            }
        }
        // No match, including a null code when no constant yields null, returns null instead of
        // throwing.
        return null;
	}
	
	/**
	 * 根据编号解析枚举
	 * @param <E>
	 * @param enumClass
	 * @param codeExtractor
	 * @param code
	 * @param errorMessage
	 * @return
	 */
	public static <E extends Enum<E>> E parseEx(Class<E> enumClass, Function<E, ?> codeExtractor, Object code, Supplier<String> errorMessage) {
        E result = parse(enumClass, codeExtractor, code);
        if (result == null) {
            throw new IllegalArgumentException(errorMessage.get());
        }
        return result;
	}
	
	/**
	 * 根据编号解析枚举
	 * @param <E>
	 * @param <T>
	 * @param enumClass
	 * @param code
	 * @return
	 */
	public static <E extends Enum<E> & CodeEnum<T>, T> E parse(Class<E> enumClass, T code) {
		// String codes are matched case-insensitively; every other type uses exact equals.
		if (code instanceof String) {
			return parseString(enumClass, (String) code);
		}
		
        for (E e : enumClass.getEnumConstants()) {
            // Objects.equals compares boxed values, so an Integer code never matches a Long code
            // of the same number.
            if (Objects.equals(e.getCode(), code)) {
            	return e;
            }
        }
        return null;
	}
	
	private static <E extends Enum<E> & CodeEnum<T>, T> E parseString(Class<E> enumClass, String code) {
        for (E e : enumClass.getEnumConstants()) {
            // Assumes every constant's code is a String; a non-String code throws
            // ClassCastException, and a null code here throws NullPointerException.
            if (((String) e.getCode()).equalsIgnoreCase(code)) {
            	return e;
            }
        }
        return null;
	}
	
	/**
	 * 根据编号解析枚举
	 * @param <E>
	 * @param <T>
	 * @param enumClass
	 * @param code
	 * @param errorMessageSupplier
	 * @return
	 */
	public static <E extends Enum<E> & CodeEnum<T>, T> E parseEx(Class<E> enumClass, T code, Supplier<String> errorMessageSupplier) {
        E result = parse(enumClass, code);
        if (result == null) {
            throw new IllegalArgumentException(errorMessageSupplier.get());
        }
        return result;
	}
	
	/**
	 * 根据编号解析枚举
	 * @param <E>
	 * @param <T>
	 * @param enumClass
	 * @param code
	 * @return
	 */
	public static <E extends Enum<E> & CodeEnum<T>, T> E parseEx(Class<E> enumClass, T code) {
        // The message is built lazily, only when parsing fails.
        return parseEx(enumClass, code, () -> "无法解析的枚举值：" + code);
	}
	
}
