/*
 * Carries a numeric category code and a message for a failed request; AsyncHttpPost returns one
 * with IO_EXCEPTION from its background task. Code and message are kept in this class's own fields
 * rather than passed to the superclass, so getMessage() returns null and callers must use the
 * getters.
 */
package com.selvolio.app.http;

public class RequestException extends Exception {
	private static final long serialVersionUID = 1L;
	private int mCode;
	private String mMessage;
	public static final int SERVER_CLOSED_EXCEPTION = 1;
	public static final int CONNECT_EXCEPTION = 2;
    public static final int SOCKET_EXCEPTION = 3;
    public static final int BIND_EXCEPTION = 4;
    public static final int CONNECT_TIMEOUT_EXCEPTION = 5;
    public static final int SOCKET_TIMEOUT_EXCEPTION = 6;
    public static final int CLIENT_PROTOL_EXCEPTION = 7;
	public static final int IO_EXCEPTION = 8;
    public static final int EXCEPTION = 9;
    public static final int UNSUPPORTED_ENCODEING_EXCEPTION = 10;
    
    public RequestException(int code,String message) {
    	this.mCode = code;
    	this.mMessage = message;
	}
    
    public int getExceptionCode() {
    	return mCode;
    }
    
    public String getExceptionMessage() {
    	return mMessage;
    }
}
