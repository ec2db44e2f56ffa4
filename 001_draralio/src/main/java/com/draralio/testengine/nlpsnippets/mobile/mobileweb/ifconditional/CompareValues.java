/*
 * Exposes MobileWebCompareValues under this name without adding members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

public class CompareValues extends MobileWebCompareValues {
}
