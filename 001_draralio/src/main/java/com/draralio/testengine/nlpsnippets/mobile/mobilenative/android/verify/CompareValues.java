/*
 * Reuses the shared mobile-native CompareValues unchanged under the Android package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

public class CompareValues extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify.CompareValues {

}
