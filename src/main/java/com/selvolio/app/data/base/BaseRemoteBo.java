/*
 * Common response fields, a success flag, a status and an error message, that each response type
 * inherits and adds its payload to.
 */
package com.selvolio.app.data.base;

import java.io.Serializable;

/**
 * 接口响应的公共字段
 */
public class BaseRemoteBo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;

	private String status;

	private String errMsg;

	public boolean isSuccess() {
		return success;
	}

	public String getStatus() {
		return status;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
