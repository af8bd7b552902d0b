/*
 * An unchecked exception that carries a numeric level alongside its message. The static factories
 * errorLog, warnLog and noLog set the level to 1, 2 and 3. Constructors that take no level
 * argument leave it at 0. Code that catches the exception reads getLevel to decide how to treat
 * it.
 */
package com.belnelin.skyeye.common.extend.exception;

public class ServiceException extends RuntimeException {
	private int level;

	public ServiceException(String message) {
		super(message);
	}

	public static ServiceException errorLog(String message) {
		return new ServiceException(message, 1);
	}

	/**
	 * The cause is kept with its stack trace; level 0.
	 */
	public static ServiceException errorLog(String message, Throwable cause) {
		return new ServiceException(message, cause);
	}

	public static ServiceException warnLog(String message) {
		return new ServiceException(message, 2);
	}

	public static ServiceException noLog(String message) {
		return new ServiceException(message, 3);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(String message, int level) {
		super(message);
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public ServiceException() {
	}

}
