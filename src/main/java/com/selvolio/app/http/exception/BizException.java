/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.selvolio.app.http.exception;

public class BizException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BizException(String message) {
		super(message);
	}
}
