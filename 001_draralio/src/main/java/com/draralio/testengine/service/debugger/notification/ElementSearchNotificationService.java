/*
 * Publishes an element search event that carries an xpath. It goes out on the current debug
 * session's event publisher under the session's stream key.
 */
package com.draralio.testengine.service.debugger.notification;

import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.context.DebugSessionContext;
import com.draralio.testengine.service.debugger.dto.ElementSearchNotificationDTO;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ElementSearchNotificationService {

    protected static void addElementSearchResultEvent(String xpath) {
        ElementSearchNotificationDTO elementSearchNotificationDTO = new ElementSearchNotificationDTO();
        elementSearchNotificationDTO.setXpath(xpath);
        DebugSessionContext context = DebuggingService.currentContext();
        // With no active session, the event is logged at warn level and discarded. It is not
        // queued or retried.
        if (context == null) {
            log.warn("No active debug session; dropping element search event: {}", xpath);
            return;
        }
        context.getEventPublisher().publishElementSearch(context.getStreamKey(), elementSearchNotificationDTO);
        log.debug("Element search result published: {}", xpath);
    }

}
