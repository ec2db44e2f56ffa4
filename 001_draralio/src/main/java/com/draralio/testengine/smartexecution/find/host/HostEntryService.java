/*
 * Crosses from a located host element into the scope behind it. A frame host is entered by
 * switching the driver into the frame; any other host is entered by taking its shadow root,
 * falling back to reading the root through a script when the driver refuses. Each attempt, success
 * or failure, has its elapsed time charged to the step budget and recorded on the trace under the
 * find phase. A host that cannot be entered becomes a HOST_NOT_FOUND failure.
 */
package com.draralio.testengine.smartexecution.find.host;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.HostRecord;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchFrameException;
import org.openqa.selenium.NoSuchShadowRootException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.WrapsDriver;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class HostEntryService {

    private static final String TRACE_ID = "host-entry";
    /**
     * The script yields the element's shadowRoot property, which the page reports as null for a
     * closed root.
     */
    private static final String SHADOW_ROOT =
            "return arguments[0].shadowRoot;";

    public SearchContext enter(WebElement hostElement, HostRecord host, AttemptContext context) {
        long startedAt = System.currentTimeMillis();
        try {
            SearchContext entered = crossInto(hostElement, host, context);
            record(context, host, startedAt, true);
            return entered;
        } catch (RuntimeException failed) {
            // Time is charged even on failure, and the same exception is rethrown after recording.
            record(context, host, startedAt, false);
            throw failed;
        }
    }

    private SearchContext crossInto(WebElement hostElement, HostRecord host, AttemptContext context) {
        // Any host type that is not a frame host is treated as a shadow host.
        if (host.type().isFrameHost()) {
            return enterFrame(hostElement, host, context);
        }
        return takeShadowRoot(hostElement, host);
    }

    private SearchContext enterFrame(WebElement hostElement, HostRecord host, AttemptContext context) {
        try {
            context.driver().switchTo().frame(hostElement);
            log.debug("Switched into {}", host.describe());
            // The frame switch changes the driver itself, so the driver is the scope from here on.
            return context.driver();
        } catch (NoSuchFrameException notAFrame) {
            throw unenterable(host, "it is no longer a frame that can be switched into", notAFrame);
        }
    }

    private SearchContext takeShadowRoot(WebElement hostElement, HostRecord host) {
        try {
            SearchContext root = hostElement.getShadowRoot();
            log.debug("Scoped to the shadow root of {}", host.describe());
            return root;
        } catch (NoSuchShadowRootException noRoot) {
            SearchContext scripted = scriptedShadowRoot(hostElement);
            // A null here means neither the native command nor the script produced a root.
            if (scripted != null) {
                log.info("Driver would not give the shadow root of {}; read it through the page instead",
                        host.describe());
                return scripted;
            }
            throw unenterable(host, "it has no shadow root the driver can reach; a closed root cannot be entered",
                    noRoot);
        }
    }

    /**
     * Reads the shadow root through the page for drivers that refuse the native
     * command, leaving a closed root as the only thing that can never be entered.
     */
    private SearchContext scriptedShadowRoot(WebElement hostElement) {
        try {
            // An element that does not wrap a driver, or a driver without script support, fails
            // the cast and ends in the catch, yielding null.
            WebDriver driver = ((WrapsDriver) hostElement).getWrappedDriver();
            JavascriptExecutor script = (JavascriptExecutor) driver;
            Object root = script.executeScript(SHADOW_ROOT, hostElement);
            // A null shadowRoot or any result that is not a search context yields null, which the
            // caller turns into a failure.
            return root instanceof SearchContext context ? context : null;
        } catch (RuntimeException unavailable) {
            log.debug("Could not read a shadow root through the page either", unavailable);
            return null;
        }
    }

    private SmartExecutionFailure unenterable(HostRecord host, String reason, Throwable cause) {
        log.error("Could not enter {}: {}", host.describe(), reason);
        return new SmartExecutionFailure(
                SmartExecutionFailureCode.HOST_NOT_FOUND,
                "The host " + host.describe() + " could not be entered because " + reason,
                cause,
                host.level());
    }

    private void record(AttemptContext context, HostRecord host, long startedAt, boolean succeeded) {
        // Example: started at 1000 ms and recorded at 1250 ms gives 250 ms charged and traced.
        Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
        context.budget().charge(took);
        context.trace().record(TracePhase.FIND, TRACE_ID, host.describe(), took, succeeded);
    }
}
