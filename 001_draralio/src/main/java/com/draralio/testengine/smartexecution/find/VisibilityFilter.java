/*
 * Filters located candidates down to those that WebElement.isDisplayed reports as shown, keeping
 * their order. hiddenCount is the difference between all candidates and that filtered list.
 */
package com.draralio.testengine.smartexecution.find;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Component;

/**
 * Keeps the candidates that are displayed. A candidate that goes stale while being checked counts
 * as hidden.
 */
@Log4j2
@Component
public class VisibilityFilter {

    public List<WebElement> visible(List<WebElement> candidates) {
        // Null or empty input gives an immutable empty list; any other input gives a new mutable
        // list in candidate order.
        if (candidates == null || candidates.isEmpty()) {
            return List.of();
        }
        List<WebElement> showing = new ArrayList<>(candidates.size());
        for (WebElement candidate : candidates) {
            if (isVisible(candidate)) {
                showing.add(candidate);
            }
        }
        return showing;
    }

    public int hiddenCount(List<WebElement> candidates) {
        if (candidates == null) {
            return 0;
        }
        // Re-checks every candidate's display state, so one that goes stale now counts as hidden.
        // Example: with 5 candidates, 3 displayed and 1 stale, the result is 2.
        return candidates.size() - visible(candidates).size();
    }

    private boolean isVisible(WebElement candidate) {
        try {
            return candidate.isDisplayed();
        } catch (StaleElementReferenceException vanished) {
            log.debug("Candidate went stale while being checked for visibility; treating as hidden");
            return false;
        }
    }
}
