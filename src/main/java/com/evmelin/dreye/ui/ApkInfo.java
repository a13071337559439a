/*
 * Carries six string fields, each with a plain setter; nothing is checked or parsed, so each value
 * stays null until its setter runs.
 */
package com.evmelin.dreye.ui;

/**
 * The update server's description of the newest application package.
 */
public class ApkInfo
{
	private String appname;
	/**
	 * Version and modifydate are plain strings, so comparing two of them as versions or dates is
	 * up to the caller.
	 */
	private String version;
	private String language;
	private String modifydate;
	private String description;
	private String apkurl;

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getModifydate() {
		return modifydate;
	}

	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApkurl() {
		return apkurl;
	}

	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}
}
