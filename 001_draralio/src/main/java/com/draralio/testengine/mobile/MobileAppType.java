/*
 * Platform kinds that a MobileApp's appType field can hold.
 */
package com.draralio.testengine.mobile;

public enum MobileAppType {
    iOS,
    Android
}
