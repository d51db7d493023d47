/*
 * Receives either the parsed response object or the failure exception.
 */
package com.selvolio.app.http;

public interface RequestResultCallback {
	public void onSuccess(Object response);
	public void onFail(Exception e);
}
