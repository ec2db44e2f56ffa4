/*
 * Inherits everything from the common-package class of the same name unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.move;

public class MoveElementToRelativePositionNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.MoveElementToRelativePositionNlpSnippet {
}
