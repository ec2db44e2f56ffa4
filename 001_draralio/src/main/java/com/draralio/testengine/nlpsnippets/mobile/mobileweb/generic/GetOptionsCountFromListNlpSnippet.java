/*
 * Reuses MobileWebGetOptionsCountFromListNlpSnippet as is, declaring no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetOptionsCountFromListNlpSnippet extends MobileWebGetOptionsCountFromListNlpSnippet {
}
