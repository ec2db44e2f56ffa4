/*
 * Searches for an element by swiping, using the test data as the maximum number of swipes in each
 * direction, and once found drags its centre to 60% of the screen height. execute reads the screen
 * size and drops the implicit wait to a short value. It then checks the current view, swipes
 * toward the top while counting swipes, swipes back toward the start, and searches toward the
 * bottom. A direction ends when its budget is used up or a swipe leaves the page source unchanged.
 * Fields carry the screen size, swipe duration, budget, swipe count and end flags between these
 * steps, and the original timeout is restored in every case.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.swipe;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import java.time.Duration;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Swipes the element onto view
 */
@Log4j2
public class MobileNativeSwipeElementToViewNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Swiped element to view successfully";
    private static final String FAILURE_MESSAGE = "Unable to swipe to the element as the element is not displayed.";
    private static final String FAILURE_NOT_A_NUMBER = "Please provide a valid number in test data, given test data <b>%s</b> is not a number.";
    
    // Swipe configuration
    private static final double SWIPE_START_Y_RATIO = 0.2;
    private static final double SWIPE_END_Y_RATIO = 0.8;
    private static final double SWIPE_CENTER_X_RATIO = 0.5;
    private static final double ELEMENT_CENTER_Y_RATIO = 0.6;
    private static final int DEFAULT_SWIPE_DURATION = 3;
    private static final int FAST_SWIPE_DURATION = 1; // For quick operations
    private static final int SLOW_SWIPE_DURATION = 5; // For delicate operations
    
    /**
     * Each flag is set to true when a swipe leaves the page source unchanged, which ends the
     * matching search loop; this class never sets them back to false.
     */
    private boolean reachedTop = false;
    private boolean reachedBottom = false;
    /**
     * Counts the swipes made by the top search, so the bottom search can replay reverse swipes to
     * return toward the starting view.
     */
    private int currentTopSwipes = 0;
    
    /**
     * Remaining swipe budget, read from the test data and decremented once per unsuccessful swipe
     * in each search loop.
     */
    private int maxSwipes = 0;
    /**
     * Filled by initializeDeviceParameters, and every coordinate calculation below reads it, so it
     * must be set before any swipe; execute does this first.
     */
    private Dimension screenSize;
    private int swipeDuration;

    @Override
    public void execute() throws Exception {
        // Saved so the finally block can restore the driver's implicit wait and the snippet
        // timeout after a return or a failure.
        Long initialTimeOut = getTimeout();
        try {
            initializeDeviceParameters();
            // A short wait keeps each failed findElement attempt quick, since one follows every
            // swipe.
            setShortTimeout();

            try {
                // Parses the test data as the swipe budget; the formatted message carries the
                // masked test data for the non-numeric case. Test data "5" allows up to five
                // swipes in each direction.
                maxSwipes = NumberFormatter.getIntegerValue(getTestData(),
                        String.format(FAILURE_NOT_A_NUMBER, getTestDataMaskResult()));
                
                if (findingElementTowardsTop()) {
                    return;
                } else {
                    // Resets the budget to the full test-data count for the bottom search.
                    // currentTopSwipes is lowered by one, so the return loop replays one fewer
                    // reverse swipe than were counted.
                    maxSwipes = Integer.parseInt(getTestData());
                    currentTopSwipes--;
                }
                
                if (findingElementTowardsBottom()) {
                    return;
                } else {
                    throw new TestEngineException(String.format(FAILURE_MESSAGE));
                }
            } catch (Exception e) {
                log.debug("Exception occurred: {}", e.getMessage(), e);
                throw new TestEngineException(String.format(FAILURE_MESSAGE));
            }
        } catch (Exception e) {
            log.debug("Exception occurred: {}", e.getMessage(), e);
            throw new TestEngineException(String.format(FAILURE_MESSAGE));
        } finally {
            setInitialTimeout(initialTimeOut);
        }
    }

    /**
     * Initialize device parameters for swiping
     */
    private void initializeDeviceParameters() {
        screenSize = getDriver().manage().window().getSize();
        
        // Calculate swipe duration based on screen size
        swipeDuration = calculateOptimalSwipeDuration();
        
        log.info("Device screen size: {}x{}, Swipe duration: {} seconds", 
                screenSize.width, screenSize.height, swipeDuration);
    }

    /**
     * Calculate swipe duration based on screen area
     */
    private int calculateOptimalSwipeDuration() {
        // Example: 1080 x 2400 gives 2,592,000, which lies between the two limits and yields 3,
        // while 720 x 1280 gives 921,600 and yields 1.
        int screenArea = screenSize.width * screenSize.height;
        
        // Smaller screens need faster swipes
        if (screenArea < 1000000) { // Small screen
            return FAST_SWIPE_DURATION;
        } else if (screenArea > 4000000) { // Large screen
            return SLOW_SWIPE_DURATION;
        } else {
            return DEFAULT_SWIPE_DURATION;
        }
    }

    /**
     * Sets both the driver's implicit wait and the snippet timeout to 1 so they agree;
     * setInitialTimeout later restores both.
     */
    @Override
    protected void setShortTimeout() {
        Long shortTimeout = 1L;
        log.info("Setting short Timeout Value : {}", shortTimeout);
        setDriverImplicitTimeout(shortTimeout);
        setTimeout(1L);
    }

    @Override
    protected void setInitialTimeout(Long initialTimeout) {
        log.info("Setting initial Timeout Value  : {}", initialTimeout);
        setDriverImplicitTimeout(initialTimeout);
        setTimeout(initialTimeout);
    }

    /**
     * Try to find the element on the current page
     */
    private boolean findElementOnCurrentPage() {
        try {
            // Any exception, such as the element not appearing within the short timeout, counts as
            // not found instead of ending the search.
            findElement();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Swipe from top to bottom of the screen
     */
    private void swipeFromTopToBottom(String prevPageSource) {
        // The finger moves down the vertical centre line from 20% to 80% of the height; for
        // example, a 2400-high screen gives 480 to 1920, which brings content above into view.
        int startx = (int) (screenSize.width * SWIPE_CENTER_X_RATIO);
        int starty = (int) (screenSize.height * SWIPE_START_Y_RATIO);
        int endy = (int) (screenSize.height * SWIPE_END_Y_RATIO);

        log.debug("Swipe from top to bottom: ({}, {}) to ({}, {})", startx, starty, startx, endy);
        
        performTouchAction(startx, starty, startx, endy);
        
        // An unchanged page source means the top has been reached
        if (isPageUnchanged(prevPageSource)) {
            reachedTop = true;
        }
    }

    /**
     * Swipe from bottom to top of the screen
     */
    private void swipeFromBottomToTop(String prevPageSource) {
        int startx = (int) (screenSize.width * SWIPE_CENTER_X_RATIO);
        // This reverses the top-to-bottom swipe, so a 2400-high screen gives a start of 1920 and
        // an end of 480.
        int starty = (int) (screenSize.height * SWIPE_END_Y_RATIO); // Use end ratio for starting point
        int endy = (int) (screenSize.height * SWIPE_START_Y_RATIO); // Use start ratio for ending point

        log.debug("Swipe from bottom to top: ({}, {}) to ({}, {})", startx, starty, startx, endy);
        
        performTouchAction(startx, starty, startx, endy);
        
        // Same end detection as the top swipe: an identical page source after the swipe marks the
        // bottom as reached.
        if (isPageUnchanged(prevPageSource)) {
            reachedBottom = true;
        }
    }

    /**
     * Compare the current page source with the previous one
     */
    private boolean isPageUnchanged(String prevPageSource) {
        try {
            String currentPageSource = getDriver().getPageSource();
            // A null previous source throws here and, like any driver error, is caught and
            // reported as changed, so the loop continues until its budget runs out.
            return prevPageSource.equals(currentPageSource);
        } catch (Exception e) {
            log.warn("Error comparing page sources: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Perform a touch swipe between the given coordinates
     */
    private void performTouchAction(int startX, int startY, int endX, int endY) {
        // Builds one W3C touch sequence that jumps to the start with zero duration, presses,
        // glides to the end over swipeDuration seconds and releases. It then waits 500 ms for the
        // screen to settle before the caller reads the page source.
        try {
            // Validate coordinates
            int[] adjustedCoords = validateAndAdjustCoordinates(startX, startY, endX, endY);
            startX = adjustedCoords[0];
            startY = adjustedCoords[1];
            endX = adjustedCoords[2];
            endY = adjustedCoords[3];
            
            // Create pointer input
            PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");
            
            // Create swipe sequence
            Sequence swipe = new Sequence(pointer, 1)
                    .addAction(pointer.createPointerMove(Duration.ofMillis(0), 
                            PointerInput.Origin.viewport(), startX, startY))
                    .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                    .addAction(pointer.createPointerMove(Duration.ofSeconds(swipeDuration), 
                            PointerInput.Origin.viewport(), endX, endY))
                    .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
            
            // Perform the swipe
            getDriver().perform(List.of(swipe));
            
            // Brief pause to allow page to settle
            Thread.sleep(500);
            
        } catch (Exception e) {
            log.error("Error performing touch action: {}", e.getMessage(), e);
            // Every failure, including an interrupted sleep, surfaces as a RuntimeException.
            // swipeElementToView catches it and tries its fallback, while the search loops let it
            // reach execute.
            throw new RuntimeException("Failed to perform touch action", e);
        }
    }

    /**
     * Validate and adjust coordinates to ensure they're within screen bounds
     */
    private int[] validateAndAdjustCoordinates(int startX, int startY, int endX, int endY) {
        // Check if coordinates are within screen bounds
        boolean needsAdjustment = !areCoordinatesValid(startX, startY, endX, endY);
        
        // Clamping includes the screen edge: on a 1080-wide screen an x of -20 becomes 0 and an x
        // of 1200 becomes 1080, while coordinates already in range pass through unchanged.
        if (needsAdjustment) {
            log.warn("Invalid coordinates detected, adjusting to screen bounds");
            
            startX = Math.max(0, Math.min(startX, screenSize.width));
            startY = Math.max(0, Math.min(startY, screenSize.height));
            endX = Math.max(0, Math.min(endX, screenSize.width));
            endY = Math.max(0, Math.min(endY, screenSize.height));
        }
        
        return new int[]{startX, startY, endX, endY};
    }

    /**
     * Check if coordinates are within valid screen bounds
     */
    private boolean areCoordinatesValid(int startX, int startY, int endX, int endY) {
        // Edges count as valid, so a point exactly at the width or height is not adjusted.
        return startX >= 0 && startX <= screenSize.width &&
               startY >= 0 && startY <= screenSize.height &&
               endX >= 0 && endX <= screenSize.width &&
               endY >= 0 && endY <= screenSize.height;
    }

    /**
     * Swipe the found element into view
     */
    private void swipeElementToView() {
        log.info("Swiping element into view. {}", getElement());
        
        try {
            Rectangle rect = getElement().getRect();
            
            // Calculate swipe coordinates
            int startx, starty, endy;
            
            // A zero or negative size gives no usable centre, so the element is not used as the
            // swipe origin.
            if (rect.width > 0 && rect.height > 0) {
                // Element has valid dimensions
                startx = Math.max(0, Math.min(rect.x + rect.width / 2, screenSize.width));
                // The centre is clamped to the screen, as startx is on the line above.
                starty = Math.max(0, Math.min(rect.y + rect.height / 2, screenSize.height));
                // The target is 60% down the screen, for example 1440 for a height of 2400, and x
                // is unchanged, so the drag is purely vertical.
                endy = (int) (screenSize.height * ELEMENT_CENTER_Y_RATIO);
            } else {
                // Fallback to screen center
                log.warn("Element has invalid dimensions: {}x{}, using fallback positioning", 
                        rect.width, rect.height);
                performFallbackElementSwipe();
                return;
            }
            
            log.debug("Swiping element from ({}, {}) to ({}, {})", startx, starty, startx, endy);
            
            // Perform the swipe
            performTouchAction(startx, starty, startx, endy);
            
        } catch (Exception e) {
            // Reached when getRect or performTouchAction fails. The fallback swipe below is not
            // guarded, so its own failure propagates to execute.
            log.error("Error swiping element to view: {}", e.getMessage(), e);
            // Fallback to simple swipe
            performFallbackElementSwipe();
        }
    }

    /**
     * Fallback method when element-specific swipe fails
     */
    private void performFallbackElementSwipe() {
        log.info("Using fallback element swipe method");
        
        int centerX = screenSize.width / 2;
        // This is the same 80% to 20% upward swipe as swipeFromBottomToTop, independent of where
        // the element is.
        int startY = (int) (screenSize.height * 0.8);
        int endY = (int) (screenSize.height * 0.2);
        
        performTouchAction(centerX, startY, centerX, endY);
    }

    /**
     * Find the element by swiping towards the top
     */
    private boolean findingElementTowardsTop() {
        // An element already present is still dragged to 60% of the height before success is
        // reported.
        if (findElementOnCurrentPage()) {
            log.info("Found element on the current page itself without any swipes. {}", getElement());
            swipeElementToView();
            setSuccessMessage(SUCCESS_MESSAGE);
            return true;
        } else {
            while (!reachedTop && maxSwipes > 0) {
                log.info("Swiping towards the top of page. current top swipes: {}, max swipes: {}", 
                        currentTopSwipes, maxSwipes);

                // The page source is read before the swipe, so swipeFromTopToBottom can compare it
                // with the one taken afterwards.
                swipeFromTopToBottom(getDriver().getPageSource());
                currentTopSwipes++;
                
                if (findElementOnCurrentPage()) {
                    log.info("Found element while swiping towards the top of page. {}", getElement());
                    swipeElementToView();
                    setSuccessMessage(SUCCESS_MESSAGE);
                    return true;
                }
                // The budget drops only while the element is still missing, and reaching the top
                // also ends the loop even with budget left.
                maxSwipes--;
            }
        }
        return false;
    }

    /**
     * Find the element by swiping towards the bottom
     */
    private boolean findingElementTowardsBottom() {
        log.info("Swiping back to the original position before moving to the top. No of swipes: {}", 
                currentTopSwipes);
        
        // Return to original position
        while (currentTopSwipes > 0) {
            // These reverse swipes go through swipeFromBottomToTop, so an unchanged page source
            // here also sets reachedBottom and skips the search loop below.
            swipeFromBottomToTop(getDriver().getPageSource());
            currentTopSwipes--;
        }
        
        // Search towards bottom
        while (maxSwipes > 0 && !reachedBottom) {
            log.info("Swipe towards the bottom of page. max swipes: {}", maxSwipes);

            // Continues from the restored view with the same bottom-to-top swipe, now checking for
            // the element after each one.
            swipeFromBottomToTop(getDriver().getPageSource());
            
            if (findElementOnCurrentPage()) {
                log.info("Found element while swiping towards the bottom of page. {}", getElement());
                swipeElementToView();
                setSuccessMessage(SUCCESS_MESSAGE);
                return true;
            }
            maxSwipes--;
        }
        return false;
    }
}
