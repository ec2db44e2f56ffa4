/*
 * Resolves test-data placeholders inside the element locator definitions of the current test step
 * and rewrites them in place on the shared step entities. The public method reads the step from
 * TestStepStateService and passes each ElementPropertiesEntity in its identifier map to the
 * private overload. That overload runs TestDataStringReplacementService over the definition and
 * over any host element definitions. Nothing is returned, so callers see the result only through
 * the changed entities.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.ListUtil;
import com.draralio.testengine.utilities.StringUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ElementTestDataProcessor {
    public void processTestDataValueInElementDefinition() throws TestEngineException {
        log.debug("Processing test-data present in elements definitions");
        TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
        Map<String, ElementPropertiesEntity> uiIdentifiersMap = testStep.getUiIdentifiersMap();
        // A step with no identifier map needs no work, and an empty map simply loops zero times.
        if (uiIdentifiersMap == null) {
            return;
        }
        Collection<ElementPropertiesEntity> elementPropertiesEntities = uiIdentifiersMap.values();
        for (ElementPropertiesEntity elementPropertiesEntity : elementPropertiesEntities) {
            processTestDataValueInElementDefinition(elementPropertiesEntity);
        }
        log.debug("Completed processing test-data present in elements definitions");
    }

    private void processTestDataValueInElementDefinition(ElementPropertiesEntity elementEntity) throws TestEngineException {
        log.debug("Processing test-data value present in element entity");
        String uiIdentifierDefinition = elementEntity.getUiIdentifierDefinition();
        // An empty or missing definition skips the whole element, so its host elements are left
        // unreplaced too.
        if (StringUtils.isEmpty(uiIdentifierDefinition)) {
            return;
        }
        // The replaced text stays in a local and is stored only after host elements are processed,
        // so a failing replacement here throws before the definition field changes.
        uiIdentifierDefinition = new TestDataStringReplacementService().handleTestDataStringReplacement(uiIdentifierDefinition);
        ElementEntity uiIdentifierEntity = elementEntity.getUiIdentifierEntity();
        if (isHostElementDefinitionPresent(uiIdentifierEntity)) {
            processHostElementDefinition(uiIdentifierEntity.getHostElements());
        }
        elementEntity.setUiIdentifierDefinition(uiIdentifierDefinition);
    }

    /**
     * True only when a parsed identifier entity exists and its host element list is non-empty.
     */
    private boolean isHostElementDefinitionPresent(ElementEntity uiIdentifierEntity) {
        if (uiIdentifierEntity == null) {
            return false;
        }
        return !ListUtil.isEmpty(uiIdentifierEntity.getHostElements());
    }

    /**
     * Each host element's definition is overwritten in place with its replaced text, and one
     * service instance serves the whole loop.
     */
    private void processHostElementDefinition(List<ElementEntity> elementEntities) throws TestEngineException {
        TestDataStringReplacementService testDataStringReplacementService = new TestDataStringReplacementService();
        for (ElementEntity elementEntity : elementEntities) {
            String uiDefinition = elementEntity.getDefinition();
            uiDefinition = testDataStringReplacementService.handleTestDataStringReplacement(uiDefinition);
            elementEntity.setDefinition(uiDefinition);
        }
    }
}
