/*
 * Runs the element's healed locator, held as temporaryPrimary, in the current search scope, the
 * same way the recorded primary locator is run. The spec is mapped to a By through LocatorByMapper
 * relative to the scope, and the matches from findElements are returned.
 */
package com.draralio.testengine.smartexecution.find.attempt;

import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorByMapper;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;
import com.draralio.testengine.smartexecution.model.LocatorSpec;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Tries the healed (temporary primary) locator, when the element has one and the scope
 * supports it.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class TemporaryPrimaryAttempt implements ElementLocationAttempt {

    private final LocatorByMapper locatorByMapper;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.TEMPORARY_PRIMARY;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        LocatorSpec healed = context.element().temporaryPrimary();
        // An element without a healed locator has null here; the null check comes first so
        // supports is never asked about null, and attempt can then use healed without checking it
        // again.
        return healed != null && context.scope().supports(healed);
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        ElementSearchContext scope = context.scope();
        LocatorSpec healed = context.element().temporaryPrimary();

        log.debug("Trying the healed locator {} at level {}", healed.describe(), scope.level());

        By by = locatorByMapper.toBy(healed, scope);
        // An empty list means the healed locator matches nothing in this scope.
        return scope.scope().findElements(by);
    }
}
