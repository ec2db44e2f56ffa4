package com.draralio.testengine.smartexecution;

import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.smartexecution.boundary.ElementRecordMapper;
import com.draralio.testengine.smartexecution.boundary.HealContextPublisher;
import com.draralio.testengine.smartexecution.boundary.HealerBriefBuilder;
import com.draralio.testengine.smartexecution.boundary.StepResultMapper;
import com.draralio.testengine.smartexecution.boundary.TestDataResolver;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureClassifier;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.util.EnumMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.ApplicationContext;

/**
 * Hands the smart-execution beans to code that is built outside the Spring
 * container and cannot have them injected.
 */
@Log4j2
public final class SmartExecutionBeans {

    // Built on first use; volatile so that other threads see the fully built map.
    private static volatile Map<SmartAction, SmartStepService> byAction;

    private SmartExecutionBeans() {
    }

    public static SmartExecutionGate gate() {
        return bean(SmartExecutionGate.class);
    }

    /**
     * The service that handles an action, building the action map on first use.
     *
     * <p>The map is stored only once it is complete, so no reader sees it half
     * built.</p>
     */
    public static SmartStepService getSmartStepService(SmartAction action) {
        // Returns null for an action no bean claims.
        return servicesByAction().get(action);
    }

    private static Map<SmartAction, SmartStepService> servicesByAction() {
        // Reads the volatile field once into a local, so the check and the return see the same
        // map.
        Map<SmartAction, SmartStepService> known = byAction;
        if (known != null) {
            return known;
        }

        // Two threads arriving together may both build the map; each builds the same thing from
        // the same beans and the last write wins, which is harmless.
        ApplicationContext context = TestDeviceRunner.getApplicationContext();

        // Two beans answering for the same action is a wiring mistake, and it
        // is logged as an error.
        Map<String, SmartStepService> beans = context.getBeansOfType(SmartStepService.class);
        Map<SmartAction, SmartStepService> built = new EnumMap<>(SmartAction.class);
        for (SmartStepService service : beans.values()) {
            // Which of two services for one action is kept depends on the order in which the
            // context returns the beans.
            SmartStepService existing = built.putIfAbsent(service.action(), service);
            if (existing != null) {
                log.error("Two services claim {}: {} and {}. Keeping the first; the second will never run.",
                        service.action(), existing.getClass().getSimpleName(),
                        service.getClass().getSimpleName());
            }
        }
        // The map is assigned only after every entry is in, which is what keeps readers from
        // seeing it half built.
        byAction = built;
        return built;
    }

    public static ElementRecordMapper elementRecords() {
        return bean(ElementRecordMapper.class);
    }

    public static TestDataResolver testData() {
        return bean(TestDataResolver.class);
    }

    public static HealerBriefBuilder healerBriefs() {
        return bean(HealerBriefBuilder.class);
    }

    public static HealContextPublisher healContext() {
        return bean(HealContextPublisher.class);
    }

    public static SmartExecutionFailureClassifier failureClassifier() {
        return bean(SmartExecutionFailureClassifier.class);
    }

    public static StepResultMapper stepResults() {
        return bean(StepResultMapper.class);
    }

    private static <T> T bean(Class<T> type) {
        T bean = TestDeviceRunner.getApplicationContext().getBean(type);
        // Throws a clear error naming the type that could not be found.
        if (bean == null) {
            throw new IllegalStateException("Smart execution is not wired: no " + type.getSimpleName());
        }
        return bean;
    }
}
