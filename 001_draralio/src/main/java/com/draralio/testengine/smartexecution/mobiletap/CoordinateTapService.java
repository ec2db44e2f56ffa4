package com.draralio.testengine.smartexecution.mobiletap;

import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.MobileTapRequest;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Rectangle;
import org.springframework.stereotype.Service;

/**
 * Last resort for mobile tap: tap where the element is, by coordinate.
 *
 * <p>A coordinate tap does not know what it is tapping — it taps the centre of the element's rect,
 * and whatever is at that point gets it.
 */
@Log4j2
@Service
public class CoordinateTapService implements MobileTapService {
  @Override
  public ActionMechanism mechanism() {
    return ActionMechanism.COORDINATES;
  }

  @Override
  public void tap(MobileTapRequest request) {
    MobileDeviceOps ops = request.ops();
    Rectangle box = ops.rect(request.element());
    // Integer division floors the centre, e.g. a rect at x=10 with width 25 gives 10 + 12 = 22.
    int centerX = box.getX() + box.getWidth() / 2;
    int centerY = box.getY() + box.getHeight() / 2;
    log.info("Tapping the middle of where {} is, at {},{}",
        request.record().name(), centerX, centerY);
    // The tap goes to a screen point, so whatever lies on top of that point receives it, not
    // necessarily the element.
    ops.tapByCoordinates(centerX, centerY);
  }


}
