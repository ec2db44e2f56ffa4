/*
 * Extends the Safari driver so that each command sent through execute(CommandPayload) goes through
 * ExecutionLogAspect's logSeleniumCommand advice before reaching SafariDriver's own
 * implementation. The static initializer builds one join-point description when the class loads,
 * so it exists before any command runs. Each call packs the driver, the payload and a new join
 * point into a closure. The advice proceeds through that closure to executeAroundBody and then
 * superExecute.
 */
package com.draralio.testengine.drivers.web.custom;

import com.draralio.testengine.aspect.ExecutionLogAspect;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.Response;
import org.openqa.selenium.safari.SafariDriver;
import org.openqa.selenium.safari.SafariDriverService;
import org.openqa.selenium.safari.SafariOptions;

public class DraralioSafariDriver extends SafariDriver {
    /**
     * Shared by all instances and set once; each per-call join point is built from it.
     */
    private static JoinPoint.StaticPart executeStaticPart;

    static {
        initJoinPoints();
    }

    public DraralioSafariDriver(SafariOptions options) {
        super(options);
    }

    public DraralioSafariDriver(SafariDriverService service, SafariOptions options) {
        super(service, options);
    }

    @Override
    protected Response execute(String driverCommand, Map<String, ?> parameters) {
        return super.execute(driverCommand, parameters);
    }

    // Every command runs through ExecutionLogAspect's around advice, which proceeds via the closure.
    @Override
    protected Response execute(CommandPayload payload) {
        try {
            JoinPoint joinPoint = Factory.makeJP(executeStaticPart, this, this, payload);
            ExecutionLogAspect aspect = ExecutionLogAspect.aspectOf();
            Object[] state = new Object[]{this, payload, joinPoint};
            return (Response) aspect.logSeleniumCommand(
                    new DraralioSafariDriver$AjcClosure1(state).linkClosureAndJoinPoint(69648), payload);
        } catch (Throwable thrown) {
            // The throw inside rethrow always ends this path, so the advice's checked and
            // unchecked throwables reach the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    static final Response executeAroundBody(DraralioSafariDriver driver, CommandPayload payload, JoinPoint joinPoint) {
        return driver.superExecute(payload);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DraralioSafariDriver.java", DraralioSafariDriver.class);
        executeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "execute",
                        "com.draralio.testengine.drivers.web.custom.DraralioSafariDriver",
                        "org.openqa.selenium.remote.CommandPayload", "payload", "",
                        "org.openqa.selenium.remote.Response"), 31);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the parent method directly; calling execute(payload) here would enter the advice again
     * and recurse without end.
     */
    private Response superExecute(CommandPayload payload) {
        return super.execute(payload);
    }
}
