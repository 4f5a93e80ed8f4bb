/*
 * Wraps the list of replay days, each a LookBackNewsDate carrying its programme list URL and
 * paging state.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

/**
 * Description：表示回看某日与它跟的节目单
 */

public class LookBackDateBean {
	private List<LookBackNewsDate> programmeArray;

	public List<LookBackNewsDate> getProgrammeArray() {
		return programmeArray;
	}

	public void setProgrammeArray(List<LookBackNewsDate> programmeArray) {
		this.programmeArray = programmeArray;
	}


}
