/*
 * Defines the lifecycle a healer follows: performing the heal, reporting completion, and checking
 * fetched data and its validity, along with shared defaults. The three event-detail defaults all
 * route through populateEventDetails to the auto-heal service, each with a fixed action type.
 * isResultSuccess decides whether a retried step passed.
 */
package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.enums.AutoHealActionType;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.service.autoheal.LocatorService;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public interface Healer<T> {
    void performAutoHeal();

    boolean isHealComplete();

    boolean isDataFetched(T data);

    boolean isDataValid();

    /**
     * Returns every match for the locator on the remote driver. findElements gives an empty list
     * rather than throwing when nothing matches, after the driver's implicit wait.
     */
    default List<WebElement> findElement(String locator, LocatorType locatorType) {
        RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
        By byLocator = LocatorService.getLocator(locator, locatorType);
        return driver.findElements(byLocator);
    }

    default void populateDataFetchEventDetails(TestCaseStepResult stepResult, AutoHealType autoHealType) {
        populateEventDetails(stepResult, AutoHealActionType.DATA_FETCH, autoHealType);
    }

    default void populateDataValidationEventDetails(TestCaseStepResult stepResult, AutoHealType autoHealType) {
        populateEventDetails(stepResult, AutoHealActionType.DATA_VALIDATION, autoHealType);
    }

    default void populatePerformedEventDetails(TestCaseStepResult stepResult, AutoHealType autoHealType) {
        populateEventDetails(stepResult, AutoHealActionType.PERFORMED, autoHealType);
    }

    /**
     * Single funnel for the three event helpers, so overriding it changes how every action type is
     * recorded.
     */
    default void populateEventDetails(TestCaseStepResult stepResult, AutoHealActionType autoHealActionType, AutoHealType autoHealType) {
        AutoHealService.populateEventDetails(stepResult, autoHealActionType, autoHealType);
    }

    default boolean isResultSuccess(TestCaseStepResult stepResult, TestCaseStepEntity testStep) {
        // Condition steps are judged only by their conditional result, so a condition step whose
        // main result is SUCCESS still fails when its conditional result is not.
        return testStep.isConditionStep() ? ResultConstant.SUCCESS == stepResult.getConditionalResult() : ResultConstant.SUCCESS == stepResult.getResult();
    }
}
