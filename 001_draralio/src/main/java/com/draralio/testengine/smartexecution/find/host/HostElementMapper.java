/*
 * Turns a host record into an element record so the ordinary element search can locate the host,
 * keeping its id, description, locator and heal flag; a null host is rejected with
 * IllegalArgumentException.
 */
package com.draralio.testengine.smartexecution.find.host;

import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.HostRecord;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class HostElementMapper {

    public ElementRecord toElement(HostRecord host) {
        if (host == null) {
            throw new IllegalArgumentException("There is no host to look for");
        }
        return new ElementRecord(
                host.recordId(),
                host.describe(),
                host.locator(),
                null,
                List.of(),
                List.of(),
                host.healEnabled());
    }
}
