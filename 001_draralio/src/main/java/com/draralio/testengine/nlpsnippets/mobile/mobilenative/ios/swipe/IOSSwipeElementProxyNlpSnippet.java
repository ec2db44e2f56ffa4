/*
 * Sends a swipe step to one of sixteen concrete swipe snippets, chosen by the exact text of the
 * test data. Each case creates its child through initializeChildSnippet, which copies this step's
 * smart action flags onto it. The case then runs the child and copies the child's success message
 * onto this step. An unrecognised direction records the failure message and throws, so the step
 * fails instead of doing nothing. The four single-word cases (left, right, top, bottom) go to
 * snippets that locate an element and swipe from its centre.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import java.lang.reflect.InvocationTargetException;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class IOSSwipeElementProxyNlpSnippet extends ElementNlpSnippet {

    /**
     * Used both as the step's error message and as the exception text when no case matches.
     */
    protected static final String FAILURE_MESSAGE = "Unable to Perform Swipe Action due to invalid swipe direction from selectable test data. It accepts only left/right/left to right/left to middle/etc. provided in the list";

    @Override
    public void execute() throws Exception {
        // Matching is exact and case-sensitive, so "Left" or "left " reaches the default branch. A
        // null value makes the String switch throw NullPointerException before any case is tried.
        String direction = getTestData();
        switch (direction) {
            case "left": {
                // Creating the child through initializeChildSnippet rather than with new is what
                // passes on the smart action flags. The cast holds because the class requested and
                // the cast target are the same.
                SwipeFromElementToLeftNlpSnippet left = (SwipeFromElementToLeftNlpSnippet) initializeChildSnippet(
                        SwipeFromElementToLeftNlpSnippet.class);
                // Any exception the child throws leaves this method before its success message is
                // copied, so a failed child never produces a success message here.
                left.run();
                // The proxy's result text is whatever the child reported, including the " | "
                // summary suffix that the advanced swipe path adds.
                setSuccessMessage(left.getSuccessMessage());
                break;
            }
            case "right": {
                SwipeFromElementToRightNlpSnippet right = (SwipeFromElementToRightNlpSnippet) initializeChildSnippet(
                        SwipeFromElementToRightNlpSnippet.class);
                right.run();
                setSuccessMessage(right.getSuccessMessage());
                break;
            }
            case "top": {
                SwipeFromElementToTopNlpSnippet top = (SwipeFromElementToTopNlpSnippet) initializeChildSnippet(
                        SwipeFromElementToTopNlpSnippet.class);
                top.run();
                setSuccessMessage(top.getSuccessMessage());
                break;
            }
            case "bottom": {
                SwipeFromElementToBottomNlpSnippet bottom = (SwipeFromElementToBottomNlpSnippet) initializeChildSnippet(
                        SwipeFromElementToBottomNlpSnippet.class);
                bottom.run();
                setSuccessMessage(bottom.getSuccessMessage());
                break;
            }
            // Multi-word directions must use single spaces: "left to right" matches, but
            // "left-to-right" or "left  to right" reaches the default branch.
            case "left to right": {
                SwipeFromLeftToRightNlpSnippet leftToRight = (SwipeFromLeftToRightNlpSnippet) initializeChildSnippet(
                        SwipeFromLeftToRightNlpSnippet.class);
                leftToRight.run();
                setSuccessMessage(leftToRight.getSuccessMessage());
                break;
            }
            case "left to middle": {
                SwipeFromLeftToMiddleNlpSnippet leftToMiddle = (SwipeFromLeftToMiddleNlpSnippet) initializeChildSnippet(
                        SwipeFromLeftToMiddleNlpSnippet.class);
                leftToMiddle.run();
                setSuccessMessage(leftToMiddle.getSuccessMessage());
                break;
            }
            case "middle to left": {
                SwipeFromMiddleToLeftNlpSnippet middleToLeft = (SwipeFromMiddleToLeftNlpSnippet) initializeChildSnippet(
                        SwipeFromMiddleToLeftNlpSnippet.class);
                middleToLeft.run();
                setSuccessMessage(middleToLeft.getSuccessMessage());
                break;
            }
            case "right to left": {
                SwipeFromRightToLeftNlpSnippet rightToLeft = (SwipeFromRightToLeftNlpSnippet) initializeChildSnippet(
                        SwipeFromRightToLeftNlpSnippet.class);
                rightToLeft.run();
                setSuccessMessage(rightToLeft.getSuccessMessage());
                break;
            }
            case "middle to right": {
                SwipeFromMiddleToRightNlpSnippet middleToRight = (SwipeFromMiddleToRightNlpSnippet) initializeChildSnippet(
                        SwipeFromMiddleToRightNlpSnippet.class);
                middleToRight.run();
                setSuccessMessage(middleToRight.getSuccessMessage());
                break;
            }
            case "right to middle": {
                SwipeFromRightToMiddleNlpSnippet rightToMiddle = (SwipeFromRightToMiddleNlpSnippet) initializeChildSnippet(
                        SwipeFromRightToMiddleNlpSnippet.class);
                rightToMiddle.run();
                setSuccessMessage(rightToMiddle.getSuccessMessage());
                break;
            }
            case "top to bottom": {
                SwipeFromTopToBottomNlpSnippet topToBottom = (SwipeFromTopToBottomNlpSnippet) initializeChildSnippet(
                        SwipeFromTopToBottomNlpSnippet.class);
                topToBottom.run();
                setSuccessMessage(topToBottom.getSuccessMessage());
                break;
            }
            case "top to middle": {
                SwipeFromTopToMiddleNlpSnippet topToMiddle = (SwipeFromTopToMiddleNlpSnippet) initializeChildSnippet(
                        SwipeFromTopToMiddleNlpSnippet.class);
                topToMiddle.run();
                setSuccessMessage(topToMiddle.getSuccessMessage());
                break;
            }
            case "middle to top": {
                SwipeFromMiddleToTopNlpSnippet middleToTop = (SwipeFromMiddleToTopNlpSnippet) initializeChildSnippet(
                        SwipeFromMiddleToTopNlpSnippet.class);
                middleToTop.run();
                setSuccessMessage(middleToTop.getSuccessMessage());
                break;
            }
            case "bottom to top": {
                SwipeFromBottomToTopNlpSnippet bottomToTop = (SwipeFromBottomToTopNlpSnippet) initializeChildSnippet(
                        SwipeFromBottomToTopNlpSnippet.class);
                bottomToTop.run();
                setSuccessMessage(bottomToTop.getSuccessMessage());
                break;
            }
            case "bottom to middle": {
                SwipeFromBottomToMiddleNlpSnippet bottomToMiddle = (SwipeFromBottomToMiddleNlpSnippet) initializeChildSnippet(
                        SwipeFromBottomToMiddleNlpSnippet.class);
                bottomToMiddle.run();
                setSuccessMessage(bottomToMiddle.getSuccessMessage());
                break;
            }
            case "middle to bottom": {
                SwipeFromMiddleToBottomNlpSnippet middleToBottom = (SwipeFromMiddleToBottomNlpSnippet) initializeChildSnippet(
                        SwipeFromMiddleToBottomNlpSnippet.class);
                middleToBottom.run();
                setSuccessMessage(middleToBottom.getSuccessMessage());
                break;
            }
            // The message is recorded on the step and also carried by the exception.
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }

    /**
     * Copies smartActionsEnabled and advancedSmartActionsEnabled onto each child. Without this,
     * the element swipes would not see this step's advanced flag and would not choose the
     * IosDirectionalSwipe path when it is on.
     */
    @Override
    protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException, InstantiationException {
        INLPSnippet snippet = super.initializeChildSnippet(snippetClassName);
        snippet.setSmartActionsEnabled(smartActionsEnabled);
        snippet.setAdvancedSmartActionsEnabled(advancedSmartActionsEnabled);
        return snippet;
    }
}
