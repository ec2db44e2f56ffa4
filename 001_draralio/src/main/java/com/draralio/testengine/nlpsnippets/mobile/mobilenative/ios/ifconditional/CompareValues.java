/*
 * Exposes IosCompareValues under this name for IF conditions, unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ifconditional;

public class CompareValues extends IosCompareValues {
}
