/*
 * Describes one followed column node through five string fields: name, flag, url, image and id. It
 * has only getters and setters, and no logic ties the fields together.
 */
package com.tornerex.bzjzenyang.beans;

public class AccountNodeBean{
	private String followedNodeName;
	private String followedNodeFlag;
	private String followedNodeUrl;
	/**
	 * The getter and setter keep this exact spelling, getIfollowedNodeImage and
	 * setIfollowedNodeImage, so renaming the field also means renaming both accessors.
	 */
	private String ifollowedNodeImage;
	/**
	 * Kept as a String even though it is an id, so callers compare it as text and not as a number.
	 */
	private String followedNodeId;//专栏ID
	
	public String getFollowedNodeId() {
		return followedNodeId;
	}

	public void setFollowedNodeId(String followedNodeId) {
		this.followedNodeId = followedNodeId;
	}

	public String getIfollowedNodeImage() {
		return ifollowedNodeImage;
	}

	public void setIfollowedNodeImage(String ifollowedNodeImage) {
		this.ifollowedNodeImage = ifollowedNodeImage;
	}

	public String getFollowedNodeName() {
		return followedNodeName;
	}

	public void setFollowedNodeName(String followedNodeName) {
		this.followedNodeName = followedNodeName;
	}

	public String getFollowedNodeFlag() {
		return followedNodeFlag;
	}

	public void setFollowedNodeFlag(String followedNodeFlag) {
		this.followedNodeFlag = followedNodeFlag;
	}

	public String getFollowedNodeUrl() {
		return followedNodeUrl;
	}

	public void setFollowedNodeUrl(String followedNodeUrl) {
		this.followedNodeUrl = followedNodeUrl;
	}
}
