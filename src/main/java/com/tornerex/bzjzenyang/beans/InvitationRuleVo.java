/*
 * Holds a list of EarnIntegralRule entries, set and read through a plain getter and setter pair.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

/**
 * 赚取积分规则model
 */
public class InvitationRuleVo {

	private List<EarnIntegralRule> listInfo;

	public List<EarnIntegralRule> getListInfo() {
		return listInfo;
	}

	public void setListInfo(List<EarnIntegralRule> listInfo) {
		this.listInfo = listInfo;
	}
	
}
