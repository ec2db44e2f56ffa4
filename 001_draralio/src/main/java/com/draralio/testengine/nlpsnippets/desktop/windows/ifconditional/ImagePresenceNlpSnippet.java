/*
 * Reuses the image presence verification as an IF-conditional snippet.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.ifconditional;

import com.draralio.testengine.nlpsnippets.desktop.windows.verify.VerifyImagePresenceNlpSnippet;

public class ImagePresenceNlpSnippet extends VerifyImagePresenceNlpSnippet {
 

}
