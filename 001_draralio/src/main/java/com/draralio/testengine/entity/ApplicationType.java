/*
 * Lists the application types a test can target, each with a numeric id and display name, plus
 * predicates that group types as web, mobile native, mobile session or driver based.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ApplicationType {
	WebApplication(1, "Web Application"),
	MobileWeb(2, "Mobile Web Application"),
	AndroidNative(3, "Android Native Application"),
	AndroidHybrid(4, "Android Hybrid Application"),
	IOSWeb(5, "iOS Web Application"),
	IOSNative(6, "iOS Native Application"),
	IOSHybrid(7, "iOS Hybrid Application"),
	Rest(8, "RESTful Web Service"),
	Database(9, "Database"),
	WINDOWS(10, "Windows"),
	MAC(11,"Mac"),
	WINDOWS_UFT(12, "WINDOWS_UFT"),
	Salesforce(13,"Salesforce"),
	WINDOWS_ADVANCED(14, "WINDOWS_ADVANCED");

	/**
	 * Ids run 1 to 14 in declaration order, one above each ordinal; Lombok generates getId and
	 * getName.
	 */
	private final Integer id;
	private final String name;

	/**
	 * True only for MobileWeb, AndroidNative and IOSNative, so hybrids and IOSWeb give false here
	 * but true in isMobileSession; null gives false because equals is called on the constant.
	 */
	public static boolean isMobileApp(ApplicationType appType) {
		return MobileWeb.equals(appType) || AndroidNative.equals(appType) || IOSNative.equals(appType);
	}
	public static boolean isMobileNative(ApplicationType appType){
		return AndroidNative.equals(appType) || IOSNative.equals(appType);
	}
	/**
	 * These static checks compare by identity, so a null argument yields false rather than an
	 * exception.
	 */
	public static boolean isWebApplication(ApplicationType applicationType) {
		return applicationType == ApplicationType.WebApplication;
	}
	public static boolean isMobileWeb(ApplicationType applicationType) {
		return applicationType == ApplicationType.MobileWeb;
	}
	public static boolean isAndroidNative(ApplicationType applicationType) {
		return applicationType == ApplicationType.AndroidNative;
	}
	public static boolean isIOSNative(ApplicationType applicationType) {
		return applicationType == ApplicationType.IOSNative;
	}

	public static boolean isWindows(ApplicationType applicationType) {
		return applicationType == ApplicationType.WINDOWS;
	}

	// REST and database steps run without a driver session
	public boolean isDriverBased(){
		// Every other constant, including WINDOWS and Salesforce, counts as driver based.
		return !this.equals(Rest) && !this.equals(Database);
	}

	public boolean isSalesforce(){
		return Salesforce.equals(this);
	}

    /**
     * Only WebApplication and MobileWeb; IOSWeb gives false.
     */
    public boolean isWeb() {
		return this == WebApplication || this == MobileWeb;
    }

	public boolean isMobileNative() {
		return this == AndroidNative || this == IOSNative;
	}

	/**
	 * True for all six Android, iOS and MobileWeb constants.
	 */
	public boolean isMobileSession(){
		return this == ApplicationType.AndroidNative || this == ApplicationType.IOSNative || this == ApplicationType.AndroidHybrid
				|| this == ApplicationType.IOSHybrid || this == ApplicationType.MobileWeb || this == ApplicationType.IOSWeb;
	}
}
