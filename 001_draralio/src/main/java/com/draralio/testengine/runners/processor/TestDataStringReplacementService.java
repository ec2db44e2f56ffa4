package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.exceptions.DraralioTestdataNotFoundException;
import com.draralio.testengine.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class TestDataStringReplacementService {

    /**
     * Convenience overload that resolves without an existing entity. A fresh entity is created and
     * used as scratch space for names during lookup.
     */
    public String handleTestDataStringReplacement(String nlpString) throws TestEngineException {
        return handleTestDataStringReplacement(nlpString, null);
    }

    /**
     * Markers are "*|name|" for environment values, "@|name|" for parameters and "$|name|" for
     * runtime variables. Strings where one marker sits inside another take the nested path. All
     * others are resolved kind by kind.
     */
    public String handleTestDataStringReplacement(String nlpString, TestDataPropertiesEntity testDataPropertiesEntity)
        throws TestEngineException {
        log.debug("Replacing all the test-data variables present in nlpString {}", nlpString);
        if (testDataPropertiesEntity == null) {
            // The lookups below overwrite the test data name on this entity, so a caller-supplied
            // entity is changed as a side effect.
            testDataPropertiesEntity = new TestDataPropertiesEntity();
        }
        String evaluatedTestData;
        if (isNestedParam(nlpString)) {
            log.debug("There are nested test-data variables present in nlpString {}", nlpString);
            evaluatedTestData = handleNestedTestDataStringReplacement(nlpString, 0, testDataPropertiesEntity);
        } else {
            evaluatedTestData = handleLinearTestDataStringReplacement(nlpString, testDataPropertiesEntity);
        }
        log.debug("Evaluated test-data value {}", evaluatedTestData);
        return evaluatedTestData;
    }

    private String handleLinearTestDataStringReplacement(String nlpString,
                                                         TestDataPropertiesEntity testDataPropertiesEntity)
        throws TestEngineException {
        // The order is environment, then parameter, then runtime. A value inserted by an earlier
        // pass that contains a later kind's marker is resolved by that later pass.
        nlpString = handleEnvironmentValueReplacement(nlpString, testDataPropertiesEntity);
        nlpString = handleParameterValueReplacement(nlpString, testDataPropertiesEntity);
        nlpString = handleRuntimeVariableReplacement(nlpString, testDataPropertiesEntity);
        return nlpString;
    }

    public String handleEnvironmentValueReplacement(String nlpString,
                                                    TestDataPropertiesEntity testDataPropertiesEntity)
        throws DraralioTestdataNotFoundException {
        // Replaces the "*|" markers from left to right, each search resuming after the value just
        // put in. Markers that the values bring in are resolved by another round from the start,
        // for at most 10 rounds as in the nested path, so values that refer to each other or to
        // themselves end. A lookup that yields null stops the loop and leaves that marker and
        // every later one unresolved.
        int fromIndex = 0;
        int round = 0;
        while (true) {
            int startIndex = nlpString.indexOf("*|", fromIndex);
            if (startIndex == -1 && fromIndex > 0 && ++round < 10) {
                fromIndex = 0;
                continue;
            }
            if (startIndex == -1) {
                return nlpString;
            }
            // The closing pipe is searched from after the two-character opener, so in "*|env|" the
            // name is "env". With no closing pipe, endIndex is -1 and substring throws.
            int endIndex = nlpString.indexOf("|", startIndex + 2);
            String environmentVariableName = nlpString.substring(startIndex + 2, endIndex);
            environmentVariableName = environmentVariableName.strip();
            testDataPropertiesEntity.setTestDataName(environmentVariableName);
            String environmentDataValue = new EnvironmentTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
            if (environmentDataValue == null) {
                return nlpString;
            }
            String evaluatedNlpString = StringUtils.replaceTextBetweenIndexes(startIndex, endIndex,
                nlpString, environmentDataValue);
            // A replacement that leaves the string unchanged would loop forever, for example a
            // value that reproduces its own marker, so the loop exits instead.
            if (evaluatedNlpString.equals(nlpString)) {
                log.debug("Self reference detected in nlpString {}", nlpString);
                return nlpString;
            }
            nlpString = evaluatedNlpString;
            fromIndex = startIndex + environmentDataValue.length();
        }
    }

    public String handleParameterValueReplacement(String nlpString, TestDataPropertiesEntity testDataPropertiesEntity)
        throws DraralioTestdataNotFoundException {
        // Same loop as the environment pass, but for "@|" parameter markers.
        int fromIndex = 0;
        int round = 0;
        while (true) {
            int startIndex = nlpString.indexOf("@|", fromIndex);
            if (startIndex == -1 && fromIndex > 0 && ++round < 10) {
                fromIndex = 0;
                continue;
            }
            if (startIndex == -1) {
                return nlpString;
            }
            int endIndex = nlpString.indexOf("|", startIndex + 2);
            String parameterName = nlpString.substring(startIndex + 2, endIndex);
            parameterName = parameterName.strip();
            testDataPropertiesEntity.setTestDataName(parameterName);
            String parameterDataValue = new ParameterTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
            if (parameterDataValue == null) {
                return nlpString;
            }
            String evaluatedNlpString = StringUtils.replaceTextBetweenIndexes(startIndex, endIndex,
                nlpString, parameterDataValue);
            if (evaluatedNlpString.equals(nlpString)) {
                log.debug("Self reference detected in nlpString {}", nlpString);
                return nlpString;
            }
            nlpString = evaluatedNlpString;
            fromIndex = startIndex + parameterDataValue.length();
        }
    }

    public String handleRuntimeVariableReplacement(String nlpString, TestDataPropertiesEntity testDataPropertiesEntity)
        throws TestEngineException {
        // Same loop as the environment pass, but for "$|" runtime markers.
        int fromIndex = 0;
        int round = 0;
        while (true) {
            int startIndex = nlpString.indexOf("$|", fromIndex);
            if (startIndex == -1 && fromIndex > 0 && ++round < 10) {
                fromIndex = 0;
                continue;
            }
            if (startIndex == -1) {
                return nlpString;
            }
            int endIndex = nlpString.indexOf("|", startIndex + 2);
            String parameterName = nlpString.substring(startIndex + 2, endIndex);
            parameterName = parameterName.strip();
            testDataPropertiesEntity.setTestDataName(parameterName);
            String runtimeDataValue = new RuntimeTestDataProcessor().getTestDataValue(testDataPropertiesEntity);
            if (runtimeDataValue == null) {
                return nlpString;
            }
            String evaluatedNlpString = StringUtils.replaceTextBetweenIndexes(startIndex, endIndex,
                nlpString, runtimeDataValue);
            if (evaluatedNlpString.equals(nlpString)) {
                log.debug("Self reference detected in nlpString {}", nlpString);
                return nlpString;
            }
            nlpString = evaluatedNlpString;
            fromIndex = startIndex + runtimeDataValue.length();
        }
    }

    private boolean isNestedParam(String data) {
        // Each pattern finds an opener, optional text without pipes, a second opener, a name and
        // two closers, which means one marker wrapped in another. All nine combinations of the
        // three kinds are listed.
        List<String> nestedParamsPatterns = List.of("\\@\\|([^|]*)\\@\\|([^|]+)\\|([^|]*)\\|",
            "\\@\\|([^|]*)\\$\\|([^|]+)\\|([^|]*)\\|",
            "\\@\\|([^|]*)\\*\\|([^|]+)\\|([^|]*)\\|",
            "\\$\\|([^|]*)\\@\\|([^|]+)\\|([^|]*)\\|",
            "\\$\\|([^|]*)\\$\\|([^|]+)\\|([^|]*)\\|",
            "\\$\\|([^|]*)\\*\\|([^|]+)\\|([^|]*)\\|",
            "\\*\\|([^|]*)\\@\\|([^|]+)\\|([^|]*)\\|",
            "\\*\\|([^|]*)\\$\\|([^|]+)\\|([^|]*)\\|",
            "\\*\\|([^|]*)\\*\\|([^|]+)\\|([^|]*)\\|");
        for (String nestedParamsPattern : nestedParamsPatterns) {
            Pattern pattern = Pattern.compile(nestedParamsPattern);
            Matcher matcher = pattern.matcher(data);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPatternStart(String input) {
        return input.equals("*|") || input.equals("@|") || input.equals("$|");
    }

    public static boolean isPatternEnd(String input) {
        // Any two-character window ending in '|' that is not an opener counts as a closer. The
        // caller always passes two-character strings, so charAt(1) exists.
        return (input.charAt(1) == '|') && !input.equals("*|") && !input.equals("@|") && !input.equals("$|");
    }

    // Collects the params that contain no other param, i.e. the ones closed right after their last opening marker
    public static List<String> getInnerMostParams(String input) {
        List<String> result = new ArrayList<>();
        Stack<Integer> stack = new Stack<>();
        for (int i = 0; i < input.length() - 1; i++) {
            if (isPatternStart(input.substring(i, i + 2))) {
                stack.push(i);
            } else if (isPatternEnd(input.substring(i, i + 2)) && !stack.isEmpty()) {
                int start = stack.pop();
                result.add(input.substring(start, i + 2));
                // The stack is cleared after each match, so only the innermost marker per group is
                // collected. For "@|a*|b|c|" the result is only "*|b|".
                stack.clear();
            }
        }
        return result;
    }

    private String processNestedTestDataStringReplacement(String nlpString,
                                                          TestDataPropertiesEntity testDataPropertiesEntity)
        throws TestEngineException {
        List<String> matchedPatterns = getInnerMostParams(nlpString);
        for (String pattern : matchedPatterns) {
            // String.replace swaps every occurrence of the inner marker, not only the one found,
            // which is safe because identical text resolves to the same value.
            nlpString = nlpString.replace(pattern, handleLinearTestDataStringReplacement(pattern,
                testDataPropertiesEntity));
        }
        return nlpString;
    }

    private String handleNestedTestDataStringReplacement(String nlpString, int recursionCount,
                                                         TestDataPropertiesEntity testDataPropertiesEntity)
        throws TestEngineException {
        // Each round resolves one layer of innermost markers. Rounds are capped at 10 so that
        // self-expanding values cannot recurse without end.
        if (recursionCount != 10 && isNestedParam(nlpString)) {
            nlpString = processNestedTestDataStringReplacement(nlpString, testDataPropertiesEntity);
            return handleNestedTestDataStringReplacement(nlpString, recursionCount + 1, testDataPropertiesEntity);
        } else {
            // When the cap is hit, the string is returned without a final linear pass, so any
            // remaining markers stay literal.
            if (recursionCount == 10) {
                log.debug("Only first 10 nested params are resolved :" + nlpString);
                return nlpString;
            }
            return handleLinearTestDataStringReplacement(nlpString, testDataPropertiesEntity);
        }
    }
}
