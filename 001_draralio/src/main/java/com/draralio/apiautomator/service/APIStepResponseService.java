/*
 * Checks a finished API step's response and reads values out of it. verify walks the step's
 * status/size, header and body check lists in that order. For each check it resolves the expected
 * value through the shared DynamicTestDataService and takes the actual value from the response
 * DTO. check and matches then decide the outcome, and the expected value, actual value and pass
 * flag are written into the result entry at the same index. storeVariables reads each response
 * variable the same way, stores it through RuntimeDataProvider and copies it into the step
 * result's runtime data maps. Both methods collect failure messages instead of stopping, so one
 * failing check does not hide the others.
 */
package com.draralio.apiautomator.service;

import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseBodyVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultStatusResponseSizeVerificationDTO;
import com.draralio.apiautomator.dto.TestStepResultDTO;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.APIStepResponseBodyVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseHeaderVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseVariablesEntity;
import com.draralio.apiautomator.entity.APIStepStatusResponseSizeVerificationEntity;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyCompareType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyVerificationType;
import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.utilities.RuntimeDataProvider;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.JsonPathException;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.skyscreamer.jsonassert.JSONCompare;
import org.skyscreamer.jsonassert.JSONCompareMode;

/**
 * Checks an API step's response against the step's status, header and body verifications, and
 * reads and stores its response variables. Each check writes its expected value, actual value and
 * result to the stored result and returns a message per failure.
 */
class APIStepResponseService {
    /**
     * Resolves expected values, header names, JSON paths and variable tokens. A marker it cannot
     * resolve throws IllegalStateException, which neither verify nor storeVariables catches.
     */
    private final DynamicTestDataService testData;

    APIStepResponseService(DynamicTestDataService testData) {
        this.testData = testData;
    }

    /**
     * An empty list means every enabled check passed. Entry i of each step list is written to
     * entry i of the matching result list, so the result lists must be index-aligned with the step
     * lists. Disabled checks leave their result entry untouched. Exceptions from test data
     * resolution or a file download propagate and end the remaining checks.
     */
    List<String> verify(APIStepEntity step, APIStepResultDTO result, APIStepResultResponseDTO response) throws Exception {
        List<String> failures = new ArrayList<>();
        List<APIStepStatusResponseSizeVerificationEntity> statusChecks = Optional.ofNullable(step.getStatusResponseSizeVerificationDetails()).orElse(List.of());
        for (int i = 0; i < statusChecks.size(); i++) {
            APIStepStatusResponseSizeVerificationEntity check = statusChecks.get(i);
            if (Boolean.TRUE.equals(check.getIsDisabled())) {
                continue;
            }
            APIStepResultStatusResponseSizeVerificationDTO dto = result.getStatusResponseSizeVerificationDetails().get(i);
            String expected = testData.resolve(check.getKeyValue(), check.getKeyValueType(), check.getTestDataFunction(), false);
            String label;
            Object actual;
            // Any key other than RESPONSE_TIME and RESPONSE_SIZE compares the status code.
            switch (check.getKeyName()) {
                case RESPONSE_TIME -> { label = "Response time"; actual = response.getResponseTime(); }
                case RESPONSE_SIZE -> { label = "Response size"; actual = response.getResponseSize(); }
                default -> { label = "Response status"; actual = response.getStatus(); }
            }
            dto.setExpectedValue(expected);
            // String.valueOf turns a missing actual value into the text "null", which matches
            // treats as null, so an IS_NULL check passes for an absent status, time or size.
            dto.setActualValue(String.valueOf(actual));
            dto.setResult(check(label, String.valueOf(actual), check.getConditionType(), expected, failures));
        }
        List<APIStepResponseHeaderVerificationEntity> headerChecks = Optional.ofNullable(step.getResponseHeaderVerificationDetails()).orElse(List.of());
        for (int i = 0; i < headerChecks.size(); i++) {
            APIStepResponseHeaderVerificationEntity check = headerChecks.get(i);
            if (Boolean.TRUE.equals(check.getIsDisabled())) {
                continue;
            }
            APIStepResultResponseHeaderVerificationDTO dto = result.getResponseHeaderVerificationDetails().get(i);
            // The header name may itself contain markers. The resolved name is used both for the
            // lookup and in the failure label.
            String name = testData.handleTestDataStringReplacement(check.getKeyName(), null);
            String expected = testData.resolve(check.getKeyValue(), check.getKeyValueType(), check.getTestDataFunction(), false);
            // This is null when the response has no header of that name. matches then fails every
            // condition except IS_NULL, and NOT_EQUALS against a non-null expected value.
            String actual = header(response, name);
            dto.setExpectedValue(expected);
            dto.setActualValue(actual);
            dto.setResult(check("Response header \"" + name + "\"", actual, check.getConditionType(), expected, failures));
        }
        List<APIStepResponseBodyVerificationEntity> bodyChecks = Optional.ofNullable(step.getResponseBodyVerificationDetails()).orElse(List.of());
        for (int i = 0; i < bodyChecks.size(); i++) {
            APIStepResponseBodyVerificationEntity check = bodyChecks.get(i);
            if (Boolean.TRUE.equals(check.getIsDisabled())) {
                continue;
            }
            APIStepResultResponseBodyVerificationDTO dto = result.getResponseBodyVerificationDetails().get(i);
            String label = "Response body";
            String actual = response.getResponseBody();
            // A PATH check compares the value at that JSON path instead of the whole body. For
            // example, path "data.id" on {"data":{"id":7}} gives "7".
            if (check.getVerificationType() == APIStepResponseBodyVerificationType.PATH) {
                String path = testData.handleTestDataStringReplacement(check.getKeyName(), null);
                label = "Response body path \"" + path + "\"";
                actual = jsonPath(actual, path);
            }
            String expected;
            // A FILE comparison downloads the expected content from its URL and decodes it as
            // UTF-8 before comparing.
            if (check.getCompareType() == APIStepResponseBodyCompareType.FILE) {
                expected = new String(APIStepExecutionService.download(check.getKeyValueFileUrl()), StandardCharsets.UTF_8);
            } else if (check.getCompareType() == APIStepResponseBodyCompareType.STORED_OBJECT) {
                throw new IllegalStateException("Body verification against a stored object is not supported.");
            } else {
                expected = testData.resolve(check.getKeyValue(), check.getKeyValueType(), check.getTestDataFunction(), false);
            }
            dto.setExpectedValue(expected);
            dto.setActualValue(actual);
            dto.setResult(check(label, actual, check.getConditionType(), expected, failures));
        }
        return failures;
    }

    /**
     * A missing condition counts as EQUALS. In the message the condition name is lower-cased with
     * underscores turned into spaces. Expected 200 and actual 404 under EQUALS gives: Response
     * status verification failed: expected value equals "200", actual value "404".
     */
    private boolean check(String label, String actual, APIStepResponseConditionType condition, String expected, List<String> failures) {
        APIStepResponseConditionType type = Optional.ofNullable(condition).orElse(APIStepResponseConditionType.EQUALS);
        if (matches(actual, type, expected)) {
            return true;
        }
        // IS_NULL and IS_NOT_NULL ignore the expected value, so it is left out of their message.
        String expectation = type == APIStepResponseConditionType.IS_NULL || type == APIStepResponseConditionType.IS_NOT_NULL ? ""
                : " \"" + expected + "\"";
        failures.add(String.format("%s verification failed: expected value %s%s, actual value \"%s\".", label,
                type.name().toLowerCase().replace('_', ' '), expectation, actual));
        return false;
    }

    /**
     * Null checks come first because they are the only conditions that accept a missing actual
     * value. The text "null" also counts as null, which covers values rendered with
     * String.valueOf.
     */
    static boolean matches(String actual, APIStepResponseConditionType condition, String expected) {
        if (condition == APIStepResponseConditionType.IS_NULL || condition == APIStepResponseConditionType.IS_NOT_NULL) {
            boolean isNull = actual == null || "null".equals(actual);
            return isNull == (condition == APIStepResponseConditionType.IS_NULL);
        }
        // With either side missing, only NOT_EQUALS can pass, and only when exactly one side is
        // null. A reference comparison is enough here because at least one side is null.
        if (actual == null || expected == null) {
            return condition == APIStepResponseConditionType.NOT_EQUALS && actual != expected;
        }
        switch (condition) {
            case NOT_EQUALS:
                // This reuses the EQUALS rule below, numeric equality included, so "5" NOT_EQUALS
                // "5.0" fails.
                return !matches(actual, APIStepResponseConditionType.EQUALS, expected);
            case CONTAINS:
                return actual.contains(expected);
            case NOT_CONTAINS:
                return !actual.contains(expected);
            case STARTS_WITH:
                return actual.startsWith(expected);
            case ENDS_WITH:
                return actual.endsWith(expected);
            case REGEX:
                // The pattern must match the whole value, and DOTALL lets a dot cross line breaks
                // in multi-line bodies. An invalid pattern throws PatternSyntaxException out to
                // the caller.
                return Pattern.compile(expected, Pattern.DOTALL).matcher(actual).matches();
            case GREATER_THAN:
            case LESS_THAN:
                // Both sides are compared as BigDecimal, so "10" is greater than "9" even though
                // it sorts lower as text. A non-numeric side makes the check fail instead of
                // throw.
                try {
                    int comparison = number(actual).compareTo(number(expected));
                    return condition == APIStepResponseConditionType.GREATER_THAN ? comparison > 0 : comparison < 0;
                } catch (NumberFormatException e) {
                    return false;
                }
            case STRICT:
            case LENIENT:
            case NON_EXTENSIBLE:
            case STRICT_ORDER:
                try {
                    // The condition's constant name selects the JSONAssert mode of the same name;
                    // for example, LENIENT allows extra fields and any array order. Unparsable
                    // JSON on either side counts as a failure.
                    return JSONCompare.compareJSON(expected, actual, JSONCompareMode.valueOf(condition.name())).passed();
                } catch (Exception e) {
                    return false;
                }
            case SCHEMA:
                throw new IllegalStateException("JSON schema verification is not supported.");
            default:
                // EQUALS and any other remaining condition compare numerically first, so "200"
                // equals "200.00" and " 7 " equals "7". When either side is not a number, the two
                // strings must be identical.
                try {
                    return number(actual).compareTo(number(expected)) == 0;
                } catch (NumberFormatException e) {
                    return actual.equals(expected);
                }
        }
    }

    /**
     * Surrounding whitespace is removed before parsing. Empty or non-numeric text throws
     * NumberFormatException, which every caller catches.
     */
    private static BigDecimal number(String value) {
        return new BigDecimal(value.strip());
    }

    /**
     * Reads the value at a JSON path of the body; a path without the leading "$" is taken from the
     * root. Objects and arrays come back as JSON, a missing path as null.
     */
    static String jsonPath(String body, String path) {
        try {
            Object value = JsonPath.read(body, path.startsWith("$") ? path : "$." + path);
            // Scalars other than strings use String.valueOf, so 3.5 becomes "3.5" and true becomes
            // "true".
            return value == null || value instanceof String ? (String) value
                    : value instanceof Map || value instanceof List ? new ObjectMapperService().convertToJson(value) : String.valueOf(value);
        } catch (JsonPathException | IllegalArgumentException e) {
            // A body JsonPath cannot parse or a path it rejects also gives null, which callers
            // treat as a value that is not in the response.
            return null;
        }
    }

    /**
     * Header names compare case-insensitively. With repeated headers the first value wins, and a
     * missing header gives null.
     */
    private static String header(APIStepResultResponseDTO response, String name) {
        return response.getResultResponseHeaders().stream().filter(header -> header.getHeaderName().equalsIgnoreCase(name))
                .map(header -> header.getHeaderValue()).findFirst().orElse(null);
    }

    /**
     * Reads each response variable and stores it as a runtime variable; header, cookie and status
     * values are also listed in the header runtime data, body values in the body runtime data.
     */
    List<String> storeVariables(APIStepEntity step, APIStepResultDTO result, APIStepResultResponseDTO response, TestStepResultDTO stepResult) {
        List<String> failures = new ArrayList<>();
        List<APIStepResponseVariablesEntity> variables = Optional.ofNullable(step.getResponseVariablesDetails()).orElse(List.of());
        for (int i = 0; i < variables.size(); i++) {
            APIStepResponseVariablesEntity variable = variables.get(i);
            if (Boolean.TRUE.equals(variable.getIsDisabled())) {
                continue;
            }
            // The token is the header name, cookie name or JSON path, and it may contain markers.
            String token = testData.handleTestDataStringReplacement(variable.getVariableToken(), null);
            String value = switch (variable.getVariableType()) {
                case HEADER -> header(response, token);
                // Cookie names, unlike header names, must match exactly, case included.
                case COOKIE -> response.getResultResponseCookies().stream().filter(cookie -> cookie.getCookieName().equals(token))
                        .map(cookie -> cookie.getCookieValue()).findFirst().orElse(null);
                // String.valueOf never returns null, so a STATUS variable never reaches the
                // not-found branch.
                case STATUS -> String.valueOf(response.getStatus());
                // BODY and any other type read the body: a blank token stores the whole body,
                // otherwise the value at the token's JSON path is stored.
                default -> StringUtils.isBlank(token) ? response.getResponseBody() : jsonPath(response.getResponseBody(), token);
            };
            // A missing value is reported, and nothing is stored for that variable.
            if (value == null) {
                failures.add(String.format("Runtime variable \"%s\" could not be stored: %s \"%s\" is not in the response.",
                        variable.getVariableName(), variable.getVariableType().name().toLowerCase(), token));
                continue;
            }
            try {
                // The variable is stored before the result is updated, so a failed store leaves no
                // value in the result or in the runtime data maps.
                new RuntimeDataProvider().storeRuntimeVariable(variable.getVariableName(), value);
            } catch (Exception e) {
                failures.add(String.format("Runtime variable \"%s\" could not be stored: %s", variable.getVariableName(), e.getMessage()));
                continue;
            }
            result.getResponseVariablesDetails().get(i).setVariableValue(value);
            // Only BODY values go to the body runtime data. Headers, cookies, status and any other
            // type go to the header runtime data.
            switch (variable.getVariableType()) {
                case BODY -> stepResult.getBodyRuntimeData().put(variable.getVariableName(), value);
                default -> stepResult.getHeaderRuntimeData().put(variable.getVariableName(), value);
            }
        }
        return failures;
    }
}
