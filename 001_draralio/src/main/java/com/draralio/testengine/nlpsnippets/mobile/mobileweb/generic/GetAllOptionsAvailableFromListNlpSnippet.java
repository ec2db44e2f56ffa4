/*
 * Extends MobileWebGetOptionsFromListNlpSnippet and adds no behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetAllOptionsAvailableFromListNlpSnippet extends MobileWebGetOptionsFromListNlpSnippet {
}
