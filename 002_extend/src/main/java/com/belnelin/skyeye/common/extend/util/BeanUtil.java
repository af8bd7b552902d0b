/*
 * Bean Validation helpers that share one lazily built Validator, plus a deep copy done through
 * Java serialization. Both validation methods get the validator from getValidator and run its
 * constraints. They turn any violations into a level 3 ServiceException whose message is the
 * violation messages joined by commas. deepClone writes the object to an in-memory byte stream and
 * reads it back, so every object in the graph must be Serializable.
 */
package com.belnelin.skyeye.common.extend.util;

import com.belnelin.skyeye.common.extend.exception.ServiceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

public class BeanUtil {

	/**
	 * The field is volatile so that a thread seeing a non-null reference also sees the fully built
	 * validator from the double-checked lock below.
	 */
	private static volatile Validator validator;

	private static Validator getValidator() {
		if (validator == null) {
			synchronized (Validator.class) {
				// The second check inside the lock stops two racing threads from each building a
				// factory.
				if (validator == null) {
					ValidatorFactory vf = Validation.buildDefaultValidatorFactory();
					validator = vf.getValidator();
				}
			}
		}
		return validator;
	}

	/**
	 * 验证对象
	 */
	public static <T> Map<Integer, String> validation(List<T> list) {
		Map<Integer, String> map = new HashMap<>();
		Validator validator = getValidator();
		// Validation stops at the first element that has violations; later elements are not
		// checked.
		for (int i = 0; i < list.size(); i++) {
			Set<ConstraintViolation<T>> checkSet = validator.validate(list.get(i));
			if (ObjectUtil.isNotEmpty(checkSet)) {
				throw ServiceException
						.noLog(checkSet.stream().map(ConstraintViolation::getMessage).collect(Collectors.joining(",")));
			}
		}
		return map;
	}
	
	
	/**
	 * 验证对象，异常则抛出
	 */
	public static <T> void validationEx(T e) {
		Set<ConstraintViolation<T>> checkSet = getValidator().validate(e);
		if (ObjectUtil.isNotEmpty(checkSet)) {
			String msg = checkSet.stream().map(ConstraintViolation::getMessage).collect(Collectors.joining(","));
			throw ServiceException.noLog(msg);
		}
	}

	/**
	 * 深克隆
	 * 
	 * @param obj
	 *            要克隆的对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T deepClone(T obj) {
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos)) {
			oos.writeObject(obj);
			try (ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
					ObjectInputStream ois = new ObjectInputStream(bais)) {
				// A null obj serializes and reads back as null.
				return (T) ois.readObject();
			}
		} catch (NotSerializableException e) {
			throw new ServiceException("深克隆错误：对象没有实现Serializable，无法序列化");
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException("深克隆错误", e);
		}
	}

}
