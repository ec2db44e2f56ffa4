package com.draralio.testengine.drivers.web.custom;

import com.draralio.testengine.aspect.ExecutionLogAspect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.Response;

/**
 * Routes a custom driver's execute(CommandPayload) through ExecutionLogAspect, as the woven
 * DraralioSafariDriver does, so every WebDriver command of these drivers is logged.
 */
final class DriverCommandLogging {
    private static final Map<Class<?>, JoinPoint.StaticPart> STATIC_PARTS = new ConcurrentHashMap<>();

    private DriverCommandLogging() {
    }

    static Response logged(Object driver, CommandPayload payload, Function<CommandPayload, Response> superExecute) {
        JoinPoint.StaticPart staticPart = STATIC_PARTS.computeIfAbsent(driver.getClass(), DriverCommandLogging::staticPart);
        JoinPoint joinPoint = Factory.makeJP(staticPart, driver, driver, payload);
        AroundClosure closure = new AroundClosure(new Object[]{driver, payload, joinPoint}) {
            @Override
            public Object run(Object[] state) {
                return superExecute.apply(payload);
            }
        };
        try {
            return (Response) ExecutionLogAspect.aspectOf().logSeleniumCommand(closure.linkClosureAndJoinPoint(69648), payload);
        } catch (Throwable thrown) {
            throw DriverCommandLogging.<RuntimeException>rethrow(thrown);
        }
    }

    private static JoinPoint.StaticPart staticPart(Class<?> driverClass) {
        Factory factory = new Factory(driverClass.getSimpleName() + ".java", driverClass);
        return factory.makeSJP("method-execution", factory.makeMethodSig("4", "execute", driverClass.getName(),
                "org.openqa.selenium.remote.CommandPayload", "payload", "", "org.openqa.selenium.remote.Response"), 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
