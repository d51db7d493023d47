/*
 * Read-only question record: an id, a title, the question text, a tag array, a time, and the
 * asker's sex and age, all as text, plus content for the answer. getQuestionTags returns the array
 * it holds, so callers share it.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;

/**
 * One question with its asker and, once answered, the answer in content.
 */
public class AnswersVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String questionTitle;

	private String questionContent;

	private String[] questionTags;

	private String questionTime;

	private String askerSex;

	private String askerAge;

	private String content;

	public String getId() {
		return id;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public String[] getQuestionTags() {
		return questionTags;
	}

	public String getQuestionTime() {
		return questionTime;
	}

	public String getAskerSex() {
		return askerSex;
	}

	public String getAskerAge() {
		return askerAge;
	}

	public String getContent() {
		return content;
	}
}
