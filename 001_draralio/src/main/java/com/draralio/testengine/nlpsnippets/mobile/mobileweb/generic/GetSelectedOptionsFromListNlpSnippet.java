/*
 * Inherits MobileWebGetSelectedOptionsFromListNlpSnippet unchanged and overrides nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetSelectedOptionsFromListNlpSnippet extends MobileWebGetSelectedOptionsFromListNlpSnippet {
}
