/*
 * Declares a method annotation, kept at runtime and shown in Javadoc, that carries a description
 * string and an int type, which default to empty and 0.
 */
package com.belnelin.skyeye.common.extend.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface OperationLog {

	/**
	 * 描述
	 * @return
	 */
	String value() default "";
	
	/**
	 * 操作类型
	 * @return
	 */
	int type() default 0;
	
	
}
