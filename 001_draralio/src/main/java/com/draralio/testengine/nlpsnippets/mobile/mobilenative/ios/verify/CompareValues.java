/*
 * Empty iOS subclass that inherits all behaviour from the generic mobile CompareValues.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

public class CompareValues extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify.CompareValues {
}
