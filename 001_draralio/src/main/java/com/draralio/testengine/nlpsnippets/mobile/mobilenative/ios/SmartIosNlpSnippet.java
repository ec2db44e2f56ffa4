/*
 * Routes the run of an iOS element snippet through the smart-execution router instead of running
 * the classic body directly. Because run is final, every subclass goes through
 * SmartPathRouter.route, which receives this object as its host. Through that host the router gets
 * the action, driver, element record, resolved test data, hooks and timeout, and it can call back
 * into the classic run through runClassicBody.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.smartexecution.SmartPathRouter;
import com.draralio.testengine.smartexecution.SmartSnippetHost;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class SmartIosNlpSnippet extends ElementNlpSnippet implements SmartSnippetHost {

    protected abstract SmartAction action();

    protected abstract String smartSuccessMessage();

    /**
     * Final so that subclasses cannot skip the router.
     */
    @Override
    public final NlpSnippetResult run() throws com.draralio.testengine.exceptions.TestEngineException {
        return SmartPathRouter.route(this);
    }

    @Override
    public SmartAction smartAction() {
        return action();
    }

    @Override
    public String successMessage() {
        return smartSuccessMessage();
    }

    @Override
    public NlpSnippetResult runClassicBody() throws com.draralio.testengine.exceptions.TestEngineException {
        // Calls the parent run directly; calling run here would loop back into the router.
        return super.run();
    }

    @Override
    public org.openqa.selenium.WebDriver driver() {
        return getDriver();
    }

    @Override
    public ElementRecord elementRecord() {
        com.draralio.testengine.smartexecution.boundary.ElementRecordMapper elementRecordMapper = com.draralio.testengine.smartexecution.SmartExecutionBeans.elementRecords();

        // The element is always read from the "ui-identifier" entry.
        com.draralio.testengine.entity.ElementPropertiesEntity entity =
            elementPropertiesEntityMap.get("ui-identifier");
        return elementRecordMapper.toRecord(entity);
    }

    @Override
    public com.draralio.testengine.smartexecution.model.ResolvedTestData resolvedTestData() {
        com.draralio.testengine.smartexecution.boundary.TestDataResolver testDataResolver = com.draralio.testengine.smartexecution.SmartExecutionBeans.testData();

        return testDataResolver.resolveFrom(
            testDataPropertiesEntityMap, "test-data");
    }

    @Override
    public String elementDefinition() {
        return getElementDefinition();
    }

    @Override
    public void runBeforeExecute() throws com.draralio.testengine.exceptions.TestEngineException {
        beforeExecute();
    }

    @Override
    public void runAfterExecute() throws com.draralio.testengine.exceptions.TestEngineException {
        afterExecute();
    }

    @Override
    public Duration outerTimeout() {
        // A null or non-positive timeout gives no outer limit, e.g. 30 gives 30 seconds.
        if (timeout != null && timeout > 0) {
            return Duration.ofSeconds(timeout);
        }
        return null;
    }

    @Override
    public void setSuccessMessage(String successMessage) {
        super.setSuccessMessage(successMessage);
    }
}
