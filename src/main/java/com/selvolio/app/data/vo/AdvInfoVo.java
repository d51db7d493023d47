/*
 * Read-only pair of strings; the banner pager loads picUrl through Glide.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;

/**
 * One home banner: its title and picture URL.
 */
public class AdvInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	private String picUrl;

	public String getTitle() {
		return title;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
