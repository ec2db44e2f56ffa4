package com.draralio.testengine.smartexecution.mobile;

import java.time.Duration;
import java.util.function.Supplier;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;

/**
 * Shared probing so the two drivers cannot disagree about what counts as a dead server, as
 * opposed to a merely slow one.
 */
@Log4j2
final class ServerProbe {

    /** Message fragments that mean the server could not be reached. */
    private static final String[] TRANSPORT_FAULTS = {
            "could not proxy",
            "econnreset",
            "econnrefused",
            "socket hang up",
            "connection refused",
            "instrumentation process is not running",
            "wda"
    };

    private ServerProbe() {
    }

    /**
     * A missing session, or a transport message listed in TRANSPORT_FAULTS, means DEAD. A probe
     * that succeeds but takes longer than the budget means BUSY. Every other outcome counts as
     * ALIVE.
     */
    static ServerHealth health(WebDriver driver, Supplier<String> probe, Duration budget) {
        long startedAt = System.currentTimeMillis();
        try {
            probe.get();
        } catch (NoSuchSessionException gone) {
            log.error("Automation server is gone: the session no longer exists", gone);
            return ServerHealth.DEAD;
        } catch (WebDriverException thrown) {
            // Checked before the RuntimeException branch because WebDriverException is a
            // RuntimeException subclass.
            return fromFailure(thrown);
        } catch (RuntimeException thrown) {
            // A probe that fails for some other reason says nothing about the server.
            log.debug("Probe failed for a reason that is not about the server", thrown);
            return ServerHealth.ALIVE;
        }
        long tookMs = System.currentTimeMillis() - startedAt;
        if (tookMs > budget.toMillis()) {
            log.warn("Automation server answered in {}ms, over the {} probe budget", tookMs, budget);
            return ServerHealth.BUSY;
        }
        return ServerHealth.ALIVE;
    }

    private static ServerHealth fromFailure(WebDriverException thrown) {
        String message = thrown.getMessage();
        // An exception with no message cannot be matched against the faults, so the server is
        // treated as alive.
        if (message == null) {
            return ServerHealth.ALIVE;
        }
        // The fragments are lowercase and the match is a substring match. Any message that
        // contains "wda" therefore counts as DEAD.
        String lowered = message.toLowerCase();
        for (String fault : TRANSPORT_FAULTS) {
            if (lowered.contains(fault)) {
                log.error("Automation server is not answering: matched '{}'", fault);
                return ServerHealth.DEAD;
            }
        }
        return ServerHealth.ALIVE;
    }
}
