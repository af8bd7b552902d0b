/*
 * A contract for types that expose a String code, with no type parameter.
 */
package com.belnelin.skyeye.common.extend.enums;

public interface StringCodeEnum {
	
	String getCode();

}
