/*
 * Holds only string constants whose values are camel-case command names. The first group covers
 * context handles, context switching and element equality. The second covers alert credentials,
 * app cache status, online state, screen orientation and rotation, and session logs.
 */
package com.draralio.testengine.nlpsnippets;

public interface TSDriverCommand {

  static final String GET_CURRENT_CONTEXT_HANDLE = "getCurrentContextHandle";
  static final String GET_CONTEXT_HANDLES = "getContextHandles";
  static final String SWITCH_TO_CONTEXT = "switchToContext";
  static final String ELEMENT_EQUALS = "elementEquals";
  
  static final String SET_ALERT_CREDENTIALS = "setAlertCredentials";
  static final String GET_APP_CACHE_STATUS = "getStatus";
  static final String IS_BROWSER_ONLINE = "isBrowserOnline";
  static final String SET_BROWSER_ONLINE = "setBrowserOnline";
  static final String SET_SCREEN_ORIENTATION = "setScreenOrientation";
  static final String GET_SCREEN_ORIENTATION = "getScreenOrientation";
  static final String SET_SCREEN_ROTATION = "setScreenRotation";
  static final String GET_SCREEN_ROTATION = "getScreenRotation";
  static final String GET_SESSION_LOGS = "getSessionLogs";

}
