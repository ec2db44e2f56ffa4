/*
 * Sends a swipe step to one of several child swipe snippets, chosen by the step's test data text.
 * The direction string is matched exactly against the case labels. The matching child class is
 * built through initializeChildSnippet and run, and its success message is copied onto this step.
 * Any text outside the listed labels records FAILURE_MESSAGE as the error and throws
 * TestEngineException, so the step fails without swiping.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.swipe;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebSwipeElementNlpProxySnippet extends ElementNlpSnippet {

    /**
     * Used both as the step's error message and as the exception text when the direction matches
     * no case label. The examples it lists are only some of the accepted labels, not the full set.
     */
    private static final String FAILURE_MESSAGE = "Unable to Perform Swipe Action due to invalid selectable swipe direction " +
            "in test data. It accepts only top to bottom/middle to top/bottom to top/etc. provided in the list";

    @Override
    public void execute() throws Exception {
        // The whole test data value is the direction. It is not trimmed or lowercased, so it must
        // equal a case label character for character. For example, "top to bottom" matches, but
        // "Top to Bottom" or "top to bottom " falls through to default.
        String direction = getTestData();
        // Switching on a String compares with equals. A null test data value makes the switch
        // itself throw NullPointerException, so neither a child snippet nor FAILURE_MESSAGE is
        // reached.
        switch (direction) {
            // The single-word labels left, right, top and bottom select the SwipeFromElementTo...
            // snippets, while the two-part labels select SwipeFrom...To... snippets. Each case
            // creates the child, runs it, and takes its message.
            case "left":
                // When adding a case, keep the class passed to initializeChildSnippet and the
                // class in the cast the same, since the returned object is cast to that type.
                SwipeFromElementToLeftNlpSnippet left = (SwipeFromElementToLeftNlpSnippet) initializeChildSnippet(SwipeFromElementToLeftNlpSnippet.class);
                // Any exception thrown by the child's run propagates out of execute, so the
                // success message on the next line is only set when the swipe completes.
                left.run();
                // The parent step reports the child's message rather than one of its own, so the
                // wording seen in results comes from the child snippet.
                setSuccessMessage(left.getSuccessMessage());
                break;
            case "right":
                SwipeFromElementToRightNlpSnippet right = (SwipeFromElementToRightNlpSnippet) initializeChildSnippet(SwipeFromElementToRightNlpSnippet.class);
                right.run();
                setSuccessMessage(right.getSuccessMessage());
                break;
            case "top":
                SwipeFromElementToTopNlpSnippet top = (SwipeFromElementToTopNlpSnippet) initializeChildSnippet(SwipeFromElementToTopNlpSnippet.class);
                top.run();
                setSuccessMessage(top.getSuccessMessage());
                break;
            case "bottom":
                SwipeFromElementToBottomNlpSnippet bottom = (SwipeFromElementToBottomNlpSnippet) initializeChildSnippet(SwipeFromElementToBottomNlpSnippet.class);
                bottom.run();
                setSuccessMessage(bottom.getSuccessMessage());
                break;
            case "top to bottom":
                SwipeFromTopToBottomNlpSnippet topToBottom = (SwipeFromTopToBottomNlpSnippet) initializeChildSnippet(SwipeFromTopToBottomNlpSnippet.class);
                topToBottom.run();
                setSuccessMessage(topToBottom.getSuccessMessage());
                break;
            case "bottom to top":
                SwipeFromBottomToTopNlpSnippet bottomToTop = (SwipeFromBottomToTopNlpSnippet) initializeChildSnippet(SwipeFromBottomToTopNlpSnippet.class);
                bottomToTop.run();
                setSuccessMessage(bottomToTop.getSuccessMessage());
                break;
            case "top to middle":
                SwipeFromTopToMiddleNlpSnippet topToMiddle = (SwipeFromTopToMiddleNlpSnippet) initializeChildSnippet(SwipeFromTopToMiddleNlpSnippet.class);
                topToMiddle.run();
                setSuccessMessage(topToMiddle.getSuccessMessage());
                break;
            case "middle to top":
                SwipeFromMiddleToTopNlpSnippet middleToTop = (SwipeFromMiddleToTopNlpSnippet) initializeChildSnippet(SwipeFromMiddleToTopNlpSnippet.class);
                middleToTop.run();
                setSuccessMessage(middleToTop.getSuccessMessage());
                break;
            case "bottom to middle":
                SwipeFromBottomToMiddleNlpSnippet bottomToMiddle = (SwipeFromBottomToMiddleNlpSnippet) initializeChildSnippet(SwipeFromBottomToMiddleNlpSnippet.class);
                bottomToMiddle.run();
                setSuccessMessage(bottomToMiddle.getSuccessMessage());
                break;
            case "middle to bottom":
                SwipeFromMiddleToBottomNlpSnippet middleToBottom = (SwipeFromMiddleToBottomNlpSnippet) initializeChildSnippet(SwipeFromMiddleToBottomNlpSnippet.class);
                middleToBottom.run();
                setSuccessMessage(middleToBottom.getSuccessMessage());
                break;
            case "right to left":
                SwipeFromRightToLeftNlpSnippet rightToLeft = (SwipeFromRightToLeftNlpSnippet) initializeChildSnippet(SwipeFromRightToLeftNlpSnippet.class);
                rightToLeft.run();
                setSuccessMessage(rightToLeft.getSuccessMessage());
                break;
            case "left to right":
                SwipeFromLeftToRightNlpSnippet leftToRight = (SwipeFromLeftToRightNlpSnippet) initializeChildSnippet(SwipeFromLeftToRightNlpSnippet.class);
                setSuccessMessage(leftToRight.getSuccessMessage());
                leftToRight.run();
                break;
            case "middle to left":
                SwipeFromMiddleToLeftNlpsnippet middleToLeft = (SwipeFromMiddleToLeftNlpsnippet) initializeChildSnippet(SwipeFromMiddleToLeftNlpsnippet.class);
                setSuccessMessage(middleToLeft.getSuccessMessage());
                middleToLeft.run();
                break;
            case "left to middle":
                SwipeFromLeftToMiddleNlpSnippet leftToMiddle = (SwipeFromLeftToMiddleNlpSnippet) initializeChildSnippet(SwipeFromLeftToMiddleNlpSnippet.class);
                setSuccessMessage(leftToMiddle.getSuccessMessage());
                leftToMiddle.run();
                break;
            case "middle to right":
                SwipeFromMiddleToRightNlpSnippet middleToRight = (SwipeFromMiddleToRightNlpSnippet) initializeChildSnippet(SwipeFromMiddleToRightNlpSnippet.class);
                setSuccessMessage(middleToRight.getSuccessMessage());
                middleToRight.run();
                break;
            case "right to middle":
                SwipeFromRightToMiddleNlpSnippet rightToMiddle = (SwipeFromRightToMiddleNlpSnippet) initializeChildSnippet(SwipeFromRightToMiddleNlpSnippet.class);
                setSuccessMessage(rightToMiddle.getSuccessMessage());
                rightToMiddle.run();
                break;
            // Reached for any unrecognised direction, including an empty string. The error message
            // is set before throwing so the step records the reason even though execution stops
            // here.
            default:
                setErrorMessage(FAILURE_MESSAGE);
                throw new TestEngineException(FAILURE_MESSAGE);
        }
    }
}
