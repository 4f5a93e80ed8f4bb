/*
 * Holds the comment block of a content item, a total count and the FComment list, in a
 * Serializable form.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentComment implements Serializable {

	/**
	 * A fixed serialVersionUID keeps saved instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 5114289801003719293L;
	
    /**
     * Kept apart from the list, so it can differ from commentList.size(), for example when the
     * list holds only one page.
     */
    private int commentCount;
	 
    private ArrayList<FComment> commentList;

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public ArrayList<FComment> getCommentList() {
		return commentList;
	}

	public void setCommentList(ArrayList<FComment> commentList) {
		this.commentList = commentList;
	}
    
}
