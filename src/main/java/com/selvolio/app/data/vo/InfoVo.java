/*
 * Read-only news record with an id, a title, a time and an array of picture entries. getNewsPic
 * returns the same array it holds, not a copy.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;

/**
 * One news item; collected items are stored in the local database.
 */
public class InfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String newsTime;

	private String[] newsPic;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getNewsTime() {
		return newsTime;
	}

	public String[] getNewsPic() {
		return newsPic;
	}
}
