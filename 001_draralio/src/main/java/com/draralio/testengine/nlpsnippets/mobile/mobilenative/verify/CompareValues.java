/*
 * Puts the web if-conditional CompareValues, unchanged, under the mobile-native verify package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify;

public class CompareValues extends com.draralio.testengine.nlpsnippets.web.ifconditional.CompareValues {
}
