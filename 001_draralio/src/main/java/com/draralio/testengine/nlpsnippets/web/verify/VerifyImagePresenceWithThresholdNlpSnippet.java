/*
 * Reads an image reference and a percentage threshold from named test data and hands both to the
 * inherited verifyImage.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;

public class VerifyImagePresenceWithThresholdNlpSnippet extends ImageActionNlpSnippet {

    @Override
    protected void execute() throws Exception {
        String findImageUrl = getTestData("test-data1");
        // threshold is given as a percentage
        Float threshold = Float.parseFloat(getTestData("test-data2")) /100;
        // Example: test-data2 of "90" arrives here as 0.9; a non-numeric entry throws from
        // parseFloat before any search.
        verifyImage(findImageUrl, threshold);
        setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
    }
}
