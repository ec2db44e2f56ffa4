package com.draralio.testengine.smartexecution.enter.state;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.model.ActionRequest;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptException;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Service;

/**
 * Scrolls the field to the middle of the viewport before it is used, with a manual scroll for
 * the case where the engine refuses the {@code scrollIntoView} options.
 *
 * <p>A short settle follows the scroll before the field is used.</p>
 */
@Service
@Log4j2
public class FieldCenteringService {

    private static final String SCROLL_TO_CENTER =
            "arguments[0].scrollIntoView({ block: 'center', inline: 'center' });";

    /**
     * Centres vertically by hand, for an engine that refuses the options to {@code scrollIntoView}.
     */
    private static final String SCROLL_BY_HAND =
            "const b = arguments[0].getBoundingClientRect();"
                    + "window.scrollBy(0, b.top - (window.innerHeight / 2) + (b.height / 2));";

    /**
     * Brings the field to the centre of the view and waits for the scroll to settle.
     */
    public void centerAndSettle(final ActionRequest request) {
        log.info("Scrolling {} to the middle of the view", request.record().name());
        final JavascriptExecutor js = (JavascriptExecutor) request.driver();

        scrollToCenter(js, request.element());
        settle(request);
    }

    private void settle(final ActionRequest request) {
        try {
            // The budget is charged only after a full sleep; an interrupted settle charges nothing
            // and carries on without failing.
            Thread.sleep(SmartExecutionConstants.SETTLE_AFTER_CENTRING.toMillis());
            request.budget().charge(SmartExecutionConstants.SETTLE_AFTER_CENTRING);
        } catch (InterruptedException stopping) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Centres by the {@code scrollIntoView} options, falling back to a manual scroll on an engine
     * that refuses them.
     */
    public static void scrollToCenter(final JavascriptExecutor js, final WebElement element) {
        try {
            js.executeScript(SCROLL_TO_CENTER, element);
        } catch (JavascriptException optionsRefused) {
            log.debug("Engine would not take the scrollIntoView options; centering by hand instead");
            // The manual scroll centres vertically only; horizontal position is left as it is.
            js.executeScript(SCROLL_BY_HAND, element);
        }
    }
}
