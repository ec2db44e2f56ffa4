/*
 * Declares no members; reuses the common mobile MoveElementToRelativePositionNlpSnippet of the
 * same simple name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.move;

public class MoveElementToRelativePositionNlpSnippet
		extends com.draralio.testengine.nlpsnippets.mobile.common.MoveElementToRelativePositionNlpSnippet {

}
