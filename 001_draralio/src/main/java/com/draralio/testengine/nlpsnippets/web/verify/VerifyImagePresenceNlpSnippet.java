/*
 * Passes the step's test data, an image reference, to the inherited verifyImage and reports the
 * shared success message once that call returns.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;

public class VerifyImagePresenceNlpSnippet extends ImageActionNlpSnippet {

    @Override
    protected void execute() throws Exception {
        String findImageUrl = getTestData();
        verifyImage(findImageUrl);
        setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
    }
}
