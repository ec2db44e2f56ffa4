package com.draralio.testengine.smartexecution.find.attempt;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.ScrollSubroutineService;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Scrolls to the element before trying again.
 *
 * <p>An element that exists in the DOM but sits outside the viewport can still be missed by the
 * locator; this scrolls and looks again.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class ScrollProbe implements ElementLocationAttempt {

    private final ScrollSubroutineService scrollSubroutineService;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.SCROLL;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        // Desktop only; mobile sessions use MobileScrollProbe instead.
        if (MobilePlatform.isMobile(context.driver())) {
            return false;
        }
        ElementSearchContext scope = context.scope();
        SmartExecutionConfig config = context.config();

        // Only the leaf scope is scrolled, and only when scrolling to the element is enabled.
        return scope.isLeafScope() && config.isScrollToElementEnabled();
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        // The scroll service does both the scroll and the retry; an empty match means no
        // candidates.
        LocateLadderService.AttemptMatch match = scrollSubroutineService.scrollAndRetry(context);
        if (match.isEmpty()) {
            return List.of();
        }

        log.info("Element was off screen; found by {} after scrolling", match.strategy());
        return match.candidates();
    }
}
