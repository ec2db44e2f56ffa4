package com.draralio.kibbutzrunner.enums;

/**
 * Browser or device kind of the driver session an add-on rejoins.
 */
public enum DriverSessionType {
  ANDROID, IOS, CHROME, EDGE, FIREFOX, SAFARI, WEB
}
