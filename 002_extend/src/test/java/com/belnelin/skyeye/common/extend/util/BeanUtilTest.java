/*
 * Tests BeanUtil's Bean Validation helpers and its deep copy, using a Person bean constrained by
 * @NotBlank and @Min. validation returns an empty result for a valid list, and otherwise throws a
 * level-3 ServiceException whose message joins every violation with commas. validationEx applies
 * the same rules to a single bean. deepClone must return a distinct copy with equal fields and
 * must refuse objects that are not Serializable.
 */
package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnelin.skyeye.common.extend.exception.ServiceException;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import org.junit.jupiter.api.Test;

class BeanUtilTest {

	/**
	 * Serializable so that deepClone can copy it; the package-private fields let the test read the
	 * copy's values directly.
	 */
	static class Person implements Serializable {
		@NotBlank(message = "name required")
		String name;
		@Min(value = 18, message = "adult only")
		int age;

		Person(String name, int age) {
			this.name = name;
			this.age = age;
		}
	}

	@Test
	void invalidBeansAreRejectedWithTheirMessagesJoined() {
		assertTrue(BeanUtil.validation(Collections.singletonList(new Person("ann", 30))).isEmpty());
		BeanUtil.validationEx(new Person("ann", 30));

		ServiceException ex = assertThrows(ServiceException.class,
				() -> BeanUtil.validation(Arrays.asList(new Person("ann", 30), new Person(" ", 3))));
		assertEquals(3, ex.getLevel());
		assertTrue(ex.getMessage().contains("name required") && ex.getMessage().contains("adult only")
				&& ex.getMessage().contains(","), ex.getMessage());

		ex = assertThrows(ServiceException.class, () -> BeanUtil.validationEx(new Person("bob", 3)));
		assertEquals(3, ex.getLevel());
		// For "bob" only the age rule fails, so the message is that single text with no separator.
		assertEquals("adult only", ex.getMessage());
	}

	@Test
	void deepCloneCopiesTheGraphAndRefusesANonSerializableObject() {
		Person person = new Person("ann", 30);
		Person copy = BeanUtil.deepClone(person);
		assertNotSame(person, copy);
		assertEquals("ann", copy.name);
		assertEquals(30, copy.age);

		ServiceException ex = assertThrows(ServiceException.class, () -> BeanUtil.deepClone(new Object()));
		assertTrue(ex.getMessage().contains("Serializable"));
	}
}
