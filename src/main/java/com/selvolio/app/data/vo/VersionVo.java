/*
 * Read-only pair of strings, a version and a download URL.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;

/**
 * The newest app version and where to download it.
 */
public class VersionVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String version;

	private String downloadUrl;

	public String getVersion() {
		return version;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
