/*
 * Offers a collection emptiness check that treats null and empty collections alike, returning true
 * only when there are elements.
 */
package com.belnelin.skyeye.common.extend.util;

import java.util.Collection;

public class ObjectUtil {

	/**
	 * 判断集合是否不为空
	 * 
	 * @param collection
	 * @return 集合不为null且含有元素时返回true
	 */
	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

}
