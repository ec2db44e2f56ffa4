/*
 * Reuses the threshold image presence verification as an IF-conditional snippet.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.ifconditional;

import com.draralio.testengine.nlpsnippets.desktop.windows.verify.VerifyImagePresenceWithThresholdNlpSnippet;

public class ImagePresenceWithThresholdNlpSnippet extends VerifyImagePresenceWithThresholdNlpSnippet {

}
