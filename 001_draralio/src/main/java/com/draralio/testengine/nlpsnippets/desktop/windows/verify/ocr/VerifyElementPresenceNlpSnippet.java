/*
 * Reports success once findElement returns; any exception it throws skips the success message and
 * fails the step.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.verify.ocr;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

public class VerifyElementPresenceNlpSnippet extends ImageActionNlpSnippet {
    @Override
    protected void execute() throws Exception{
        findElement();
        setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
    }
}
