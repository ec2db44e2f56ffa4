/*
 * The driver type seen at run time picks the path for the advanced step. On an IOSDriver, the raw
 * data and a mask flag go to ReliableEnterEngine, and the result is rewritten so its message names
 * only the masked data before report turns it into the returned text.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.enter;

import com.draralio.smart.v2.ios.enter.reliableenter.EnterExecutionResult;
import com.draralio.smart.v2.ios.enter.reliableenter.EnterTarget;
import com.draralio.smart.v2.ios.enter.reliableenter.ReliableEnterEngine;
import com.draralio.smart.v2.ios.enter.reliableenter.config.EnterRecoveryConfig;
import com.draralio.smart.v2.ios.tap.reliabletap.ElementResolver;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.enter.AndroidEnterActionBridge;
import com.draralio.testengine.nlpsnippets.smartaction.IosElementActionBridge;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import lombok.extern.log4j.Log4j2;

/**
 * Enters test data on an iOS element.
 *
 * <p>On an IOSDriver the reliable enter engine is used, on an AndroidDriver the step is handed
 * to the Android bridge, and any other driver falls back to a plain {@code sendKeys}. The target
 * element is obtained through an {@link ElementResolver}.
 */
@Log4j2
public final class IosEnterActionBridge extends IosElementActionBridge {

    /**
     * Package-private format; with masked data "abc" it gives Successfully entered data "abc".
     */
    static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\"";

    /**
     * Raw value, sent only to the device.
     */
    private final String testData;
    /**
     * Form of the value used in every message this class builds.
     */
    private final String maskedTestData;

    public IosEnterActionBridge(AppiumDriver driver,
                                ElementResolver resolver,
                                String testData,
                                String maskedTestData,
                                boolean smartActionsEnabled,
                                boolean advancedSmartActionsEnabled) {
        super(driver, resolver, smartActionsEnabled, advancedSmartActionsEnabled);
        this.testData = testData;
        this.maskedTestData = maskedTestData;
    }

    @Override
    protected String performAdvanced() {
        // The AndroidDriver check comes first, so the Android bridge receives androidResolver()
        // and the same data and flags.
        if (driver instanceof AndroidDriver) {
            log.info("iOS enter step is running on an AndroidDriver, delegating to Android smart execution");
            return new AndroidEnterActionBridge(
                    driver,
                    androidResolver(),
                    testData,
                    maskedTestData,
                    smartActionsEnabled,
                    advancedSmartActionsEnabled).perform();
        }

        // The pattern binds iosDriver for the engine call, and a driver of any other type takes
        // the standard path.
        if (!(driver instanceof IOSDriver iosDriver)) {
            log.info("Reliable enter engine needs an IOSDriver but got {}, running the standard sendKeys",
                    driver.getClass().getSimpleName());
            return performStandard();
        }

        EnterTarget target = new EnterTarget(resolver);
        EnterRecoveryConfig config = EnterRecoveryConfig.defaults();

        // Masking is needed only when the masked form differs from the raw data
        boolean maskTestData = !testData.equals(maskedTestData);
        // The engine receives the raw data, the mask flag and this class's logger.
        EnterExecutionResult result = new ReliableEnterEngine(iosDriver, target, config, log)
                .enter(testData, maskTestData);

        return report(prefixed(result));
    }

    @Override
    protected String performStandard() {
        // Uses current() rather than resolve(), so no new lookup is made and the element must
        // already be found.
        resolver.current().sendKeys(testData);
        return String.format(SUCCESS_MESSAGE, maskedTestData);
    }

    /**
     * On success, puts the success line before the engine message, for example "…\"abc\"" then a
     * newline and "verified". On failure, wraps the message in a "Could not confirm" line and
     * keeps the engine diagnostics.
     */
    private EnterExecutionResult prefixed(EnterExecutionResult result) {
        if (result.isSuccess()) {
            return EnterExecutionResult.success(
                    String.format(SUCCESS_MESSAGE, maskedTestData) + "\n" + result.message());
        }
        return EnterExecutionResult.failed(
                String.format("Could not confirm \"%s\" was entered: %s", maskedTestData, result.message()),
                result.diagnostics());
    }
}
