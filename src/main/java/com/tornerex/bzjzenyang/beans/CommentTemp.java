/*
 * Holds a comment draft tied to a news id, plus an optional commentId when the draft replies to
 * another comment. The two constructors and the two setInfos overloads mirror each other: one form
 * leaves commentId alone, and the other sets it as well.
 */
package com.tornerex.bzjzenyang.beans;

public class CommentTemp {
	private String newsId;
	private String commentText;
	private String commentId;//目前用于记录回复别人评论的ID

	/**
	 * commentId stays null here, which marks a draft that replies to no other comment.
	 */
	public CommentTemp(String nid, String commentText) {
		this.newsId = nid;
		this.commentText = commentText;
	}

	/**
	 * The argument order is newsId, commentId, then text, so the text comes last, unlike the
	 * two-argument form.
	 */
	public CommentTemp(String newsId, String commentId, String commentText) {
		super();
		this.newsId = newsId;
		this.commentId = commentId;
		this.commentText = commentText;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/**
	 * Leaves commentId unchanged, so reusing an instance after a reply keeps the old reply target
	 * unless setCommentId(null) is called.
	 */
	public void setInfos(String newsId, String commentText) {
		this.newsId = newsId;
		this.commentText = commentText;
	}

	public void setInfos(String nid, String commentId, String commentText) {
		this.newsId = nid;
		this.commentText = commentText;
		this.commentId = commentId;
	}

}
