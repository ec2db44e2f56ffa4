/*
 * Sends accessibility-testing requests to an external HTTP service. The public entry point maps
 * the details entity, browser capabilities and scale factor into a request entity. It then posts
 * that request to the enqueue endpoint under the request's base URL with a bearer token. The HTTP
 * client and the API key both come from TestDeviceRunner's static state.
 */
package com.draralio.testengine.service.accessibility_testing;

import com.fasterxml.jackson.core.type.TypeReference;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityServiceRequestEntity;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.mapper.AccessibilityTestingServiceMapper;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.IOException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Capabilities;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class AccessibilityTestingCommunicationService {
  protected HttpClient httpClient;

    /**
     * The client is read once at construction, so TestDeviceRunner must already hold it when
     * Spring creates this bean.
     */
    public AccessibilityTestingCommunicationService() {
      httpClient = TestDeviceRunner.getHttpClient();
    }

     /**
      * Checks the status code but does not throw on failure. Any status other than 200 or 202 only
      * produces a warning, while IOException from the post propagates to the caller.
      */
     @TimeIt(key = "(API) Trigger Accessibility testing, if configured")
     private void postAccessibilityTestingRequest(
             AccessibilityServiceRequestEntity accessibilityTestServiceRequest) throws IOException {
        log.info("Posting to accessibility testing service with request {}", accessibilityTestServiceRequest);
        // The path is appended directly, so a base URL ending in a slash yields a double slash.
        String url = accessibilityTestServiceRequest.getAccessibilitySubmissionBaseUrl() + "/api/accessibility/enqueue";
        
        HttpResponse<Object> httpResponse = httpClient.post(
                 url,
                 accessibilityTestServiceRequest,
                 new TypeReference<Object>() {
                 },
                 this.getAuthHeader());
        
        if (httpResponse.getStatusCode() != 200 && httpResponse.getStatusCode() != 202) {
            log.warn("Failed to post accessibility testing request to accessibility testing server {}", httpResponse.getStatusCode());
        }
        log.debug("Successfully posted accessibility testing request to accessibility testing {}", accessibilityTestServiceRequest);
    }

    private String getAuthHeader(){
        // Built on each call, so a key changed in the runner environment takes effect on the next
        // request.
        return "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAccessibilityApiKey();
    }

     /**
      * Mapping happens before posting, so a mapping failure stops the call before any HTTP
      * traffic.
      */
     public void checkAndTriggerAccessibilityRequest(AccessibilityTestingDetailsEntity accessibilityTestingDetails,
                                                      Capabilities browserCapabilities, Long scaleFactor) throws IOException {
         AccessibilityServiceRequestEntity accessibilityServiceRequest = AccessibilityTestingServiceMapper.INSTANCE.map(accessibilityTestingDetails,  browserCapabilities, scaleFactor);
         log.info("Checking accessibility testing request {}", accessibilityServiceRequest);
         postAccessibilityTestingRequest(accessibilityServiceRequest);
         log.debug("Accessibility testing request initiated successfully.");
    }
}
