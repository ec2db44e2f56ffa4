package com.draralio.testengine.smartexecution.click;

import com.draralio.testengine.smartexecution.enter.state.FieldCenteringService;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ClickRequest;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Clicks by moving the pointer to the center of the element's rectangle and
 * pressing, after the element has been centered and settled.
 *
 * <p>The point is sent through a pointer action rather than aimed at the
 * element itself.
 */
@Log4j2
@RequiredArgsConstructor(onConstructor_ = @Autowired)
@Service
public class CoordinateClickService implements ClickService {

    /** How far the page is scrolled, as the pair x, y. */
    private static final String SCROLL_OFFSET = "return [window.pageXOffset, window.pageYOffset];";

    private final FieldCenteringService fieldCenteringService;

    @Override
    public ActionMechanism mechanism() {
        return ActionMechanism.COORDINATES;
    }

    @Override
    public void click(ClickRequest request) {
        // Centering runs before the rectangle is read, so the coordinates reflect where the
        // element sits after scrolling.
        fieldCenteringService.centerAndSettle(request);
        WebElement element = request.element();
        Rectangle box = element.getRect();
        // The rectangle is measured from the top of the document, the pointer from the top of the
        // view, so the distance the page is scrolled is taken off.
        List<?> scrolled = (List<?>) ((JavascriptExecutor) request.driver()).executeScript(SCROLL_OFFSET);
        // Integer division rounds half sizes down. For example, x 10 and width 5 give a center of
        // 12.
        int centerX = box.getX() + box.getWidth() / 2 - ((Number) scrolled.get(0)).intValue();
        int centerY = box.getY() + box.getHeight() / 2 - ((Number) scrolled.get(1)).intValue();
        log.info("Clicking the middle of where {} is, at {},{}",
                request.record().name(), centerX, centerY);

        Actions actions = new Actions(request.driver());
        // The click lands on whatever is drawn at that point, so an overlay there receives it
        // instead of the element.
        actions.moveToLocation(centerX, centerY).click().perform();
    }
}
