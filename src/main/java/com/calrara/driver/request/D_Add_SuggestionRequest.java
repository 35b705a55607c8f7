/*
 * Holds a suggestion's type and content as two plain strings for a serializable request body.
 * Neither is checked here, and an unset field stays null.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Add_SuggestionRequest
* @Description: 意见反馈
 */
public class D_Add_SuggestionRequest implements Serializable{

	private String SuggestType;

	private String SuggestContent;
	public final String getSuggestType() {
		return SuggestType;
	}

	public final void setSuggestType(String suggestType) {
		SuggestType = suggestType;
	}

	public final String getSuggestContent() {
		return SuggestContent;
	}

	public final void setSuggestContent(String suggestContent) {
		SuggestContent = suggestContent;
	}

	
}
