/*
 * A generic contract for types that expose a code of type T.
 */
package com.belnelin.skyeye.common.extend.enums;

public interface CodeEnum<T> {

	T getCode();
	
}
