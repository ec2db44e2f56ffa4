/*
 * execute only sets a fixed subject-verification success message. handleException keeps the
 * parent's handling and then, for a non-null exception, replaces the error message with the fixed
 * failure text.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class VerifyMailboxMessageSubjectNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Subject Verification is successful";
    private static final String FAILURE_MESSAGE = "Subject Verification failed";

    @Override
    public void execute() throws Exception {
        setSuccessMessage(SUCCESS_MESSAGE);

    }

    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
        // A null exception leaves the parent's message in place.
        if (e != null) {
            setErrorMessage(FAILURE_MESSAGE);
        }
    }
}
