/*
 * Collects a target URL and a JSON body for one request; AsyncHttpPost reads getUrl() and sends
 * getParams() as the POST body. setParam prints and ignores a JSONException, and toString needs
 * the URL to be set first.
 */
package com.selvolio.app.http;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParameter {
	private String mUrl = null;
	private JSONObject mParams = null;

	public RequestParameter() {
		mParams = new JSONObject();
	}

	public void setUrl(String urlApi) {
		this.mUrl = urlApi;
	}

	public String getUrl() {
		return this.mUrl;
	}

	public void setParam(String name, Object value) {
		try {
			mParams.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public JSONObject getParams() {
		return mParams;
	}

	@Override
	public String toString() {
		return new StringBuilder(mUrl).append("\n").append(mParams.toString()).toString();
	}
}
