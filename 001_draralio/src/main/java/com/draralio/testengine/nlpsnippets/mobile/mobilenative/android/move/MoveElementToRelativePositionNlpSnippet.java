/*
 * Inherits the common MoveElementToRelativePositionNlpSnippet unchanged and exposes it under the
 * Android move package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.move;

public class MoveElementToRelativePositionNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.MoveElementToRelativePositionNlpSnippet {
}
