/*
 * Copies test step execution results and converts them between their entity, DTO, request and
 * analytics row forms, as a Spring component implementing TestStepResultMapper. Every method
 * returns null for a null argument. Otherwise it builds a fresh target and copies most fields only
 * when the source value is non-null, so an absent value leaves the target's constructed default in
 * place. copyStepResult and copyStepResults call each other to copy nested, retry and child result
 * lists at every depth. Other maps and lists are copied one level only, as a new HashMap or
 * ArrayList holding the same elements. mapToStepResultDTO reaches mapForLoopMetadata and
 * mapMetadataTestStep through the protected helpers, and mapRelatedEntities produces the request
 * entity that mapToDimDTO flattens into an analytics row.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.dto.AutoHealedStepResultDTO;
import com.draralio.testengine.dto.StepResultForLoopMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataTestStepDTO;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.dto.analytics.DimTestStepResultDTO;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.StepResultRelatedFieldsRequestEntity;
import com.draralio.testengine.entity.StepResultRelatedFieldsStepDetails;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.VisualTestRequestEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Spring registers this class as a component, so callers get it by injecting TestStepResultMapper.
 * It declares no fields: each method works only on its arguments and on other methods of this same
 * object, so concurrent callers share no state through the mapper itself.
 */
@Component
public class TestStepResultMapperImpl implements TestStepResultMapper {

    /**
     * Copies a list of step results one element at a time through copyStepResult, keeping order
     * and size. A null list yields null, not an empty list, which lets copyStepResult tell an
     * absent nested list from an empty one and skip the setter. A null element becomes a null
     * entry in the copy, because copyStepResult returns null for it, so positions stay aligned
     * with the source. Because copyStepResult calls back into this method for nested lists, the
     * two recurse together over a whole result tree.
     */
    @Override
    public List<TestCaseStepResult> copyStepResults(List<TestCaseStepResult> testCaseStepResult) {
        if ( testCaseStepResult == null ) {
            return null;
        }

        // The new list is presized to the source size, so a list of 40 results is filled without
        // the backing array having to grow. An empty source gives an empty, non-null copy.
        List<TestCaseStepResult> list = new ArrayList<TestCaseStepResult>( testCaseStepResult.size() );
        for ( TestCaseStepResult testCaseStepResult1 : testCaseStepResult ) {
            list.add( copyStepResult( testCaseStepResult1 ) );
        }

        return list;
    }

    /**
     * Builds a new TestCaseStepResult from an existing one. Scalars and object references are
     * handed to the new instance unchanged, maps and the element-position list are rebuilt as new
     * containers over the same entries, and the three nested result lists are copied recursively
     * through copyStepResults. A field is set only when the source value is non-null, so a null in
     * the source leaves the new object's constructed default instead of writing null. The source
     * is only read. Its nested lists must not contain the result itself or an ancestor, or the
     * mutual recursion with copyStepResults never ends.
     */
    @Override
    public TestCaseStepResult copyStepResult(TestCaseStepResult testCaseStepResult) {
        // A null source returns null at once; copyStepResults relies on this to put null entries
        // in place of null list elements.
        if ( testCaseStepResult == null ) {
            return null;
        }

        // The target starts from the no-argument constructor, and every value not copied below
        // keeps whatever that constructor sets.
        TestCaseStepResult testCaseStepResult1 = new TestCaseStepResult();

        // A new HashMap is built over the same keys and values. Adding or removing entries on the
        // copy's map leaves the source's map unchanged, but the TestDataPropertiesEntity values
        // are the same objects in both maps.
        Map<String, TestDataPropertiesEntity> map = testCaseStepResult.getTestDataDetails();
        if ( map != null ) {
            testCaseStepResult1.setTestDataDetails( new HashMap<String, TestDataPropertiesEntity>( map ) );
        }
        // From here on, object-typed fields are passed to the copy's setters as the source's own
        // instances, each behind a null check, so a null source value never overwrites the copy's
        // default.
        if ( testCaseStepResult.getEnvRunId() != null ) {
            testCaseStepResult1.setEnvRunId( testCaseStepResult.getEnvRunId() );
        }
        if ( testCaseStepResult.getTestCaseId() != null ) {
            testCaseStepResult1.setTestCaseId( testCaseStepResult.getTestCaseId() );
        }
        // Test case, step and step group ids are copied, not regenerated, so the copy refers to
        // the same definitions as the source.
        if ( testCaseStepResult.getTestCaseStepId() != null ) {
            testCaseStepResult1.setTestCaseStepId( testCaseStepResult.getTestCaseStepId() );
        }
        if ( testCaseStepResult.getStepGroupId() != null ) {
            testCaseStepResult1.setStepGroupId( testCaseStepResult.getStepGroupId() );
        }
        if ( testCaseStepResult.getTestCaseResultId() != null ) {
            testCaseStepResult1.setTestCaseResultId( testCaseStepResult.getTestCaseResultId() );
        }
        // Parent uuid, UFT element and step hierarchy are copied as stored, so the copy sits at
        // the same place in the result hierarchy as the source unless the caller changes these
        // afterwards.
        if ( testCaseStepResult.getParentResultUuid() != null ) {
            testCaseStepResult1.setParentResultUuid( testCaseStepResult.getParentResultUuid() );
        }
        if ( testCaseStepResult.getUftElement() != null ) {
            testCaseStepResult1.setUftElement( testCaseStepResult.getUftElement() );
        }
        if ( testCaseStepResult.getStepHierarchy() != null ) {
            testCaseStepResult1.setStepHierarchy( testCaseStepResult.getStepHierarchy() );
        }
        if ( testCaseStepResult.getStepGroupResultUuid() != null ) {
            testCaseStepResult1.setStepGroupResultUuid( testCaseStepResult.getStepGroupResultUuid() );
        }
        // The step group host and step group test case result ids are copied independently of each
        // other. When the source has them null, the copy keeps its defaults.
        if ( testCaseStepResult.getStepGroupHostCaseResultId() != null ) {
            testCaseStepResult1.setStepGroupHostCaseResultId( testCaseStepResult.getStepGroupHostCaseResultId() );
        }
        if ( testCaseStepResult.getStepGroupTestCaseResultId() != null ) {
            testCaseStepResult1.setStepGroupTestCaseResultId( testCaseStepResult.getStepGroupTestCaseResultId() );
        }
        if ( testCaseStepResult.getIsStepGroupDataDriven() != null ) {
            testCaseStepResult1.setIsStepGroupDataDriven( testCaseStepResult.getIsStepGroupDataDriven() );
        }
        // Result, conditional result and error code are carried over unchanged. A step whose
        // result is still null keeps the copy's default instead of having null set explicitly.
        if ( testCaseStepResult.getResult() != null ) {
            testCaseStepResult1.setResult( testCaseStepResult.getResult() );
        }
        if ( testCaseStepResult.getConditionalResult() != null ) {
            testCaseStepResult1.setConditionalResult( testCaseStepResult.getConditionalResult() );
        }
        if ( testCaseStepResult.getErrorCode() != null ) {
            testCaseStepResult1.setErrorCode( testCaseStepResult.getErrorCode() );
        }
        if ( testCaseStepResult.getMessage() != null ) {
            testCaseStepResult1.setMessage( testCaseStepResult.getMessage() );
        }
        // Start time, end time and duration are copied as three independent values. Nothing here
        // recomputes duration from the two timestamps, so a copy keeps whatever duration the
        // source holds, even if it disagrees with the times.
        if ( testCaseStepResult.getStartTime() != null ) {
            testCaseStepResult1.setStartTime( testCaseStepResult.getStartTime() );
        }
        if ( testCaseStepResult.getEndTime() != null ) {
            testCaseStepResult1.setEndTime( testCaseStepResult.getEndTime() );
        }
        if ( testCaseStepResult.getDuration() != null ) {
            testCaseStepResult1.setDuration( testCaseStepResult.getDuration() );
        }
        // The five artifact names (screenshot, page screenshot, element screenshot, page source,
        // element source) are copied as names only; no file content is read or written in this
        // method.
        if ( testCaseStepResult.getScreenshotName() != null ) {
            testCaseStepResult1.setScreenshotName( testCaseStepResult.getScreenshotName() );
        }
        if ( testCaseStepResult.getPageScreenshotName() != null ) {
            testCaseStepResult1.setPageScreenshotName( testCaseStepResult.getPageScreenshotName() );
        }
        if ( testCaseStepResult.getElementScreenshotName() != null ) {
            testCaseStepResult1.setElementScreenshotName( testCaseStepResult.getElementScreenshotName() );
        }
        if ( testCaseStepResult.getPageSourceName() != null ) {
            testCaseStepResult1.setPageSourceName( testCaseStepResult.getPageSourceName() );
        }
        if ( testCaseStepResult.getElementSourceName() != null ) {
            testCaseStepResult1.setElementSourceName( testCaseStepResult.getElementSourceName() );
        }
        // The web driver exception value is passed on as the same object, not re-created.
        if ( testCaseStepResult.getWebDriverException() != null ) {
            testCaseStepResult1.setWebDriverException( testCaseStepResult.getWebDriverException() );
        }
        // Parent id, condition type and step type are copied together with the skip fields that
        // follow. A null skip flag in the source leaves the copy's default in place.
        if ( testCaseStepResult.getParentId() != null ) {
            testCaseStepResult1.setParentId( testCaseStepResult.getParentId() );
        }
        if ( testCaseStepResult.getConditionType() != null ) {
            testCaseStepResult1.setConditionType( testCaseStepResult.getConditionType() );
        }
        if ( testCaseStepResult.getTestCaseStepType() != null ) {
            testCaseStepResult1.setTestCaseStepType( testCaseStepResult.getTestCaseStepType() );
        }
        if ( testCaseStepResult.getSkipExe() != null ) {
            testCaseStepResult1.setSkipExe( testCaseStepResult.getSkipExe() );
        }
        if ( testCaseStepResult.getSkipMessage() != null ) {
            testCaseStepResult1.setSkipMessage( testCaseStepResult.getSkipMessage() );
        }
        if ( testCaseStepResult.getIsConditionSuccess() != null ) {
            testCaseStepResult1.setIsConditionSuccess( testCaseStepResult.getIsConditionSuccess() );
        }
        // Iteration, test data profile, test data id, set name and index are copied only when
        // non-null. Nothing here clears them, so a caller that reuses the copy for another
        // iteration must overwrite them afterwards.
        if ( testCaseStepResult.getIteration() != null ) {
            testCaseStepResult1.setIteration( testCaseStepResult.getIteration() );
        }
        if ( testCaseStepResult.getTestDataProfileName() != null ) {
            testCaseStepResult1.setTestDataProfileName( testCaseStepResult.getTestDataProfileName() );
        }
        if ( testCaseStepResult.getTestDataId() != null ) {
            testCaseStepResult1.setTestDataId( testCaseStepResult.getTestDataId() );
        }
        if ( testCaseStepResult.getTestDataSetName() != null ) {
            testCaseStepResult1.setTestDataSetName( testCaseStepResult.getTestDataSetName() );
        }
        if ( testCaseStepResult.getIndex() != null ) {
            testCaseStepResult1.setIndex( testCaseStepResult.getIndex() );
        }
        // Root message, wait time and the global timeout flag are copied as stored; the copy does
        // not re-evaluate whether a timeout applied.
        if ( testCaseStepResult.getRootMsg() != null ) {
            testCaseStepResult1.setRootMsg( testCaseStepResult.getRootMsg() );
        }
        if ( testCaseStepResult.getWaitTime() != null ) {
            testCaseStepResult1.setWaitTime( testCaseStepResult.getWaitTime() );
        }
        if ( testCaseStepResult.getIsGlobalTimeOutApplied() != null ) {
            testCaseStepResult1.setIsGlobalTimeOutApplied( testCaseStepResult.getIsGlobalTimeOutApplied() );
        }
        if ( testCaseStepResult.getBlockId() != null ) {
            testCaseStepResult1.setBlockId( testCaseStepResult.getBlockId() );
        }
        // Unlike its neighbours, this flag is set with no null check, so the source's value always
        // overwrites the copy's default.
        testCaseStepResult1.setStepGroupMajorStepFailure( testCaseStepResult.isStepGroupMajorStepFailure() );
        if ( testCaseStepResult.getStepGroupMajorFailedStepId() != null ) {
            testCaseStepResult1.setStepGroupMajorFailedStepId( testCaseStepResult.getStepGroupMajorFailedStepId() );
        }
        // UI identifier, priority and retried count follow the same null-guarded, by-reference
        // pattern as the fields before them.
        if ( testCaseStepResult.getUiIdentifier() != null ) {
            testCaseStepResult1.setUiIdentifier( testCaseStepResult.getUiIdentifier() );
        }
        if ( testCaseStepResult.getPriority() != null ) {
            testCaseStepResult1.setPriority( testCaseStepResult.getPriority() );
        }
        if ( testCaseStepResult.getRetriedCount() != null ) {
            testCaseStepResult1.setRetriedCount( testCaseStepResult.getRetriedCount() );
        }
        // Step details, plugin step details, the NLP entity and the NLP logs are handed to the
        // copy's setters as the same instances the source holds.
        if ( testCaseStepResult.getStepDetails() != null ) {
            testCaseStepResult1.setStepDetails( testCaseStepResult.getStepDetails() );
        }
        if ( testCaseStepResult.getKibbutzPluginStepDetails() != null ) {
            testCaseStepResult1.setKibbutzPluginStepDetails( testCaseStepResult.getKibbutzPluginStepDetails() );
        }
        if ( testCaseStepResult.getKibbutzPluginNlpEntity() != null ) {
            testCaseStepResult1.setKibbutzPluginNlpEntity( testCaseStepResult.getKibbutzPluginNlpEntity() );
        }
        if ( testCaseStepResult.getKibbutzNlpLogs() != null ) {
            testCaseStepResult1.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        }
        // Plugin test-data-function logs are rebuilt into a new HashMap, so a later put on one
        // result's log map is not seen in the other result's map.
        Map<String, String> map1 = testCaseStepResult.getKibbutzTDFLogs();
        if ( map1 != null ) {
            testCaseStepResult1.setKibbutzTDFLogs( new HashMap<String, String>( map1 ) );
        }
        if ( testCaseStepResult.getSelfHealMetadata() != null ) {
            testCaseStepResult1.setSelfHealMetadata( testCaseStepResult.getSelfHealMetadata() );
        }
        if ( testCaseStepResult.getPageSource() != null ) {
            testCaseStepResult1.setPageSource( testCaseStepResult.getPageSource() );
        }
        // The self-heal metadata map and the field definition map get the same one-level copy: a
        // new map holding the same SelfHealMetaData and ElementPropertiesEntity values. Editing
        // one of those value objects through either result changes it for both.
        Map<String, SelfHealMetaData> map2 = testCaseStepResult.getKibbutzSelfHealMetadata();
        if ( map2 != null ) {
            testCaseStepResult1.setKibbutzSelfHealMetadata( new HashMap<String, SelfHealMetaData>( map2 ) );
        }
        Map<String, ElementPropertiesEntity> map3 = testCaseStepResult.getFieldDefinitionDetails();
        if ( map3 != null ) {
            testCaseStepResult1.setFieldDefinitionDetails( new HashMap<String, ElementPropertiesEntity>( map3 ) );
        }
        // Metadata is handed over as the same StepResultMetadataEntity object here.
        // mapToStepResultDTO instead converts it through
        // stepResultMetadataEntityToStepResultMetadataDTO.
        if ( testCaseStepResult.getMetadata() != null ) {
            testCaseStepResult1.setMetadata( testCaseStepResult.getMetadata() );
        }
        // Output data gets its own HashMap, so outputs recorded later on the copy do not alter the
        // source's outputs.
        Map<String, String> map4 = testCaseStepResult.getOutputData();
        if ( map4 != null ) {
            testCaseStepResult1.setOutputData( new HashMap<String, String>( map4 ) );
        }
        // Nested step results are deep-copied by recursion into copyStepResults, which comes back
        // here for each element. A null list returns null and the setter is skipped. For a tree
        // three levels deep, each node is copied once, depth first, in list order.
        List<TestCaseStepResult> list = copyStepResults( testCaseStepResult.getStepResults() );
        if ( list != null ) {
            testCaseStepResult1.setStepResults( list );
        }
        // The owning test case result and the execution setting are passed to the setters as the
        // source's own instances; neither is copied in this method.
        if ( testCaseStepResult.getTestCaseResult() != null ) {
            testCaseStepResult1.setTestCaseResult( testCaseStepResult.getTestCaseResult() );
        }
        if ( testCaseStepResult.getExecutionSettingEntity() != null ) {
            testCaseStepResult1.setExecutionSettingEntity( testCaseStepResult.getExecutionSettingEntity() );
        }
        // Loop conditions and the break and continue flags are copied as stored, with no
        // conversion of the loop conditions object.
        if ( testCaseStepResult.getForLoopConditions() != null ) {
            testCaseStepResult1.setForLoopConditions( testCaseStepResult.getForLoopConditions() );
        }
        if ( testCaseStepResult.getIsBreakLoop() != null ) {
            testCaseStepResult1.setIsBreakLoop( testCaseStepResult.getIsBreakLoop() );
        }
        if ( testCaseStepResult.getIsContinueLoop() != null ) {
            testCaseStepResult1.setIsContinueLoop( testCaseStepResult.getIsContinueLoop() );
        }
        // The visual, accessibility, smart-action and advanced smart-action flags, and the debug
        // flags after them, are boxed values copied only when non-null. A null flag in the source
        // therefore leaves the copy's default in place instead of forcing false.
        if ( testCaseStepResult.getVisualEnabled() != null ) {
            testCaseStepResult1.setVisualEnabled( testCaseStepResult.getVisualEnabled() );
        }
        if ( testCaseStepResult.getAccessibilityEnabled() != null ) {
            testCaseStepResult1.setAccessibilityEnabled( testCaseStepResult.getAccessibilityEnabled() );
        }
        if ( testCaseStepResult.getSmartActionsEnabled() != null ) {
            testCaseStepResult1.setSmartActionsEnabled( testCaseStepResult.getSmartActionsEnabled() );
        }
        if ( testCaseStepResult.getAdvancedSmartActionsEnabled() != null ) {
            testCaseStepResult1.setAdvancedSmartActionsEnabled( testCaseStepResult.getAdvancedSmartActionsEnabled() );
        }
        // Debug flags and the debug retry parent uuid are copied as stored, so the copy points at
        // the same debug retry parent as the source.
        if ( testCaseStepResult.getSkipDebug() != null ) {
            testCaseStepResult1.setSkipDebug( testCaseStepResult.getSkipDebug() );
        }
        if ( testCaseStepResult.getIsSkipOverStep() != null ) {
            testCaseStepResult1.setIsSkipOverStep( testCaseStepResult.getIsSkipOverStep() );
        }
        if ( testCaseStepResult.getIsDebugRetry() != null ) {
            testCaseStepResult1.setIsDebugRetry( testCaseStepResult.getIsDebugRetry() );
        }
        if ( testCaseStepResult.getDebugRetryParentUuid() != null ) {
            testCaseStepResult1.setDebugRetryParentUuid( testCaseStepResult.getDebugRetryParentUuid() );
        }
        // The API step result is passed as the same object, together with its id.
        if ( testCaseStepResult.getApiStepResult() != null ) {
            testCaseStepResult1.setApiStepResult( testCaseStepResult.getApiStepResult() );
        }
        if ( testCaseStepResult.getApiStepResultId() != null ) {
            testCaseStepResult1.setApiStepResultId( testCaseStepResult.getApiStepResultId() );
        }
        // Retry results are copied with the same recursion as nested results, so each retried
        // attempt in the copy is a distinct object with its own copied children.
        List<TestCaseStepResult> list1 = copyStepResults( testCaseStepResult.getRetryTestStepResults() );
        if ( list1 != null ) {
            testCaseStepResult1.setRetryTestStepResults( list1 );
        }
        if ( testCaseStepResult.getRetryParentId() != null ) {
            testCaseStepResult1.setRetryParentId( testCaseStepResult.getRetryParentId() );
        }
        if ( testCaseStepResult.getRetryCount() != null ) {
            testCaseStepResult1.setRetryCount( testCaseStepResult.getRetryCount() );
        }
        // Child step results are the third recursively copied list. If one result instance appears
        // under both stepResults and childStepResults, the copy gets two separate objects for it,
        // so identity shared in the source is not kept.
        List<TestCaseStepResult> list2 = copyStepResults( testCaseStepResult.getChildStepResults() );
        if ( list2 != null ) {
            testCaseStepResult1.setChildStepResults( list2 );
        }
        // The uuid is copied unchanged, so the copy and the source carry the same identifier. A
        // caller that stores both as separate results must assign a new uuid itself.
        if ( testCaseStepResult.getUuid() != null ) {
            testCaseStepResult1.setUuid( testCaseStepResult.getUuid() );
        }
        if ( testCaseStepResult.getStepNumber() != null ) {
            testCaseStepResult1.setStepNumber( testCaseStepResult.getStepNumber() );
        }
        if ( testCaseStepResult.getIndent() != null ) {
            testCaseStepResult1.setIndent( testCaseStepResult.getIndent() );
        }
        if ( testCaseStepResult.getResultType() != null ) {
            testCaseStepResult1.setResultType( testCaseStepResult.getResultType() );
        }
        // Upload status and screenshot upload details are copied as they stand; the copy reports
        // the same upload state as the source.
        if ( testCaseStepResult.getUploadStatus() != null ) {
            testCaseStepResult1.setUploadStatus( testCaseStepResult.getUploadStatus() );
        }
        if ( testCaseStepResult.getHasLoopFailedOnMajorStep() != null ) {
            testCaseStepResult1.setHasLoopFailedOnMajorStep( testCaseStepResult.getHasLoopFailedOnMajorStep() );
        }
        if ( testCaseStepResult.getScreenshotUploadDetails() != null ) {
            testCaseStepResult1.setScreenshotUploadDetails( testCaseStepResult.getScreenshotUploadDetails() );
        }
        if ( testCaseStepResult.getIsEligibleForDebug() != null ) {
            testCaseStepResult1.setIsEligibleForDebug( testCaseStepResult.getIsEligibleForDebug() );
        }
        if ( testCaseStepResult.getHighLighScreenShotDetails() != null ) {
            testCaseStepResult1.setHighLighScreenShotDetails( testCaseStepResult.getHighLighScreenShotDetails() );
        }
        if ( testCaseStepResult.getAccessibilityTestingDetailsEntity() != null ) {
            testCaseStepResult1.setAccessibilityTestingDetailsEntity( testCaseStepResult.getAccessibilityTestingDetailsEntity() );
        }
        // Auto-heal metadata stays in its entity type here and is passed as the same instance;
        // only mapToStepResultDTO converts it to a DTO.
        if ( testCaseStepResult.getAutoHealMetadata() != null ) {
            testCaseStepResult1.setAutoHealMetadata( testCaseStepResult.getAutoHealMetadata() );
        }
        if ( testCaseStepResult.getConsiderForExpectedToFail() != null ) {
            testCaseStepResult1.setConsiderForExpectedToFail( testCaseStepResult.getConsiderForExpectedToFail() );
        }
        if ( testCaseStepResult.getHighlightElement() != null ) {
            testCaseStepResult1.setHighlightElement( testCaseStepResult.getHighlightElement() );
        }
        // Element positions are a list of maps, and only the outer list is new. Each Map<String,
        // Integer> inside is the same object as in the source, so changing a coordinate in one map
        // shows through both results.
        List<Map<String, Integer>> list3 = testCaseStepResult.getElementPositions();
        if ( list3 != null ) {
            testCaseStepResult1.setElementPositions( new ArrayList<Map<String, Integer>>( list3 ) );
        }
        if ( testCaseStepResult.getIsElgibleForHighlight() != null ) {
            testCaseStepResult1.setIsElgibleForHighlight( testCaseStepResult.getIsElgibleForHighlight() );
        }

        return testCaseStepResult1;
    }

    /**
     * Maps a list of entities to DTOs in order through mapToStepResultDTO. Null input returns
     * null, and null elements map to null entries, so the output has exactly the source's size and
     * order.
     */
    @Override
    public List<TestStepResultDTO> mapToStepResultDTOs(List<TestCaseStepResult> testCaseStepResults) {
        if ( testCaseStepResults == null ) {
            return null;
        }

        // Presized to the input size, so an empty input gives an empty, non-null list.
        List<TestStepResultDTO> list = new ArrayList<TestStepResultDTO>( testCaseStepResults.size() );
        for ( TestCaseStepResult testCaseStepResult : testCaseStepResults ) {
            list.add( mapToStepResultDTO( testCaseStepResult ) );
        }

        return list;
    }

    /**
     * Turns a TestCaseStepResult entity into a TestStepResultDTO. Most fields are copied by
     * reference under null guards, as in copyStepResult. Auto-heal metadata and step metadata are
     * converted to their DTO forms through the protected helpers. Duration and error type are
     * derived by getDuration and mapErrorType instead of being read from the entity's own fields.
     * Nested step, retry and child result lists are not mapped by this method.
     */
    @Override
    public TestStepResultDTO mapToStepResultDTO(TestCaseStepResult testCaseStepResult) {
        // A null entity returns null, which mapToStepResultDTOs uses to keep null entries in
        // position.
        if ( testCaseStepResult == null ) {
            return null;
        }

        TestStepResultDTO testStepResultDTO = new TestStepResultDTO();

        if ( testCaseStepResult.getResultType() != null ) {
            testStepResultDTO.setResultType( testCaseStepResult.getResultType() );
        }
        if ( testCaseStepResult.getEnvRunId() != null ) {
            testStepResultDTO.setEnvRunId( testCaseStepResult.getEnvRunId() );
        }
        if ( testCaseStepResult.getParentResultUuid() != null ) {
            testStepResultDTO.setParentResultUuid( testCaseStepResult.getParentResultUuid() );
        }
        if ( testCaseStepResult.getStepGroupResultUuid() != null ) {
            testStepResultDTO.setStepGroupResultUuid( testCaseStepResult.getStepGroupResultUuid() );
        }
        if ( testCaseStepResult.getTestCaseResultId() != null ) {
            testStepResultDTO.setTestCaseResultId( testCaseStepResult.getTestCaseResultId() );
        }
        if ( testCaseStepResult.getStepGroupHostCaseResultId() != null ) {
            testStepResultDTO.setStepGroupHostCaseResultId( testCaseStepResult.getStepGroupHostCaseResultId() );
        }
        if ( testCaseStepResult.getStepGroupTestCaseResultId() != null ) {
            testStepResultDTO.setStepGroupTestCaseResultId( testCaseStepResult.getStepGroupTestCaseResultId() );
        }
        if ( testCaseStepResult.getIsStepGroupDataDriven() != null ) {
            testStepResultDTO.setIsStepGroupDataDriven( testCaseStepResult.getIsStepGroupDataDriven() );
        }
        if ( testCaseStepResult.getResult() != null ) {
            testStepResultDTO.setResult( testCaseStepResult.getResult() );
        }
        if ( testCaseStepResult.getConditionalResult() != null ) {
            testStepResultDTO.setConditionalResult( testCaseStepResult.getConditionalResult() );
        }
        if ( testCaseStepResult.getErrorCode() != null ) {
            testStepResultDTO.setErrorCode( testCaseStepResult.getErrorCode() );
        }
        if ( testCaseStepResult.getMessage() != null ) {
            testStepResultDTO.setMessage( testCaseStepResult.getMessage() );
        }
        // The entity's own duration field is not read here. Start and end times are copied, and
        // the DTO's duration is filled at the end of the method from getDuration applied to the
        // whole entity.
        if ( testCaseStepResult.getStartTime() != null ) {
            testStepResultDTO.setStartTime( testCaseStepResult.getStartTime() );
        }
        if ( testCaseStepResult.getEndTime() != null ) {
            testStepResultDTO.setEndTime( testCaseStepResult.getEndTime() );
        }
        if ( testCaseStepResult.getScreenshotName() != null ) {
            testStepResultDTO.setScreenshotName( testCaseStepResult.getScreenshotName() );
        }
        if ( testCaseStepResult.getPageScreenshotName() != null ) {
            testStepResultDTO.setPageScreenshotName( testCaseStepResult.getPageScreenshotName() );
        }
        if ( testCaseStepResult.getElementScreenshotName() != null ) {
            testStepResultDTO.setElementScreenshotName( testCaseStepResult.getElementScreenshotName() );
        }
        if ( testCaseStepResult.getPageSourceName() != null ) {
            testStepResultDTO.setPageSourceName( testCaseStepResult.getPageSourceName() );
        }
        if ( testCaseStepResult.getElementSourceName() != null ) {
            testStepResultDTO.setElementSourceName( testCaseStepResult.getElementSourceName() );
        }
        if ( testCaseStepResult.getWebDriverException() != null ) {
            testStepResultDTO.setWebDriverException( testCaseStepResult.getWebDriverException() );
        }
        // Skip, condition and iteration fields map one to one onto the same-named DTO setters.
        if ( testCaseStepResult.getSkipExe() != null ) {
            testStepResultDTO.setSkipExe( testCaseStepResult.getSkipExe() );
        }
        if ( testCaseStepResult.getSkipMessage() != null ) {
            testStepResultDTO.setSkipMessage( testCaseStepResult.getSkipMessage() );
        }
        if ( testCaseStepResult.getIsConditionSuccess() != null ) {
            testStepResultDTO.setIsConditionSuccess( testCaseStepResult.getIsConditionSuccess() );
        }
        if ( testCaseStepResult.getIteration() != null ) {
            testStepResultDTO.setIteration( testCaseStepResult.getIteration() );
        }
        if ( testCaseStepResult.getTestDataProfileName() != null ) {
            testStepResultDTO.setTestDataProfileName( testCaseStepResult.getTestDataProfileName() );
        }
        if ( testCaseStepResult.getTestDataId() != null ) {
            testStepResultDTO.setTestDataId( testCaseStepResult.getTestDataId() );
        }
        if ( testCaseStepResult.getIndex() != null ) {
            testStepResultDTO.setIndex( testCaseStepResult.getIndex() );
        }
        if ( testCaseStepResult.getRootMsg() != null ) {
            testStepResultDTO.setRootMsg( testCaseStepResult.getRootMsg() );
        }
        if ( testCaseStepResult.getIsGlobalTimeOutApplied() != null ) {
            testStepResultDTO.setIsGlobalTimeOutApplied( testCaseStepResult.getIsGlobalTimeOutApplied() );
        }
        // As in copyStepResult, the major-step-failure flag is written with no null guard.
        testStepResultDTO.setStepGroupMajorStepFailure( testCaseStepResult.isStepGroupMajorStepFailure() );
        if ( testCaseStepResult.getRetriedCount() != null ) {
            testStepResultDTO.setRetriedCount( testCaseStepResult.getRetriedCount() );
        }
        if ( testCaseStepResult.getKibbutzNlpLogs() != null ) {
            testStepResultDTO.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        }
        // The TDF log map and the three maps after it each get a new HashMap with the same
        // entries. The DTO's maps can be changed without altering the entity's maps, but the value
        // objects are shared.
        Map<String, String> map = testCaseStepResult.getKibbutzTDFLogs();
        if ( map != null ) {
            testStepResultDTO.setKibbutzTDFLogs( new HashMap<String, String>( map ) );
        }
        // Auto-heal metadata is converted, not passed through: the helper builds an
        // AutoHealedStepResultDTO with the uuid, the status and a new map of the healed elements.
        if ( testCaseStepResult.getAutoHealMetadata() != null ) {
            testStepResultDTO.setAutoHealMetadata( autoHealedStepResultToAutoHealedStepResultDTO( testCaseStepResult.getAutoHealMetadata() ) );
        }
        if ( testCaseStepResult.getSelfHealMetadata() != null ) {
            testStepResultDTO.setSelfHealMetadata( testCaseStepResult.getSelfHealMetadata() );
        }
        if ( testCaseStepResult.getPageSource() != null ) {
            testStepResultDTO.setPageSource( testCaseStepResult.getPageSource() );
        }
        Map<String, SelfHealMetaData> map1 = testCaseStepResult.getKibbutzSelfHealMetadata();
        if ( map1 != null ) {
            testStepResultDTO.setKibbutzSelfHealMetadata( new HashMap<String, SelfHealMetaData>( map1 ) );
        }
        Map<String, ElementPropertiesEntity> map2 = testCaseStepResult.getFieldDefinitionDetails();
        if ( map2 != null ) {
            testStepResultDTO.setFieldDefinitionDetails( new HashMap<String, ElementPropertiesEntity>( map2 ) );
        }
        Map<String, TestDataPropertiesEntity> map3 = testCaseStepResult.getTestDataDetails();
        if ( map3 != null ) {
            testStepResultDTO.setTestDataDetails( new HashMap<String, TestDataPropertiesEntity>( map3 ) );
        }
        // Metadata goes through stepResultMetadataEntityToStepResultMetadataDTO. That method calls
        // mapForLoopMetadata for the for-loop and while-loop sections and mapMetadataTestStep for
        // the step snapshot, so this one call converts the whole metadata subtree.
        if ( testCaseStepResult.getMetadata() != null ) {
            testStepResultDTO.setMetadata( stepResultMetadataEntityToStepResultMetadataDTO( testCaseStepResult.getMetadata() ) );
        }
        // The parent test case result and the execution setting are passed to the DTO as the
        // entity's own instances, not converted.
        if ( testCaseStepResult.getTestCaseResult() != null ) {
            testStepResultDTO.setTestCaseResult( testCaseStepResult.getTestCaseResult() );
        }
        if ( testCaseStepResult.getExecutionSettingEntity() != null ) {
            testStepResultDTO.setExecutionSettingEntity( testCaseStepResult.getExecutionSettingEntity() );
        }
        // Loop conditions and loop control flags are passed as they are. The mapForLoopMetadata
        // conversion applies only inside the metadata subtree.
        if ( testCaseStepResult.getForLoopConditions() != null ) {
            testStepResultDTO.setForLoopConditions( testCaseStepResult.getForLoopConditions() );
        }
        if ( testCaseStepResult.getIsBreakLoop() != null ) {
            testStepResultDTO.setIsBreakLoop( testCaseStepResult.getIsBreakLoop() );
        }
        if ( testCaseStepResult.getIsContinueLoop() != null ) {
            testStepResultDTO.setIsContinueLoop( testCaseStepResult.getIsContinueLoop() );
        }
        if ( testCaseStepResult.getSkipDebug() != null ) {
            testStepResultDTO.setSkipDebug( testCaseStepResult.getSkipDebug() );
        }
        if ( testCaseStepResult.getIsSkipOverStep() != null ) {
            testStepResultDTO.setIsSkipOverStep( testCaseStepResult.getIsSkipOverStep() );
        }
        // Retry parent id and retry count are copied, but the retry result list is not.
        if ( testCaseStepResult.getRetryParentId() != null ) {
            testStepResultDTO.setRetryParentId( testCaseStepResult.getRetryParentId() );
        }
        if ( testCaseStepResult.getRetryCount() != null ) {
            testStepResultDTO.setRetryCount( testCaseStepResult.getRetryCount() );
        }
        if ( testCaseStepResult.getApiStepResultId() != null ) {
            testStepResultDTO.setApiStepResultId( testCaseStepResult.getApiStepResultId() );
        }
        if ( testCaseStepResult.getDebugRetryParentUuid() != null ) {
            testStepResultDTO.setDebugRetryParentUuid( testCaseStepResult.getDebugRetryParentUuid() );
        }
        // The DTO keeps the entity's uuid, so an entity and its DTO can be matched by it.
        if ( testCaseStepResult.getUuid() != null ) {
            testStepResultDTO.setUuid( testCaseStepResult.getUuid() );
        }
        if ( testCaseStepResult.getStepNumber() != null ) {
            testStepResultDTO.setStepNumber( testCaseStepResult.getStepNumber() );
        }
        if ( testCaseStepResult.getIndent() != null ) {
            testStepResultDTO.setIndent( testCaseStepResult.getIndent() );
        }
        if ( testCaseStepResult.getIsEligibleForDebug() != null ) {
            testStepResultDTO.setIsEligibleForDebug( testCaseStepResult.getIsEligibleForDebug() );
        }
        // Element positions get a new outer list over the same inner maps, as in copyStepResult.
        List<Map<String, Integer>> list = testCaseStepResult.getElementPositions();
        if ( list != null ) {
            testStepResultDTO.setElementPositions( new ArrayList<Map<String, Integer>>( list ) );
        }
        if ( testCaseStepResult.getIsElgibleForHighlight() != null ) {
            testStepResultDTO.setIsElgibleForHighlight( testCaseStepResult.getIsElgibleForHighlight() );
        }

        // Duration and error type are written without a null guard, after all other fields. Both
        // calls take the full entity, so they can use any field it holds, not only those copied
        // above.
        testStepResultDTO.setDuration( getDuration(testCaseStepResult) );
        testStepResultDTO.setErrorType( mapErrorType(testCaseStepResult) );

        return testStepResultDTO;
    }

    /**
     * Copies one TestStepResultDTO into a new one, field by field under null guards. Unlike
     * mapToStepResultDTO, nothing is derived: error type and duration are read from the source
     * DTO, and auto-heal metadata and step metadata are passed on as the same DTO instances.
     * Position and screenshot file name, which mapToStepResultDTO never sets, are carried over
     * here when present.
     */
    @Override
    public TestStepResultDTO copy(TestStepResultDTO testCaseStepResult) {
        if ( testCaseStepResult == null ) {
            return null;
        }

        TestStepResultDTO testStepResultDTO = new TestStepResultDTO();

        // Every field copied below is read from the source DTO's getters, so the result mirrors
        // the DTO, not the entity it may have come from.
        if ( testCaseStepResult.getResultType() != null ) {
            testStepResultDTO.setResultType( testCaseStepResult.getResultType() );
        }
        if ( testCaseStepResult.getEnvRunId() != null ) {
            testStepResultDTO.setEnvRunId( testCaseStepResult.getEnvRunId() );
        }
        if ( testCaseStepResult.getParentResultUuid() != null ) {
            testStepResultDTO.setParentResultUuid( testCaseStepResult.getParentResultUuid() );
        }
        if ( testCaseStepResult.getStepGroupResultUuid() != null ) {
            testStepResultDTO.setStepGroupResultUuid( testCaseStepResult.getStepGroupResultUuid() );
        }
        if ( testCaseStepResult.getTestCaseResultId() != null ) {
            testStepResultDTO.setTestCaseResultId( testCaseStepResult.getTestCaseResultId() );
        }
        if ( testCaseStepResult.getStepGroupHostCaseResultId() != null ) {
            testStepResultDTO.setStepGroupHostCaseResultId( testCaseStepResult.getStepGroupHostCaseResultId() );
        }
        if ( testCaseStepResult.getStepGroupTestCaseResultId() != null ) {
            testStepResultDTO.setStepGroupTestCaseResultId( testCaseStepResult.getStepGroupTestCaseResultId() );
        }
        if ( testCaseStepResult.getIsStepGroupDataDriven() != null ) {
            testStepResultDTO.setIsStepGroupDataDriven( testCaseStepResult.getIsStepGroupDataDriven() );
        }
        if ( testCaseStepResult.getResult() != null ) {
            testStepResultDTO.setResult( testCaseStepResult.getResult() );
        }
        if ( testCaseStepResult.getConditionalResult() != null ) {
            testStepResultDTO.setConditionalResult( testCaseStepResult.getConditionalResult() );
        }
        if ( testCaseStepResult.getErrorCode() != null ) {
            testStepResultDTO.setErrorCode( testCaseStepResult.getErrorCode() );
        }
        // Error type is copied as stored. A source produced by mapToStepResultDTO already holds
        // the value mapErrorType gave, so the copy keeps it without recomputing.
        if ( testCaseStepResult.getErrorType() != null ) {
            testStepResultDTO.setErrorType( testCaseStepResult.getErrorType() );
        }
        if ( testCaseStepResult.getMessage() != null ) {
            testStepResultDTO.setMessage( testCaseStepResult.getMessage() );
        }
        if ( testCaseStepResult.getStartTime() != null ) {
            testStepResultDTO.setStartTime( testCaseStepResult.getStartTime() );
        }
        if ( testCaseStepResult.getEndTime() != null ) {
            testStepResultDTO.setEndTime( testCaseStepResult.getEndTime() );
        }
        // Duration is copied only when non-null, whereas mapToStepResultDTO writes it
        // unconditionally. A DTO whose duration is null therefore leaves the copy's default in
        // place.
        if ( testCaseStepResult.getDuration() != null ) {
            testStepResultDTO.setDuration( testCaseStepResult.getDuration() );
        }
        if ( testCaseStepResult.getScreenshotName() != null ) {
            testStepResultDTO.setScreenshotName( testCaseStepResult.getScreenshotName() );
        }
        if ( testCaseStepResult.getPageScreenshotName() != null ) {
            testStepResultDTO.setPageScreenshotName( testCaseStepResult.getPageScreenshotName() );
        }
        if ( testCaseStepResult.getElementScreenshotName() != null ) {
            testStepResultDTO.setElementScreenshotName( testCaseStepResult.getElementScreenshotName() );
        }
        if ( testCaseStepResult.getPageSourceName() != null ) {
            testStepResultDTO.setPageSourceName( testCaseStepResult.getPageSourceName() );
        }
        if ( testCaseStepResult.getElementSourceName() != null ) {
            testStepResultDTO.setElementSourceName( testCaseStepResult.getElementSourceName() );
        }
        if ( testCaseStepResult.getWebDriverException() != null ) {
            testStepResultDTO.setWebDriverException( testCaseStepResult.getWebDriverException() );
        }
        if ( testCaseStepResult.getSkipExe() != null ) {
            testStepResultDTO.setSkipExe( testCaseStepResult.getSkipExe() );
        }
        if ( testCaseStepResult.getSkipMessage() != null ) {
            testStepResultDTO.setSkipMessage( testCaseStepResult.getSkipMessage() );
        }
        if ( testCaseStepResult.getIsConditionSuccess() != null ) {
            testStepResultDTO.setIsConditionSuccess( testCaseStepResult.getIsConditionSuccess() );
        }
        if ( testCaseStepResult.getIteration() != null ) {
            testStepResultDTO.setIteration( testCaseStepResult.getIteration() );
        }
        if ( testCaseStepResult.getTestDataProfileName() != null ) {
            testStepResultDTO.setTestDataProfileName( testCaseStepResult.getTestDataProfileName() );
        }
        if ( testCaseStepResult.getTestDataId() != null ) {
            testStepResultDTO.setTestDataId( testCaseStepResult.getTestDataId() );
        }
        if ( testCaseStepResult.getIndex() != null ) {
            testStepResultDTO.setIndex( testCaseStepResult.getIndex() );
        }
        if ( testCaseStepResult.getRootMsg() != null ) {
            testStepResultDTO.setRootMsg( testCaseStepResult.getRootMsg() );
        }
        if ( testCaseStepResult.getIsGlobalTimeOutApplied() != null ) {
            testStepResultDTO.setIsGlobalTimeOutApplied( testCaseStepResult.getIsGlobalTimeOutApplied() );
        }
        testStepResultDTO.setStepGroupMajorStepFailure( testCaseStepResult.isStepGroupMajorStepFailure() );
        if ( testCaseStepResult.getRetriedCount() != null ) {
            testStepResultDTO.setRetriedCount( testCaseStepResult.getRetriedCount() );
        }
        if ( testCaseStepResult.getKibbutzNlpLogs() != null ) {
            testStepResultDTO.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        }
        Map<String, String> map = testCaseStepResult.getKibbutzTDFLogs();
        if ( map != null ) {
            testStepResultDTO.setKibbutzTDFLogs( new HashMap<String, String>( map ) );
        }
        // The auto-heal DTO is handed to the setter as the same instance, together with its
        // healed-elements map; it is not rebuilt here.
        if ( testCaseStepResult.getAutoHealMetadata() != null ) {
            testStepResultDTO.setAutoHealMetadata( testCaseStepResult.getAutoHealMetadata() );
        }
        if ( testCaseStepResult.getSelfHealMetadata() != null ) {
            testStepResultDTO.setSelfHealMetadata( testCaseStepResult.getSelfHealMetadata() );
        }
        if ( testCaseStepResult.getPageSource() != null ) {
            testStepResultDTO.setPageSource( testCaseStepResult.getPageSource() );
        }
        Map<String, SelfHealMetaData> map1 = testCaseStepResult.getKibbutzSelfHealMetadata();
        if ( map1 != null ) {
            testStepResultDTO.setKibbutzSelfHealMetadata( new HashMap<String, SelfHealMetaData>( map1 ) );
        }
        Map<String, ElementPropertiesEntity> map2 = testCaseStepResult.getFieldDefinitionDetails();
        if ( map2 != null ) {
            testStepResultDTO.setFieldDefinitionDetails( new HashMap<String, ElementPropertiesEntity>( map2 ) );
        }
        Map<String, TestDataPropertiesEntity> map3 = testCaseStepResult.getTestDataDetails();
        if ( map3 != null ) {
            testStepResultDTO.setTestDataDetails( new HashMap<String, TestDataPropertiesEntity>( map3 ) );
        }
        // Metadata is handed over without conversion, since both sides already hold the DTO type.
        if ( testCaseStepResult.getMetadata() != null ) {
            testStepResultDTO.setMetadata( testCaseStepResult.getMetadata() );
        }
        if ( testCaseStepResult.getTestCaseResult() != null ) {
            testStepResultDTO.setTestCaseResult( testCaseStepResult.getTestCaseResult() );
        }
        if ( testCaseStepResult.getExecutionSettingEntity() != null ) {
            testStepResultDTO.setExecutionSettingEntity( testCaseStepResult.getExecutionSettingEntity() );
        }
        if ( testCaseStepResult.getForLoopConditions() != null ) {
            testStepResultDTO.setForLoopConditions( testCaseStepResult.getForLoopConditions() );
        }
        if ( testCaseStepResult.getIsBreakLoop() != null ) {
            testStepResultDTO.setIsBreakLoop( testCaseStepResult.getIsBreakLoop() );
        }
        if ( testCaseStepResult.getIsContinueLoop() != null ) {
            testStepResultDTO.setIsContinueLoop( testCaseStepResult.getIsContinueLoop() );
        }
        if ( testCaseStepResult.getSkipDebug() != null ) {
            testStepResultDTO.setSkipDebug( testCaseStepResult.getSkipDebug() );
        }
        if ( testCaseStepResult.getIsSkipOverStep() != null ) {
            testStepResultDTO.setIsSkipOverStep( testCaseStepResult.getIsSkipOverStep() );
        }
        if ( testCaseStepResult.getRetryParentId() != null ) {
            testStepResultDTO.setRetryParentId( testCaseStepResult.getRetryParentId() );
        }
        if ( testCaseStepResult.getRetryCount() != null ) {
            testStepResultDTO.setRetryCount( testCaseStepResult.getRetryCount() );
        }
        if ( testCaseStepResult.getApiStepResultId() != null ) {
            testStepResultDTO.setApiStepResultId( testCaseStepResult.getApiStepResultId() );
        }
        if ( testCaseStepResult.getDebugRetryParentUuid() != null ) {
            testStepResultDTO.setDebugRetryParentUuid( testCaseStepResult.getDebugRetryParentUuid() );
        }
        if ( testCaseStepResult.getUuid() != null ) {
            testStepResultDTO.setUuid( testCaseStepResult.getUuid() );
        }
        // Position is a DTO-only field that no method in this class reads from an entity; it
        // reaches a new DTO here only when the source DTO has it set.
        if ( testCaseStepResult.getPosition() != null ) {
            testStepResultDTO.setPosition( testCaseStepResult.getPosition() );
        }
        if ( testCaseStepResult.getStepNumber() != null ) {
            testStepResultDTO.setStepNumber( testCaseStepResult.getStepNumber() );
        }
        if ( testCaseStepResult.getIndent() != null ) {
            testStepResultDTO.setIndent( testCaseStepResult.getIndent() );
        }
        // Screenshot file name is the same kind of DTO-only field and is copied when present.
        if ( testCaseStepResult.getScreenshotFileName() != null ) {
            testStepResultDTO.setScreenshotFileName( testCaseStepResult.getScreenshotFileName() );
        }
        if ( testCaseStepResult.getIsEligibleForDebug() != null ) {
            testStepResultDTO.setIsEligibleForDebug( testCaseStepResult.getIsEligibleForDebug() );
        }
        List<Map<String, Integer>> list = testCaseStepResult.getElementPositions();
        if ( list != null ) {
            testStepResultDTO.setElementPositions( new ArrayList<Map<String, Integer>>( list ) );
        }
        if ( testCaseStepResult.getIsElgibleForHighlight() != null ) {
            testStepResultDTO.setIsElgibleForHighlight( testCaseStepResult.getIsElgibleForHighlight() );
        }

        return testStepResultDTO;
    }

    /**
     * Builds a StepResultRelatedFieldsRequestEntity from a step result. It holds the result's
     * identifiers, status, timing, retry and hierarchy fields, its output data and a narrowed step
     * details object. Nested results, artifact names and metadata are not carried over. Error type
     * comes from mapErrorType, as in mapToStepResultDTO. The entity built here is the input type
     * that mapToDimDTO takes.
     */
    @Override
    public StepResultRelatedFieldsRequestEntity mapRelatedEntities(TestCaseStepResult result) {
        if ( result == null ) {
            return null;
        }

        StepResultRelatedFieldsRequestEntity stepResultRelatedFieldsRequestEntity = new StepResultRelatedFieldsRequestEntity();

        // The request entity keeps the step result's uuid, which mapToDimDTO later stores as
        // stepResultUuid.
        if ( result.getUuid() != null ) {
            stepResultRelatedFieldsRequestEntity.setUuid( result.getUuid() );
        }
        if ( result.getTestCaseResultId() != null ) {
            stepResultRelatedFieldsRequestEntity.setTestCaseResultId( result.getTestCaseResultId() );
        }
        if ( result.getTestCaseId() != null ) {
            stepResultRelatedFieldsRequestEntity.setTestCaseId( result.getTestCaseId() );
        }
        if ( result.getTestCaseStepId() != null ) {
            stepResultRelatedFieldsRequestEntity.setTestCaseStepId( result.getTestCaseStepId() );
        }
        if ( result.getStepGroupId() != null ) {
            stepResultRelatedFieldsRequestEntity.setStepGroupId( result.getStepGroupId() );
        }
        if ( result.getEnvRunId() != null ) {
            stepResultRelatedFieldsRequestEntity.setEnvRunId( result.getEnvRunId() );
        }
        if ( result.getResult() != null ) {
            stepResultRelatedFieldsRequestEntity.setResult( result.getResult() );
        }
        if ( result.getConditionalResult() != null ) {
            stepResultRelatedFieldsRequestEntity.setConditionalResult( result.getConditionalResult() );
        }
        if ( result.getMessage() != null ) {
            stepResultRelatedFieldsRequestEntity.setMessage( result.getMessage() );
        }
        // Start and end times keep their original type here; mapToDimDTO turns them into numbers
        // later.
        if ( result.getStartTime() != null ) {
            stepResultRelatedFieldsRequestEntity.setStartTime( result.getStartTime() );
        }
        if ( result.getEndTime() != null ) {
            stepResultRelatedFieldsRequestEntity.setEndTime( result.getEndTime() );
        }
        if ( result.getRetryParentId() != null ) {
            stepResultRelatedFieldsRequestEntity.setRetryParentId( result.getRetryParentId() );
        }
        if ( result.getRetryCount() != null ) {
            stepResultRelatedFieldsRequestEntity.setRetryCount( result.getRetryCount() );
        }
        if ( result.getStepGroupResultUuid() != null ) {
            stepResultRelatedFieldsRequestEntity.setStepGroupResultUuid( result.getStepGroupResultUuid() );
        }
        if ( result.getStepGroupHostCaseResultId() != null ) {
            stepResultRelatedFieldsRequestEntity.setStepGroupHostCaseResultId( result.getStepGroupHostCaseResultId() );
        }
        if ( result.getIsConditionSuccess() != null ) {
            stepResultRelatedFieldsRequestEntity.setIsConditionSuccess( result.getIsConditionSuccess() );
        }
        if ( result.getParentId() != null ) {
            stepResultRelatedFieldsRequestEntity.setParentId( result.getParentId() );
        }
        if ( result.getParentResultUuid() != null ) {
            stepResultRelatedFieldsRequestEntity.setParentResultUuid( result.getParentResultUuid() );
        }
        if ( result.getBlockId() != null ) {
            stepResultRelatedFieldsRequestEntity.setBlockId( result.getBlockId() );
        }
        // The API step result is passed as the same object.
        if ( result.getApiStepResult() != null ) {
            stepResultRelatedFieldsRequestEntity.setApiStepResult( result.getApiStepResult() );
        }
        // Step details are narrowed through mapRelatedFieldsStepDetails, which keeps only the
        // template id.
        if ( result.getStepDetails() != null ) {
            stepResultRelatedFieldsRequestEntity.setStepDetails( mapRelatedFieldsStepDetails( result.getStepDetails() ) );
        }
        // Output data is copied into a new HashMap, so later edits to the request entity's map
        // leave the step result's map unchanged.
        Map<String, String> map = result.getOutputData();
        if ( map != null ) {
            stepResultRelatedFieldsRequestEntity.setOutputData( new HashMap<String, String>( map ) );
        }
        // Error type is set last and without a null guard, from mapErrorType applied to the full
        // result.
        stepResultRelatedFieldsRequestEntity.setErrorType(mapErrorType(result));
        return stepResultRelatedFieldsRequestEntity;
    }

    /**
     * Flattens a related-fields request entity into a DimTestStepResultDTO row. Identifiers, retry
     * fields and hierarchy fields are copied under null guards, with uuid renamed to
     * stepResultUuid. Enums become their constant names, start and end times become the numbers
     * returned by getTime(), and duration comes from getDimDuration. Creation and update stamps
     * are read from the clock at call time, and the row is marked as not deleted.
     */
    @Override
    public DimTestStepResultDTO mapToDimDTO(StepResultRelatedFieldsRequestEntity e) {
        if ( e == null ) {
            return null;
        }

        DimTestStepResultDTO dimTestStepResultDTO = new DimTestStepResultDTO();

        if ( e.getUuid() != null ) {
            dimTestStepResultDTO.setStepResultUuid( e.getUuid() );
        }
        // The test case step id, test case id, result id, step group id and run id keep their
        // names in the row and are copied under null guards.
        if ( e.getTestCaseStepId() != null ) {
            dimTestStepResultDTO.setTestCaseStepId( e.getTestCaseStepId() );
        }
        if ( e.getTestCaseId() != null ) {
            dimTestStepResultDTO.setTestCaseId( e.getTestCaseId() );
        }
        if ( e.getTestCaseResultId() != null ) {
            dimTestStepResultDTO.setTestCaseResultId( e.getTestCaseResultId() );
        }
        if ( e.getStepGroupId() != null ) {
            dimTestStepResultDTO.setStepGroupId( e.getStepGroupId() );
        }
        if ( e.getEnvRunId() != null ) {
            dimTestStepResultDTO.setEnvRunId( e.getEnvRunId() );
        }
        if ( e.getErrorType() != null ) {
            dimTestStepResultDTO.setErrorType( e.getErrorType() );
        }
        if ( e.getMessage() != null ) {
            dimTestStepResultDTO.setMessage( e.getMessage() );
        }
        // Retry parent, retry count, parent id, parent uuid and block id are copied under null
        // guards, which keeps the retry and hierarchy links in the row.
        if ( e.getRetryParentId() != null ) {
            dimTestStepResultDTO.setRetryParentId( e.getRetryParentId() );
        }
        if ( e.getRetryCount() != null ) {
            dimTestStepResultDTO.setRetryCount( e.getRetryCount() );
        }
        if ( e.getStepGroupHostCaseResultId() != null ) {
            dimTestStepResultDTO.setStepGroupHostCaseResultId( e.getStepGroupHostCaseResultId() );
        }
        if ( e.getStepGroupResultUuid() != null ) {
            dimTestStepResultDTO.setStepGroupResultUuid( e.getStepGroupResultUuid() );
        }
        if ( e.getIsConditionSuccess() != null ) {
            dimTestStepResultDTO.setIsConditionSuccess( e.getIsConditionSuccess() );
        }
        if ( e.getParentId() != null ) {
            dimTestStepResultDTO.setParentId( e.getParentId() );
        }
        if ( e.getParentResultUuid() != null ) {
            dimTestStepResultDTO.setParentResultUuid( e.getParentResultUuid() );
        }
        if ( e.getBlockId() != null ) {
            dimTestStepResultDTO.setBlockId( e.getBlockId() );
        }
        // Result and conditional result are stored as name() strings: a constant declared as FOO
        // is stored as the text "FOO", so renaming a constant changes what later rows record. A
        // null enum gives null instead of throwing.
        dimTestStepResultDTO.setResultEnum( e.getResult() != null ? e.getResult().name() : null );
        dimTestStepResultDTO.setConditionalResultEnum( e.getConditionalResult() != null ? e.getConditionalResult().name() : null );
        // Each time becomes its getTime() number only when present, and the conditional yields
        // null otherwise, so a step with no end time gets a null end time instead of a failure.
        dimTestStepResultDTO.setStartTime( e.getStartTime() != null ? e.getStartTime().getTime() : null );
        dimTestStepResultDTO.setEndTime( e.getEndTime() != null ? e.getEndTime().getTime() : null );
        // Duration comes from getDimDuration on the whole request entity, not from any field
        // copied above.
        dimTestStepResultDTO.setDuration( getDimDuration(e) );
        // The two stamps come from separate clock reads, so they can differ: reads of 1000 and
        // 1001 give a created stamp of 1000 and an updated stamp of 1001.
        dimTestStepResultDTO.setCreatedAtEpoch( System.currentTimeMillis() );
        dimTestStepResultDTO.setUpdatedAtEpoch( System.currentTimeMillis() );
        // A freshly mapped row is always marked as not deleted; the flag is never taken from the
        // source.
        dimTestStepResultDTO.setIsDeletedInProduct( false );

        return dimTestStepResultDTO;
    }

    /**
     * Keeps only the template id of the step details. Every other StepDetails field is dropped
     * from the request entity.
     */
    @Override
    public StepResultRelatedFieldsStepDetails mapRelatedFieldsStepDetails(StepDetails stepDetails) {
        if ( stepDetails == null ) {
            return null;
        }

        StepResultRelatedFieldsStepDetails stepResultRelatedFieldsStepDetails = new StepResultRelatedFieldsStepDetails();

        if ( stepDetails.getTemplateId() != null ) {
            stepResultRelatedFieldsStepDetails.setTemplateId( stepDetails.getTemplateId() );
        }

        return stepResultRelatedFieldsStepDetails;
    }

    /**
     * Converts loop metadata, and stepResultMetadataEntityToStepResultMetadataDTO uses it for both
     * the for-loop and while-loop sections. Index, iteration, test data name and the
     * empty-iterations value are copied under null guards, and the loop conditions are then
     * converted through mapForLoopCondition.
     */
    @Override
    public StepResultForLoopMetadataDTO mapForLoopMetadata(StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity) {
        if ( stepResultForLoopMetadataEntity == null ) {
            return null;
        }

        StepResultForLoopMetadataDTO stepResultForLoopMetadataDTO = new StepResultForLoopMetadataDTO();

        if ( stepResultForLoopMetadataEntity.getIndex() != null ) {
            stepResultForLoopMetadataDTO.setIndex( stepResultForLoopMetadataEntity.getIndex() );
        }
        if ( stepResultForLoopMetadataEntity.getIteration() != null ) {
            stepResultForLoopMetadataDTO.setIteration( stepResultForLoopMetadataEntity.getIteration() );
        }
        if ( stepResultForLoopMetadataEntity.getTestDataName() != null ) {
            stepResultForLoopMetadataDTO.setTestDataName( stepResultForLoopMetadataEntity.getTestDataName() );
        }
        if ( stepResultForLoopMetadataEntity.getEmptyIterations() != null ) {
            stepResultForLoopMetadataDTO.setEmptyIterations( stepResultForLoopMetadataEntity.getEmptyIterations() );
        }
        // Loop conditions are passed to mapForLoopCondition with no null check here, so a null
        // value reaches that method as null, and whatever it returns is set on the DTO.
        stepResultForLoopMetadataDTO.setForLoopConditions( mapForLoopCondition(stepResultForLoopMetadataEntity.getForLoopConditions()) );

        return stepResultForLoopMetadataDTO;
    }

    /**
     * Extracts what a visual test request needs from a step result: step id, uuid, hierarchy,
     * result, the step group and test case result ids, run id, screenshot name, the step action
     * and the viewport rectangle.
     */
    @Override
    public VisualTestRequestEntity mapVisualTestRequestEntity(TestCaseStepResult currentStepResult) {
        if ( currentStepResult == null ) {
            return null;
        }

        VisualTestRequestEntity visualTestRequestEntity = new VisualTestRequestEntity();

        // The entity's testCaseStepId is written to stepId; the names differ but the value is the
        // same.
        if ( currentStepResult.getTestCaseStepId() != null ) {
            visualTestRequestEntity.setStepId( currentStepResult.getTestCaseStepId() );
        }
        if ( currentStepResult.getUuid() != null ) {
            visualTestRequestEntity.setUuid( currentStepResult.getUuid() );
        }
        if ( currentStepResult.getStepHierarchy() != null ) {
            visualTestRequestEntity.setStepHierarchy( currentStepResult.getStepHierarchy() );
        }
        if ( currentStepResult.getResult() != null ) {
            visualTestRequestEntity.setResult( currentStepResult.getResult() );
        }
        if ( currentStepResult.getStepGroupHostCaseResultId() != null ) {
            visualTestRequestEntity.setStepGroupHostCaseResultId( currentStepResult.getStepGroupHostCaseResultId() );
        }
        if ( currentStepResult.getTestCaseResultId() != null ) {
            visualTestRequestEntity.setTestCaseResultId( currentStepResult.getTestCaseResultId() );
        }
        if ( currentStepResult.getEnvRunId() != null ) {
            visualTestRequestEntity.setEnvRunId( currentStepResult.getEnvRunId() );
        }
        if ( currentStepResult.getScreenshotName() != null ) {
            visualTestRequestEntity.setScreenshotName( currentStepResult.getScreenshotName() );
        }
        // Action and viewport are read through two levels, step details then action and metadata
        // then viewport, with a null check on the outer object only. When step details or metadata
        // is absent, the request gets null for that field.
        visualTestRequestEntity.setAction( currentStepResult.getStepDetails() != null ? currentStepResult.getStepDetails().getAction() : null );
        visualTestRequestEntity.setViewPortRect( currentStepResult.getMetadata() != null ? currentStepResult.getMetadata().getViewPortRect() : null );

        return visualTestRequestEntity;
    }

    /**
     * Snapshots a TestCaseStepEntity into the StepResultMetadataTestStepDTO that step result
     * metadata carries. Almost every field is copied under a null guard as the same value or
     * object, and maps and lists get new outer containers. The retry count on failure is copied
     * unconditionally, and dataMap and ignoreStepResult are taken from the step's details. Nested
     * test case steps are copied as a new list holding the same entities, not converted.
     */
    @Override
    public StepResultMetadataTestStepDTO mapMetadataTestStep(TestCaseStepEntity testStep) {
        if ( testStep == null ) {
            return null;
        }

        StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO = new StepResultMetadataTestStepDTO();

        // The attribute map is copied one level deep: a new HashMap with the same
        // AttributePropertiesEntity values.
        Map<String, AttributePropertiesEntity> map = testStep.getAttributesMap();
        if ( map != null ) {
            stepResultMetadataTestStepDTO.setAttributesMap( new HashMap<String, AttributePropertiesEntity>( map ) );
        }
        if ( testStep.getKibbutzPluginNlpEntity() != null ) {
            stepResultMetadataTestStepDTO.setKibbutzPluginNlpEntity( testStep.getKibbutzPluginNlpEntity() );
        }
        // Plugin test-data-function entries get a new ArrayList over the same entity objects, so
        // adding or reordering entries on the DTO does not affect the step.
        List<KibbutzPluginTestDataFunctionEntity> list = testStep.getKibbutzPluginTDFEntityList();
        if ( list != null ) {
            stepResultMetadataTestStepDTO.setKibbutzPluginTDFEntityList( new ArrayList<KibbutzPluginTestDataFunctionEntity>( list ) );
        }
        // The step's id, test case id, execution id, prerequisite, parent id, block id, priority,
        // type, wait time and step group id are copied as stored.
        if ( testStep.getId() != null ) {
            stepResultMetadataTestStepDTO.setId( testStep.getId() );
        }
        if ( testStep.getIfConditionExpectedResults() != null ) {
            stepResultMetadataTestStepDTO.setIfConditionExpectedResults( testStep.getIfConditionExpectedResults() );
        }
        if ( testStep.getTestCaseId() != null ) {
            stepResultMetadataTestStepDTO.setTestCaseId( testStep.getTestCaseId() );
        }
        if ( testStep.getExecutionId() != null ) {
            stepResultMetadataTestStepDTO.setExecutionId( testStep.getExecutionId() );
        }
        if ( testStep.getPreRequisite() != null ) {
            stepResultMetadataTestStepDTO.setPreRequisite( testStep.getPreRequisite() );
        }
        if ( testStep.getParentId() != null ) {
            stepResultMetadataTestStepDTO.setParentId( testStep.getParentId() );
        }
        if ( testStep.getBlockId() != null ) {
            stepResultMetadataTestStepDTO.setBlockId( testStep.getBlockId() );
        }
        if ( testStep.getPriority() != null ) {
            stepResultMetadataTestStepDTO.setPriority( testStep.getPriority() );
        }
        if ( testStep.getType() != null ) {
            stepResultMetadataTestStepDTO.setType( testStep.getType() );
        }
        if ( testStep.getWaitTime() != null ) {
            stepResultMetadataTestStepDTO.setWaitTime( testStep.getWaitTime() );
        }
        if ( testStep.getStepGroupId() != null ) {
            stepResultMetadataTestStepDTO.setStepGroupId( testStep.getStepGroupId() );
        }
        if ( testStep.getIndex() != null ) {
            stepResultMetadataTestStepDTO.setIndex( testStep.getIndex() );
        }
        if ( testStep.getScreenshotPath() != null ) {
            stepResultMetadataTestStepDTO.setScreenshotPath( testStep.getScreenshotPath() );
        }
        if ( testStep.getScreenshotFileLocation() != null ) {
            stepResultMetadataTestStepDTO.setScreenshotFileLocation( testStep.getScreenshotFileLocation() );
        }
        if ( testStep.getResultScreenShotPath() != null ) {
            stepResultMetadataTestStepDTO.setResultScreenShotPath( testStep.getResultScreenShotPath() );
        }
        if ( testStep.getElementScreenShotPath() != null ) {
            stepResultMetadataTestStepDTO.setElementScreenShotPath( testStep.getElementScreenShotPath() );
        }
        if ( testStep.getPageSourcePath() != null ) {
            stepResultMetadataTestStepDTO.setPageSourcePath( testStep.getPageSourcePath() );
        }
        if ( testStep.getTemplateId() != null ) {
            stepResultMetadataTestStepDTO.setTemplateId( testStep.getTemplateId() );
        }
        if ( testStep.getConditionType() != null ) {
            stepResultMetadataTestStepDTO.setConditionType( testStep.getConditionType() );
        }
        if ( testStep.getStepOrder() != null ) {
            stepResultMetadataTestStepDTO.setStepOrder( testStep.getStepOrder() );
        }
        if ( testStep.getElement() != null ) {
            stepResultMetadataTestStepDTO.setElement( testStep.getElement() );
        }
        if ( testStep.getParentFieldName() != null ) {
            stepResultMetadataTestStepDTO.setParentFieldName( testStep.getParentFieldName() );
        }
        if ( testStep.getUiIdentifierName() != null ) {
            stepResultMetadataTestStepDTO.setUiIdentifierName( testStep.getUiIdentifierName() );
        }
        if ( testStep.getUiIdentifierDefinition() != null ) {
            stepResultMetadataTestStepDTO.setUiIdentifierDefinition( testStep.getUiIdentifierDefinition() );
        }
        if ( testStep.getTestDataId() != null ) {
            stepResultMetadataTestStepDTO.setTestDataId( testStep.getTestDataId() );
        }
        if ( testStep.getTestDataSetId() != null ) {
            stepResultMetadataTestStepDTO.setTestDataSetId( testStep.getTestDataSetId() );
        }
        if ( testStep.getTestDataIndex() != null ) {
            stepResultMetadataTestStepDTO.setTestDataIndex( testStep.getTestDataIndex() );
        }
        if ( testStep.getSetName() != null ) {
            stepResultMetadataTestStepDTO.setSetName( testStep.getSetName() );
        }
        if ( testStep.getTestDataValuePreSignedURL() != null ) {
            stepResultMetadataTestStepDTO.setTestDataValuePreSignedURL( testStep.getTestDataValuePreSignedURL() );
        }
        if ( testStep.getLocatorStrategy() != null ) {
            stepResultMetadataTestStepDTO.setLocatorStrategy( testStep.getLocatorStrategy() );
        }
        // Password and encryption flags are copied as they stand; this method neither decrypts nor
        // masks any value.
        if ( testStep.getHasPassword() != null ) {
            stepResultMetadataTestStepDTO.setHasPassword( testStep.getHasPassword() );
        }
        if ( testStep.getIsEncrypted() != null ) {
            stepResultMetadataTestStepDTO.setIsEncrypted( testStep.getIsEncrypted() );
        }
        if ( testStep.getAttribute() != null ) {
            stepResultMetadataTestStepDTO.setAttribute( testStep.getAttribute() );
        }
        if ( testStep.getIteration() != null ) {
            stepResultMetadataTestStepDTO.setIteration( testStep.getIteration() );
        }
        if ( testStep.getTestDataProfileName() != null ) {
            stepResultMetadataTestStepDTO.setTestDataProfileName( testStep.getTestDataProfileName() );
        }
        if ( testStep.getAction() != null ) {
            stepResultMetadataTestStepDTO.setAction( testStep.getAction() );
        }
        if ( testStep.getSnippetEnabled() != null ) {
            stepResultMetadataTestStepDTO.setSnippetEnabled( testStep.getSnippetEnabled() );
        }
        if ( testStep.getSnippetClass() != null ) {
            stepResultMetadataTestStepDTO.setSnippetClass( testStep.getSnippetClass() );
        }
        if ( testStep.getUiIdentifier() != null ) {
            stepResultMetadataTestStepDTO.setUiIdentifier( testStep.getUiIdentifier() );
        }
        if ( testStep.getKibbutzPluginStepDetails() != null ) {
            stepResultMetadataTestStepDTO.setKibbutzPluginStepDetails( testStep.getKibbutzPluginStepDetails() );
        }
        // Nested test case steps are not converted to DTOs. The new list holds the same
        // TestCaseStepEntity objects, so each nested step and its own sub-steps stay as entities
        // inside the DTO.
        List<TestCaseStepEntity> list1 = testStep.getTestCaseSteps();
        if ( list1 != null ) {
            stepResultMetadataTestStepDTO.setTestCaseSteps( new ArrayList<TestCaseStepEntity>( list1 ) );
        }
        if ( testStep.getCustomFunctionStepEntity() != null ) {
            stepResultMetadataTestStepDTO.setCustomFunctionStepEntity( testStep.getCustomFunctionStepEntity() );
        }
        if ( testStep.getVisualEnabled() != null ) {
            stepResultMetadataTestStepDTO.setVisualEnabled( testStep.getVisualEnabled() );
        }
        if ( testStep.getAccessibilityEnabled() != null ) {
            stepResultMetadataTestStepDTO.setAccessibilityEnabled( testStep.getAccessibilityEnabled() );
        }
        if ( testStep.getScreenshot() != null ) {
            stepResultMetadataTestStepDTO.setScreenshot( testStep.getScreenshot() );
        }
        // The retry count on step failure is set without a null guard, unlike the fields around
        // it, so the source value is always written.
        stepResultMetadataTestStepDTO.setNoOfRetriesOnStepFailure( testStep.getNoOfRetriesOnStepFailure() );
        if ( testStep.getFailureMessage() != null ) {
            stepResultMetadataTestStepDTO.setFailureMessage( testStep.getFailureMessage() );
        }
        // Debug points get a new ArrayList of the same Long values; editing the DTO's list leaves
        // the step's list unchanged.
        List<Long> list2 = testStep.getDebugPoints();
        if ( list2 != null ) {
            stepResultMetadataTestStepDTO.setDebugPoints( new ArrayList<Long>( list2 ) );
        }
        if ( testStep.getReRunCurrentStep() != null ) {
            stepResultMetadataTestStepDTO.setReRunCurrentStep( testStep.getReRunCurrentStep() );
        }
        if ( testStep.getRunCurrentStep() != null ) {
            stepResultMetadataTestStepDTO.setRunCurrentStep( testStep.getRunCurrentStep() );
        }
        if ( testStep.getMaxIterations() != null ) {
            stepResultMetadataTestStepDTO.setMaxIterations( testStep.getMaxIterations() );
        }
        // The API step, step group and for-loop condition entities are attached as the same
        // objects, not converted to DTOs.
        if ( testStep.getApiStepEntity() != null ) {
            stepResultMetadataTestStepDTO.setApiStepEntity( testStep.getApiStepEntity() );
        }
        if ( testStep.getStepGroupEntity() != null ) {
            stepResultMetadataTestStepDTO.setStepGroupEntity( testStep.getStepGroupEntity() );
        }
        if ( testStep.getForLoopConditionsEntity() != null ) {
            stepResultMetadataTestStepDTO.setForLoopConditionsEntity( testStep.getForLoopConditionsEntity() );
        }
        if ( testStep.getIsInvalid() != null ) {
            stepResultMetadataTestStepDTO.setIsInvalid( testStep.getIsInvalid() );
        }
        if ( testStep.getMaxRetries() != null ) {
            stepResultMetadataTestStepDTO.setMaxRetries( testStep.getMaxRetries() );
        }
        // The retry screenshot map is declared as a HashMap on the source and copied into a new
        // HashMap with the same Integer keys and string values.
        HashMap<Integer, String> hashMap = testStep.getTestStepRetryScreenShots();
        if ( hashMap != null ) {
            stepResultMetadataTestStepDTO.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
        }
        if ( testStep.getSkipStepExecution() != null ) {
            stepResultMetadataTestStepDTO.setSkipStepExecution( testStep.getSkipStepExecution() );
        }
        if ( testStep.getSkipStepMessage() != null ) {
            stepResultMetadataTestStepDTO.setSkipStepMessage( testStep.getSkipStepMessage() );
        }
        if ( testStep.getRetryCount() != null ) {
            stepResultMetadataTestStepDTO.setRetryCount( testStep.getRetryCount() );
        }
        if ( testStep.getIsManualStepResultHandling() != null ) {
            stepResultMetadataTestStepDTO.setIsManualStepResultHandling( testStep.getIsManualStepResultHandling() );
        }
        if ( testStep.getStepLevelScreenshot() != null ) {
            stepResultMetadataTestStepDTO.setStepLevelScreenshot( testStep.getStepLevelScreenshot() );
        }
        if ( testStep.getHighlightElement() != null ) {
            stepResultMetadataTestStepDTO.setHighlightElement( testStep.getHighlightElement() );
        }
        // dataMap and ignoreStepResult come from the step's details, not from the step itself.
        // With no details, dataMap becomes null and ignoreStepResult falls back to false.
        stepResultMetadataTestStepDTO.setDataMap( testStep.getStepDetails() != null ? testStep.getStepDetails().getDataMap() : null );
        stepResultMetadataTestStepDTO.setIgnoreStepResult( testStep.getStepDetails() != null ? testStep.getStepDetails().getIgnoreStepResult() : false );

        return stepResultMetadataTestStepDTO;
    }

    /**
     * Converts an auto-heal entity to its DTO by copying the step result uuid, the status and a
     * one-level copy of the healed-elements map. Within this class only mapToStepResultDTO calls
     * it; copy passes an existing DTO through unchanged.
     */
    protected AutoHealedStepResultDTO autoHealedStepResultToAutoHealedStepResultDTO(AutoHealedStepResult autoHealedStepResult) {
        if ( autoHealedStepResult == null ) {
            return null;
        }

        AutoHealedStepResultDTO autoHealedStepResultDTO = new AutoHealedStepResultDTO();

        if ( autoHealedStepResult.getStepResultUuid() != null ) {
            autoHealedStepResultDTO.setStepResultUuid( autoHealedStepResult.getStepResultUuid() );
        }
        if ( autoHealedStepResult.getStatus() != null ) {
            autoHealedStepResultDTO.setStatus( autoHealedStepResult.getStatus() );
        }
        // Healed elements are keyed by string. The new map holds the same AutoHealedElement
        // objects, so the DTO and the entity share those elements.
        Map<String, AutoHealedElement> map = autoHealedStepResult.getHealedElements();
        if ( map != null ) {
            autoHealedStepResultDTO.setHealedElements( new HashMap<String, AutoHealedElement>( map ) );
        }

        return autoHealedStepResultDTO;
    }

    /**
     * Converts step result metadata to its DTO. Loop sections and the test step snapshot are
     * converted and the maps are rebuilt. Log, output, header and body runtime data and the
     * viewport rectangle are passed on as the same objects.
     */
    protected StepResultMetadataDTO stepResultMetadataEntityToStepResultMetadataDTO(StepResultMetadataEntity stepResultMetadataEntity) {
        if ( stepResultMetadataEntity == null ) {
            return null;
        }

        StepResultMetadataDTO stepResultMetadataDTO = new StepResultMetadataDTO();

        // The for-loop and while-loop sections are both converted by mapForLoopMetadata, so they
        // produce the same DTO type and follow the same null rules. A metadata object with only a
        // while section leaves the DTO's for-loop field at its default.
        if ( stepResultMetadataEntity.getForLoop() != null ) {
            stepResultMetadataDTO.setForLoop( mapForLoopMetadata( stepResultMetadataEntity.getForLoop() ) );
        }
        if ( stepResultMetadataEntity.getWhileLoop() != null ) {
            stepResultMetadataDTO.setWhileLoop( mapForLoopMetadata( stepResultMetadataEntity.getWhileLoop() ) );
        }
        // Log and output are passed on as the same objects.
        if ( stepResultMetadataEntity.getLog() != null ) {
            stepResultMetadataDTO.setLog( stepResultMetadataEntity.getLog() );
        }
        if ( stepResultMetadataEntity.getOutput() != null ) {
            stepResultMetadataDTO.setOutput( stepResultMetadataEntity.getOutput() );
        }
        // Runtime data is copied into a new HashMap, so runtime values added later to the DTO do
        // not appear in the entity.
        Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
        if ( map != null ) {
            stepResultMetadataDTO.setRuntimeData( new HashMap<String, String>( map ) );
        }
        if ( stepResultMetadataEntity.getHeaderRuntimeData() != null ) {
            stepResultMetadataDTO.setHeaderRuntimeData( stepResultMetadataEntity.getHeaderRuntimeData() );
        }
        if ( stepResultMetadataEntity.getBodyRuntimeData() != null ) {
            stepResultMetadataDTO.setBodyRuntimeData( stepResultMetadataEntity.getBodyRuntimeData() );
        }
        // The function and snippet metadata maps are typed Object to Object. They are copied into
        // new HashMaps with the same keys and values, so any nested structure inside them is still
        // shared with the entity.
        Map<Object, Object> map1 = stepResultMetadataEntity.getFunctionStepResultMetadata();
        if ( map1 != null ) {
            stepResultMetadataDTO.setFunctionStepResultMetadata( new HashMap<Object, Object>( map1 ) );
        }
        Map<Object, Object> map2 = stepResultMetadataEntity.getSnippetResultMetadata();
        if ( map2 != null ) {
            stepResultMetadataDTO.setSnippetResultMetadata( new HashMap<Object, Object>( map2 ) );
        }
        // The test step snapshot is converted by mapMetadataTestStep, the same public method
        // callers can use directly, so both paths give the same DTO shape.
        if ( stepResultMetadataEntity.getTestStep() != null ) {
            stepResultMetadataDTO.setTestStep( mapMetadataTestStep( stepResultMetadataEntity.getTestStep() ) );
        }
        // The viewport rectangle is passed on unchanged; mapVisualTestRequestEntity reads this
        // same field from the entity's metadata.
        if ( stepResultMetadataEntity.getViewPortRect() != null ) {
            stepResultMetadataDTO.setViewPortRect( stepResultMetadataEntity.getViewPortRect() );
        }

        return stepResultMetadataDTO;
    }
}
