/*
 * Reads an image reference, a match threshold and a scale from three named test-data entries and
 * hands them to the inherited verifyImage.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet;

public class VerifyImagePresenceWithThresholdAndScaleNlpSnippet extends ImageActionNlpSnippet {

    @Override
    protected void execute() throws Exception {
        String findImageUrl = getTestData("test-data1");
        // threshold is given as a percentage
        Float threshold = Float.parseFloat(getTestData("test-data2")) / 100;
        // Example: "85" above becomes 0.85; the scale must be a whole number, since parseInt
        // throws on "1.5" before verifyImage runs.
        Integer scale =  Integer.parseInt(getTestData("test-data3"));

        verifyImage(findImageUrl, threshold, scale);
        setSuccessMessage(VERIFY_SUCCESS_MESSAGE);
    }
}
