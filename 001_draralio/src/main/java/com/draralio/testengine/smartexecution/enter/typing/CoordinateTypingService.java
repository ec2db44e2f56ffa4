/*
 * Types into a field by pointer position rather than through the element itself. It first scrolls
 * the field to the middle of the viewport, then reads the centre of the field's bounding box by
 * script, and then builds one Actions chain that moves the pointer there, clicks, and sends the
 * raw data. The scroll has to come before the centre is read, so that the coordinates match where
 * the field now sits on screen.
 */
package com.draralio.testengine.smartexecution.enter.typing;

import com.draralio.testengine.smartexecution.enter.state.FieldCenteringService;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Point;
import org.openqa.selenium.interactions.Actions;
import org.springframework.stereotype.Service;

/**
 * Types into a field by clicking its centre and letting focus land wherever it
 * happens to land. It does not depend on the target being an input at all.
 */
@Service
@Log4j2
public class CoordinateTypingService implements TypingService {

    /**
     * Rounds each coordinate to a whole pixel. For example, left 100 and width 51 give 100 + 25.5
     * = 125.5, which rounds to 126.
     */
    private static final String CENTRE_IN_VIEWPORT =
            "const b = arguments[0].getBoundingClientRect();"
                    + "return [Math.round(b.left + b.width / 2), Math.round(b.top + b.height / 2)];";

    @Override
    public ActionMechanism mechanism() {
        return ActionMechanism.COORDINATES;
    }

    @Override
    public void type(final EnterRequest request) {
        // Reading the centre before this scroll would give coordinates from the old scroll
        // position, so the click could miss the field.
        centerInView(request);
        final Point center = viewportCenter(request);
        final int centerX = center.getX();
        final int centerY = center.getY();
        log.info("Clicking at the middle of the field and typing {} into whatever that focuses",
                request.describeData());
        new Actions(request.driver())
                .moveToLocation(centerX, centerY)
                .click()
                .sendKeys(request.data().raw())
                .perform();
    }

    // getBoundingClientRect is viewport-relative, as are the coordinates the
    // pointer is moved to.
    private Point viewportCenter(final EnterRequest request) {
        final JavascriptExecutor script = (JavascriptExecutor) request.driver();
        final Object read = script.executeScript(CENTRE_IN_VIEWPORT, request.element());
        // The script returns a two-element array of x then y. The array is read as a list of
        // Numbers because the driver decides which boxed numeric type it uses.
        final List<?> center = (List<?>) read;
        final int x = ((Number) center.get(0)).intValue();
        final int y = ((Number) center.get(1)).intValue();
        return new Point(x, y);
    }

    private void centerInView(final EnterRequest request) {
        FieldCenteringService.scrollToCenter((JavascriptExecutor) request.driver(), request.element());
    }
}
