package com.draralio.testengine.nlpsnippets.common;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait.WaitForSecNlpSnippet;

/**
 * The wait-for-N-seconds step under its platform-neutral name.
 */
public class WaitNlpSnippet extends WaitForSecNlpSnippet {
}
