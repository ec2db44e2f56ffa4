package com.draralio.testengine.nlpsnippets.web.generic;

import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SplitStringAndStoreSnippet extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully splitted string and stored the output into a runtime variable <b>%s</b>";
    private static final String ERROR_MESSAGE = "For method 'position', delimiter must be a valid integer.";

    @Override
    protected void execute() throws Exception {
        String runTimeVarValue = null;
        String runtimeVariableName = getTestData("test-data3");
        String input = getTestData("test-data1");
        String method = getTestData("test-data");
        String delimiter = getTestData("test-data2");
        List<String> resultList = new ArrayList<>();
        
        
        switch (method.toLowerCase()) {
        case "regex":
            // Trailing empty strings are dropped here, e.g. "a,b,," split on "," gives "a,b".
            resultList = Arrays.asList(input.split(delimiter));
            break;
        case "position":
            int position = 0;
            try {
                position = Integer.parseInt(delimiter);
            } catch (NumberFormatException e) {
                // Any non-integer delimiter, including blank text, fails the step before the input
                // is touched.
                throw new IllegalArgumentException(ERROR_MESSAGE);
            }
            // A position at or past the end leaves the input whole as a single element.
            if (position >= input.length()) {
                resultList.add(input);
                break;
            }
            resultList.add(input.substring(0, position));
            resultList.add(input.substring(position));
            break;
        case "substring":
            // The delimiter is taken as plain text, so "a.b" split on "." gives "a,b". The limit of
            // -1 keeps trailing empty parts, so "a,b,," gives "a,b,,".
            resultList = new ArrayList<>(Arrays.asList(input.split(Pattern.quote(delimiter), -1)));
            break;
     
        }
        // Parts are joined with commas, so a part that itself contains a comma cannot be told
        // apart after storing.
        runTimeVarValue = String.join(",", resultList);
        runtimeDataProvider.storeRuntimeVariable(runtimeVariableName, runTimeVarValue);
        resultMetadata.put(runtimeVariableName, runTimeVarValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data3")));
    }

}
