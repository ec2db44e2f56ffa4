package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import lombok.extern.log4j.Log4j2;

/**
 * Waits until a control is de-selected (checkbox or radio button) on the screen.
 * 
 */
@Log4j2
public class WaitUntilElementIsNotSelectedSnippet
        extends AppWaitUntilElementNotSelectedNlpSnippet {
}
