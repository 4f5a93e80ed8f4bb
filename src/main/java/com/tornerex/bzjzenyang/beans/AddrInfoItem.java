/*
 * Extends SingleResult with one addrId string, kept protected so subclasses can read it directly.
 */
package com.tornerex.bzjzenyang.beans;

public class AddrInfoItem extends SingleResult {

	protected String addrId;

	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}
	
}
