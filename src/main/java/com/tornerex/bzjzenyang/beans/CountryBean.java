/*
 * Describes one child city or institution entry: its city name, url and image, the institution's
 * id, name and url, a domain name, and two flags, childIsSyncData and childIsH5. There are only
 * getters and setters, with no logic linking the fields.
 */
package com.tornerex.bzjzenyang.beans;

public class CountryBean {
	private String childCityName;
	private String childUrl;
	/**
	 * Both boolean flags default to false when absent, and their getters keep the doubled names
	 * isChildIsSyncData and isChildIsH5.
	 */
	private boolean childIsSyncData;
	private boolean childIsH5;
	/**
	 * Kept as a String like every id and url here, so callers compare it as text.
	 */
	private String childInstitutionId;
	private String childCityImage;
	private String childInstitutionName;
	private String childInstitutionUrl;
	private String childDomainName;

	public String getChildCityName() {
		return childCityName;
	}

	public void setChildCityName(String childCityName) {
		this.childCityName = childCityName;
	}

	public String getChildUrl() {
		return childUrl;
	}

	public void setChildUrl(String childUrl) {
		this.childUrl = childUrl;
	}

	public boolean isChildIsSyncData() {
		return childIsSyncData;
	}

	public void setChildIsSyncData(boolean childIsSyncData) {
		this.childIsSyncData = childIsSyncData;
	}

	public boolean isChildIsH5() {
		return childIsH5;
	}

	public void setChildIsH5(boolean childIsH5) {
		this.childIsH5 = childIsH5;
	}

	public String getChildInstitutionId() {
		return childInstitutionId;
	}

	public void setChildInstitutionId(String childInstitutionId) {
		this.childInstitutionId = childInstitutionId;
	}

	public String getChildCityImage() {
		return childCityImage;
	}

	public void setChildCityImage(String childCityImage) {
		this.childCityImage = childCityImage;
	}

	public String getChildInstitutionName() {
		return childInstitutionName;
	}

	public void setChildInstitutionName(String childInstitutionName) {
		this.childInstitutionName = childInstitutionName;
	}

	public String getChildInstitutionUrl() {
		return childInstitutionUrl;
	}

	public void setChildInstitutionUrl(String childInstitutionUrl) {
		this.childInstitutionUrl = childInstitutionUrl;
	}

	public String getChildDomainName() {
		return childDomainName;
	}

	public void setChildDomainName(String childDomainName) {
		this.childDomainName = childDomainName;
	}

}
