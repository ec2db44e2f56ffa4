/*
 * Finds a host element by running it through the regular scoped element search. The host is recast
 * as an element record, matched with a target chosen from the host's type, and searched for in the
 * context's current scope.
 */
package com.draralio.testengine.smartexecution.find.host;

import com.draralio.testengine.smartexecution.find.ScopedElementLocationService;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.ElementFindResult;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.HostRecord;
import com.draralio.testengine.smartexecution.model.MatchTarget;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class HostLocationService {

    private final HostElementMapper hostElementMapper;
    private final ScopedElementLocationService scopedElementLocationService;

    public ElementFindResult locate(HostRecord host, AttemptContext context) {
        ElementRecord asElement = hostElementMapper.toElement(host);
        MatchTarget target = MatchTarget.forHost(host.type());
        log.debug("Looking for {} in {}", host.describe(), context.scope().description());
        // The context is passed on through forElement with the host's record, and the result,
        // found or not, is returned unchanged.
        return scopedElementLocationService.locate(context.forElement(asElement), target);
    }
}
