/*
 * A Selenium-driven snippet base that holds the WebDriver and adjusts the driver's implicit wait
 * around each step. beforeExecute raises the driver's implicit wait to a custom step timeout, and
 * afterExecute restores the plan-wide value. The step timeout field and the global element timeout
 * are shared with the parent class through its getters and setters. A long implicit wait is cut to
 * a quarter for mobile apps run on SauceLabs. Child snippets receive the same driver, so they act
 * on the same browser or device session.
 */
package com.draralio.testengine.nlpsnippets;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.lang.reflect.InvocationTargetException;
import java.time.Duration;
import java.util.Map;
import java.util.Objects;

import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

@Log4j2
public abstract class DriverNlpSnippet extends NlpSnippet {

    /**
     * Compared with the mobile execution model next to the SauceLabs enum name; either value marks
     * a SauceLabs run.
     */
    private static final String SAUCE_LABS_ID = "1";

    @Setter
    private WebDriver driver;
    @Setter
    private long defaultTimeOut = 30;

    /**
     * This setter and the two after it discard their maps; driver snippets do not keep this data.
     */
    @Override
    public void setAdditionalSfDataEntityMap(Map<String, TestDataPropertiesEntity> additionalSfDataEntityMap) {
        //Not required for Driver Snippet
    }

    @Override
    public void setAttributesMap(Map<String, AttributePropertiesEntity> attributesMap) {
        //Not required for Driver Snippet
    }

    @Override
    public void setElementPropertiesEntityMap(Map<String, ElementPropertiesEntity> elementPropertiesEntityMap) {
        //Not required for Driver Snippet
    }

    @Override
    public void setIsProxySnippet(boolean isProxySnippet){
        // Writes a field inherited from the parent class.
        this.isProxySnippet = isProxySnippet;
    }

    protected WebDriver getDriver() {
        return driver;
    }

    protected RemoteWebDriver getRemoteWebDriver() {
        // The cast throws ClassCastException when the driver is not a RemoteWebDriver.
        return (RemoteWebDriver) driver;
    }

    @Override
    protected void handleException(Exception e) {
        super.handleException(e);
    }

    @Override
    protected void beforeExecute() throws TestEngineException {
        super.beforeExecute();
        // Runs after the parent's setup, so any timeout the parent assigns is already in place
        // when this adjusts it.
        setImplicitTimeout();
    }

    @Override
    protected void afterExecute() throws TestEngineException {
        super.afterExecute();
        resetImplicitTimeout();
    }

    @TimeIt(key = "Set implicit timeout")
    @Metric(attributes = {@CustomAttribute("Set implicit timeout")})
    protected void setImplicitTimeout() {
        log.info("Updating implicit timeout to step level timeout:{}", getTimeout());
        this.setImplicitTimeOutBasedOnUserPreference();
    }

    protected void setImplicitTimeOutBasedOnUserPreference() {
        // The driver is changed only when a custom step timeout applies. Example with a global
        // timeout of 10: a step timeout of 45 sets the driver to 45. A step timeout of 30 or an
        // enforced timeout only sets the field to 10 and leaves the driver alone.
        if(Objects.equals(this.getGlobalElementTimeOut(), this.getTimeout())){
            return;
        }else if(this.getEnforceTimeOut() != null && this.getEnforceTimeOut()){
            setTimeout(this.getGlobalElementTimeOut());
            return;
        }else if(this.getTimeout() == defaultTimeOut){
            setTimeout(this.getGlobalElementTimeOut());
            return;
        }
        log.info("Setting implicit timeout to test plan level timeout:{}", this.getGlobalElementTimeOut());
        setTimeout(this.getTimeout());
        setDriverImplicitTimeout(getTimeout());
    }

    @TimeIt(key = "Reset implicit timeout")
    @Metric(attributes = {@CustomAttribute("Reset implicit timeout")})
    protected void resetImplicitTimeout() {
        // Repeats the checks in setImplicitTimeOutBasedOnUserPreference, so the driver is restored
        // only when that method changed it. When that method replaced the step timeout with the
        // global value, it now matches the global and the first check returns.
        if(Objects.equals(this.getGlobalElementTimeOut(), this.getTimeout())) {
            return;
        }else if(this.getEnforceTimeOut() != null && this.getEnforceTimeOut()){
            return;
        }else if(this.getTimeout() == defaultTimeOut){
            return;
        }
        log.info("Resetting implicit timeout to test plan level timeout:{}", this.getGlobalElementTimeOut());
        setDriverImplicitTimeout(this.getGlobalElementTimeOut());
    }

    protected void setDriverImplicitTimeout(long timeInSeconds) {
        // Without a driver, only the field-level timeout changes.
        if (this.getDriver() == null) {
            log.debug("Skip setting implicit timeout because driver is null");
            return;
        }
        getDriver().manage().timeouts().implicitlyWait(Duration.ofSeconds(getMaxAllowedImplicitTimeout(timeInSeconds)));
    }

    protected WebDriverWait getWebDriverWait() {
        // Uses the current step timeout, so after setShortTimeout this wait lasts 1 second.
        return new WebDriverWait(this.getDriver(), Duration.ofSeconds(this.getTimeout()));
    }

    @Override
    protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        INLPSnippet childSnippet = super.initializeChildSnippet(snippetClassName);
        // The child shares this snippet's driver, so its actions and timeouts affect the same
        // session.
        childSnippet.setDriver(this.getDriver());
        return childSnippet;
    }

    protected void setShortTimeout() {
        // Sets both the driver's implicit wait and the step timeout to 1 second.
        setDriverImplicitTimeout(1);
        setTimeout(1L);
    }

    protected void setInitialTimeout(Long timeout) {
        // Null is not allowed here, because the Long is unboxed when it is passed to
        // setDriverImplicitTimeout.
        setDriverImplicitTimeout(timeout);
        setTimeout(timeout);
    }

    protected Long getMaxAllowedImplicitTimeout(Long timeout) {
        EnvironmentEntity runnerEnvironmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        // With no runner environment, the timeout passes through unchanged.
        if (runnerEnvironmentEntity == null) {
            return timeout;
        }

        EnvironmentSettings envSettings = runnerEnvironmentEntity.getEnvSettings();
        boolean isSauceLabExecution = SAUCE_LABS_ID.equals(envSettings.getMobileExecutionModel()) ||
                ExecutionLabType.SauceLabs.name().equals(envSettings.getMobileExecutionModel()) ||
                ExecutionLabType.SauceLabs.name().equals(runnerEnvironmentEntity.getExecutionLabType().name());

        boolean isMobileAppWithSauceLab = ApplicationType.isMobileApp(runnerEnvironmentEntity.getApplicationType()) && isSauceLabExecution;
        // Integer division applies only above 90 on SauceLabs mobile runs: 120 gives 30, 101 gives
        // 25, and 90 stays 90.
        if (isMobileAppWithSauceLab && timeout > 90) {
            return timeout / 4;
        } else {
            return timeout;
        }
    }
}
