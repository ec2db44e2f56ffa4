package com.draralio.testengine.smartexecution.find.attempt.mobile;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorRetryService;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Scrolls until the element turns up, then scrolls back.
 *
 * <p>This walks the content one gesture at a time, trying the locator after each step, and
 * stops the moment the element appears. If nothing is found below or one screen above, the
 * screen is scrolled back up towards where the search started.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class MobileScrollProbe implements ElementLocationAttempt {

    private static final String DOWN = "down";
    private static final String UP = "up";

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
    private final LocatorRetryService locatorRetryService;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.SCROLL;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        if (!MobilePlatform.isMobile(context.driver())) {
            return false;
        }
        ElementSearchContext scope = context.scope();
        SmartExecutionConfig config = context.config();

        // Only the leaf scope is scrolled, and only when scrolling to the element is enabled.
        return scope.isLeafScope() && config.isScrollToElementEnabled();
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        MobileDeviceOps mobileDeviceOps = mobileDeviceOpsFactory.forDriver(context.driver());
        SmartExecutionConfig config = context.config();
        // Budget for the downward walk; returnToStart also uses it as the distance travelled down.
        long allowed = config.getScrollAttempts();

        List<WebElement> down = walk(context, mobileDeviceOps, DOWN, allowed);
        if (!down.isEmpty()) {
            return down;
        }

        // Not found below; try a single screen up.
        List<WebElement> up = walk(context, mobileDeviceOps, UP, 1);
        if (!up.isEmpty()) {
            return up;
        }

        // Only reached when neither walk found the element.
        returnToStart(context, mobileDeviceOps, allowed);
        return List.of();
    }

    /**
     * Scrolls back up by the net distance of the search (down {@code went} times, up once),
     * stopping early if the screen will not scroll any further.
     */
    private void returnToStart(AttemptContext context, MobileDeviceOps mobileDeviceOps, long went) {
        // Net distance is down by went minus up by one; e.g. went 5 gives 4 scrolls up. This
        // assumes every downward step moved, although the walk may stop early. With went 0 or 1 no
        // scroll happens.
        long back = went - 1;
        for (long scrolled = 0; scrolled < back; scrolled++) {
            if (!mobileDeviceOps.scroll(UP)) {
                log.debug("Screen would not scroll back up; it is left {} screens down", back - scrolled);
                return;
            }
        }
    }

    /**
     * Scrolls in one direction until the element turns up, the screen stops moving, or the
     * budget runs out.
     */
    private List<WebElement> walk(AttemptContext context, MobileDeviceOps mobileDeviceOps,
                                  String direction, long allowed) {
        // Counts from 1 so the log reports how many scrolls were made; allowed 0 or less skips the
        // loop.
        for (long scrolled = 1; scrolled <= allowed; scrolled++) {
            // Checked before each gesture, so the walk stops between steps without starting a
            // scroll it has no time to follow up.
            if (!context.budget().hasRemaining()) {
                log.debug("No time left to keep scrolling {}", direction);
                return List.of();
            }

            boolean moved = mobileDeviceOps.scroll(direction);
            if (!moved) {
                // The screen would not go any further, so further passes in this direction
                // cannot help.
                log.debug("The screen would not scroll {} any further", direction);
                return List.of();
            }

            // Looks again after every single gesture, so the walk stops as soon as the element is
            // on screen.
            LocateLadderService.AttemptMatch match = locatorRetryService.retryOnce(context);
            if (!match.isEmpty()) {
                log.info("Element appeared after scrolling {} {} time(s)", direction, scrolled);
                return match.candidates();
            }
        }
        return List.of();
    }
}
