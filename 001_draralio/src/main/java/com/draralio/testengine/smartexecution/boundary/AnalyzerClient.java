package com.draralio.testengine.smartexecution.boundary;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.AlphaRequestEntity;
import com.draralio.testengine.entity.AutohealSettings;
import com.draralio.testengine.entity.autoheal.AutohealFailureClassifierResponseEntity;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.autoheal.AIHealContextService;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ElementRecord;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Asks the failure classifier whether the run is still on the same page and whether the element
 * can be healed.
 *
 * <p>The request body is built by the {@link AnalyzerRequestMapper}. Asking is allowed to fail:
 * any error or non-200 answer degrades to "no verdict" and the run carries on.
 */
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class AnalyzerClient {

  private static final String CLASSIFIER_ACTION = "atto-autoheal-failure-classifier";
  private static final String REQUEST_BOUNDARY = "smart-execution-analyzer";
  private static final String SCREENSHOT_PART = "files";
  private static final String DATA_PART = "data";

  private final AnalyzerRequestMapper analyzerRequestMapper;
  private final ObjectMapperService objectMapperService;

  /**
   * Ask whether the element is healable and where the run is.
   *
   * @return the verdict, or {@code null} when none could be obtained. A failure to ask is not a
   * failure of the run.
   */
  public Answer classify(ElementRecord element, SmartExecutionFailureCode code, String detail) {
    // The switch is read on every call, so a change in the runner's settings takes effect on the
    // next failure without a restart; a missing settings block counts as off.
    if (!isEnabled()) {
      log.debug("Failure classifier is switched off; no verdict will be sought");
      return null;
    }

    JSONObject context = analyzerRequestMapper.toContext(element, code, detail);
    // A null context means no step is running; asking without one would send a request with no
    // journey to judge.
    if (context == null) {
      return null;
    }
    return ask(context);
  }

  private boolean isEnabled() {
    AutohealSettings settings =
        TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAutohealSettings();
    return settings != null
        && Boolean.TRUE.equals(settings.getIsAutohealPreAnalysisEnabled());
  }

  private Answer ask(JSONObject context) {
    // Every failure here, including a screenshot that cannot be taken or a body that cannot be
    // serialised, ends in a null verdict rather than failing the step.
    try {
      HttpResponse<AutohealFailureClassifierResponseEntity> response = post(context);
      // Any status other than 200 is treated as no verdict, even other success codes, and so is a
      // 200 with an empty body.
      if (response.getStatusCode() != 200 || response.getResponseEntity() == null) {
        log.warn("Failure classifier answered {}; carrying on without a verdict",
              response.getStatusCode());
        return null;
      }
      return toAnswer(response.getResponseEntity());
    } catch (Exception unreachable) {
      log.warn("Failure classifier could not be reached; carrying on without a verdict",
          unreachable);
      return null;
    }
  }

  private HttpResponse<AutohealFailureClassifierResponseEntity> post(JSONObject context)
      throws Exception {
    AlphaRequestEntity request = new AlphaRequestEntity();
    request.setAction(CLASSIFIER_ACTION);
    request.setContext(context);

    // The request as JSON plus a screenshot of the current screen, in one multipart body.
    HttpEntity body = MultipartEntityBuilder.create()
        .setMode(HttpMultipartMode.STRICT)
        .addTextBody(DATA_PART, objectMapperService.convertToJson(request),
            ContentType.APPLICATION_JSON)
        .addBinaryBody(SCREENSHOT_PART, AIHealContextService.takeScreenshot(),
            ContentType.APPLICATION_OCTET_STREAM, "screenshot.png")
        .setBoundary(REQUEST_BOUNDARY)
        .build();

    // The same request headers the heal context service uses for its own calls.
    List<Header> headers = AIHealContextService.getRequestHeaders();

    // The classifier shares the generation endpoint; the action name in the request body selects
    // it.
    return TestDeviceRunner.getHttpClient().postFormData(
        CloudApiUrlBuilder.getAlphaGenerationUrl(), body,
        new TypeReference<AutohealFailureClassifierResponseEntity>() {}, headers);
  }

  private Answer toAnswer(AutohealFailureClassifierResponseEntity response) {
    // Only these two flags are kept; anything else in the classifier's response is dropped here.
    Answer answer = new Answer(response.isSamePage(), response.isElementHealable());
    log.info("Failure classifier: same page {}, element healable {}",
        answer.samePage(), answer.elementHealable());
    return answer;
  }

  /**
   * What the pre-analysis told us.
   */
  public record Answer(boolean samePage, boolean elementHealable) {}
}
