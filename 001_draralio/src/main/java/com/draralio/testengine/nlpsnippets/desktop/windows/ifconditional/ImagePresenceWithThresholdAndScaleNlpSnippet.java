/*
 * Reuses the threshold-and-scale image presence verification as an IF-conditional snippet.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.ifconditional;

import com.draralio.testengine.nlpsnippets.desktop.windows.verify.VerifyImagePresenceWithThresholdAndScaleNlpSnippet;

public class ImagePresenceWithThresholdAndScaleNlpSnippet extends VerifyImagePresenceWithThresholdAndScaleNlpSnippet {

}
