/*
 * Exposes MobileWebCompareValues under another class name, adding no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class CompareValue extends MobileWebCompareValues {
}
