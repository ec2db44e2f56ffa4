/*
 * Builds a PhoneNumberRequest carrying the number's id, the new status and the test case result
 * id, then PUTs it to the number's cloud URL with the runner's JWT bearer header. A non-2xx reply
 * is only logged, while a transport failure becomes a TestEngineException.
 */
package com.draralio.testengine.service;

import com.draralio.customfunc.entity.PhoneNumberStatus;
import com.draralio.customfunc.request.PhoneNumberRequest;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;

import lombok.extern.log4j.Log4j2;

/**
 * Sets the status of a cloud phone number, e.g. back to AVAILABLE once the test case holding it
 * has ended.
 */
@Log4j2
public class PhoneNumberService {

    public void setPhoneNumberStatus(Long phoneNumberId, Long testCaseResultId, PhoneNumberStatus status)
            throws TestEngineException {
        PhoneNumberRequest request = new PhoneNumberRequest();
        request.setId(phoneNumberId);
        request.setStatus(status);
        request.setTestCaseResultId(testCaseResultId);
        String authHeader = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
        try {
            HttpResponse<String> response = TestDeviceRunner.getHttpClient().put(
                    CloudApiUrlBuilder.phoneNumberURL(phoneNumberId), request, new TypeReference<String>() {}, authHeader);
            // Statuses 200 to 299 count as success. Anything else, such as 404, is logged with the
            // response text and the method returns normally.
            if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
                log.error("Problem while setting phone number {} to {}: {}", phoneNumberId, status,
                        response.getResponseText());
            }
        } catch (IOException e) {
            // Only the IOException's localized message is carried into the TestEngineException.
            throw new TestEngineException(e.getLocalizedMessage());
        }
    }
}
