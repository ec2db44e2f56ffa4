/*
 * Lets an element action snippet be driven by SmartPathRouter. run is final and hands the snippet
 * itself to the router, which either follows its smart path through the SmartSnippetHost methods
 * or falls back to the inherited behaviour through runClassicBody. The other overrides turn
 * inherited state into the shapes the router reads: the driver, the element definition, the
 * "ui-identifier" properties, the "test-data" properties and the timeout.
 */
package com.draralio.testengine.nlpsnippets.web;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.smartexecution.SmartExecutionBeans;
import com.draralio.testengine.smartexecution.SmartPathRouter;
import com.draralio.testengine.smartexecution.SmartSnippetHost;
import com.draralio.testengine.smartexecution.boundary.ElementRecordMapper;
import com.draralio.testengine.smartexecution.boundary.TestDataResolver;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;

/**
 * Element action snippet that exposes itself to {@link SmartPathRouter} as a
 * {@link SmartSnippetHost}. Subclasses supply {@link #action()} and
 * {@link #smartSuccessMessage()}.
 */

@Log4j2
public abstract class SmartNlpSnippet extends ElementActionNlpSnippet implements SmartSnippetHost {

    protected abstract SmartAction action();
    protected abstract String smartSuccessMessage();

    @Override public SmartAction smartAction()                          { return action(); }
    @Override public String successMessage()                            { return smartSuccessMessage(); }
    @Override public void runBeforeExecute() throws TestEngineException { beforeExecute(); }
    @Override public void runAfterExecute()  throws TestEngineException { afterExecute(); }

    /**
     * Delegates to SmartPathRouter, which chooses between the smart path and
     * the classic ElementActionNlpSnippet body.
     */
    @Override
    public final NlpSnippetResult run() throws TestEngineException {
        // Because run is final, subclasses cannot skip the router.
        return SmartPathRouter.route(this);
    }

    @Override
    public NlpSnippetResult runClassicBody() throws TestEngineException {
        // Calls the parent run directly, because calling run here would enter the router again.
        return super.run();
    }

    @Override
    public void setSuccessMessage(String successMessage) {
        // Overridden only to satisfy SmartSnippetHost, and it behaves exactly like the inherited
        // setter.
        super.setSuccessMessage(successMessage);
    }

    @Override
    public WebDriver driver() {
        return getDriver();
    }

    @Override
    public ElementRecord elementRecord() {
        // The mapper is fetched from SmartExecutionBeans on each call instead of being kept in the
        // snippet.
        ElementRecordMapper elementRecordMapper = SmartExecutionBeans.elementRecords();
        ElementPropertiesEntity entity = elementPropertiesEntityMap.get("ui-identifier");
        return elementRecordMapper.toRecord(entity);
    }

    @Override
    public ResolvedTestData resolvedTestData() {
        TestDataResolver testDataResolver = SmartExecutionBeans.testData();
        // Only the "test-data" entry of the map is resolved.
        return testDataResolver.resolveFrom(testDataPropertiesEntityMap, "test-data");
    }

    @Override
    public String elementDefinition() {
        return getElementDefinition();
    }

    @Override
    public Duration outerTimeout() {
        // A positive timeout becomes whole seconds, so 30 gives a 30-second Duration. Null, zero
        // or a negative value gives null rather than a zero Duration.
        if (timeout != null && timeout > 0) {
            return Duration.ofSeconds(timeout);
        }
        return null;
    }
}
