/*
 * Runs the element's recorded primary locator inside the current search scope. appliesTo asks the
 * scope whether it supports that locator, so attempt only runs for combinations the scope accepts.
 * attempt converts the spec into a Selenium By through LocatorByMapper, relative to the scope, and
 * returns the result of findElements directly: an empty list when nothing matches rather than an
 * exception.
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
 * Tries the locator exactly as it was recorded.
 *
 * <p>The attempt only applies when the scope supports the recorded locator, and the locator is
 * mapped relative to that scope before it is run.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class PrimaryLocatorAttempt implements ElementLocationAttempt {

    private final LocatorByMapper locatorByMapper;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.PRIMARY;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        return context.scope().supports(context.element().primary());
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        ElementSearchContext scope = context.scope();
        LocatorSpec primary = context.element().primary();

        log.debug("Trying the recorded locator {} at level {}", primary.describe(), scope.level());

        By by = locatorByMapper.toBy(primary, scope);
        // Every match is returned, possibly more than one; choosing among them is left to the
        // caller.
        return scope.scope().findElements(by);
    }
}
