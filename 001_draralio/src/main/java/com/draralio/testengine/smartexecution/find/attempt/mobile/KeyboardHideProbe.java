package com.draralio.testengine.smartexecution.find.attempt.mobile;

import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorRetryService;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementSearchContext;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Puts the keyboard away when it is the thing in the way.
 *
 * <p>On a phone the virtual keyboard can cover part of the screen. This attempt dismisses it,
 * but only when the keyboard is reported as up, and then looks for the element again.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class KeyboardHideProbe implements ElementLocationAttempt {

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
    private final LocatorRetryService locatorRetryService;

    @Override
    public LocateStrategy strategy() {
        return LocateStrategy.KEYBOARD_HIDE;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        if (!MobilePlatform.isMobile(context.driver())) {
            return false;
        }
        ElementSearchContext scope = context.scope();
        return scope.isLeafScope();
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        MobileDeviceOps mobileDeviceOps = mobileDeviceOpsFactory.forDriver(context.driver());

        // When the keyboard is down or its state cannot be read, nothing is dismissed and no retry
        // is made.
        if (!keyboardIsUp(mobileDeviceOps)) {
            return List.of();
        }

        log.info("Keyboard is up and the element is missing; putting it away and looking again");
        // Dismiss only after the keyboard was reported up, so an absent keyboard is never acted
        // on.
        mobileDeviceOps.dismissKeyboard();

        ExecutionTrace executionTrace = context.trace();
        // Recorded before the retry, so the trace shows the keyboard was hidden even if the
        // element still is not found.
        executionTrace.attribute("keyboard_hidden", true);

        LocateLadderService.AttemptMatch match = locatorRetryService.retryOnce(context);
        if (match.isEmpty()) {
            return List.of();
        }

        log.info("Element appeared once the keyboard was out of the way");
        return match.candidates();
    }

    private boolean keyboardIsUp(MobileDeviceOps mobileDeviceOps) {
        try {
            // Any runtime failure from the device query falls through to the catch and counts as
            // "not shown".
            return mobileDeviceOps.isKeyboardShown();
        } catch (RuntimeException unreadable) {
            // Failing to ask is not evidence that the keyboard is there, so treat it as down.
            log.debug("Device would not say whether the keyboard is up", unreadable);
            return false;
        }
    }
}
