package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

/**
 * Handles communication with the cloud REST api to fetch after suite entities.
 */

@Log4j2
public class AfterSuiteCommunicationService {

    /**
     * Get After Suite Entity for a given host suite result or host case result.
     *
     * @param hostSuiteEntity                 TestCaseGroupEntity object.
     * @param afterSuiteHostSuiteResultId     Host suite's Result Id.
     * @param afterSuiteHostCaseResultId      Host case's Result Id, used instead of the suite result id when not null.
     * @return A TestCaseGroupEntity object.
     */

    @TimeIt(key = "(API) Get after suite details for test suite")
    public TestCaseGroupEntity getAfterSuiteEntity(TestCaseGroupEntity hostSuiteEntity,
                                                   Long afterSuiteHostSuiteResultId, Long afterSuiteHostCaseResultId) throws TestEngineException {
        // hostSuiteEntity is dereferenced before the try block, so a null entity throws
        // NullPointerException unwrapped instead of a TestEngineException.
        log.info("Fetching AfterSuite for TestSuite with ID - " + hostSuiteEntity.getId() + " , Suite Name - "
                + hostSuiteEntity.getName());
        try {
            String url;
            // The host case result id takes precedence; the suite result id is used only when the
            // case id is null.
            if (afterSuiteHostCaseResultId != null) {
                url = CloudApiUrlBuilder.getAfterTestSuiteEntityFromHostCaseURI(afterSuiteHostCaseResultId);
            } else {
                url = CloudApiUrlBuilder.getAfterTestSuiteEntityFromHostSuiteURI(afterSuiteHostSuiteResultId);
            }
            String apiKey = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
            HttpResponse<TestCaseGroupEntity> response = TestDeviceRunner.getHttpClient()
                    .get(url,new TypeReference<TestCaseGroupEntity>(){}, apiKey);
            // Only statuses above 200 are treated as failure; for any other status the parsed body
            // is returned.
            if (response.getStatusCode() > 200) {
                log.error("----------------Error while fetching AfterTestSuite---------------" + " " + response.getStatusCode());
                throw new TestEngineException("Error while Fetching AfterSuiteEntity for TestSuite" + hostSuiteEntity.getName()
                        + " - Status Code : " + response.getStatusCode());
            }
            TestCaseGroupEntity afterSuiteEntity = response.getResponseEntity();
            return afterSuiteEntity;
        } catch (Exception e) {
            // The TestEngineException thrown above is caught here too, so every failure reaches
            // the caller wrapped once more, with a message naming the suite result id.
            log.error("Problem while loading After Suite Entity :: " + hostSuiteEntity.getId() + "::::" + e.getMessage(),e);
            throw new TestEngineException("Error while fetching AfterSuite Entity for TestSuite Result Id :: "
                    + afterSuiteHostSuiteResultId + "-----" + e.getMessage(), e);
        }
    }

}
