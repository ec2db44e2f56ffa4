/*
 * Stores the last path segment of test-data1 in the runtime variable named by test-data. The input
 * is treated as a URL when java.net.URL can parse it, and otherwise as a file system path.
 */
package com.draralio.testengine.nlpsnippets.web.store;

import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;

import java.net.URL;
import java.nio.file.Paths;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StoreFileNameFromUrl extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully stored the file name <b>%s</b> in runtime variable <b>%s</b>";

    @Override
    protected void execute() throws Exception {
        String runTimeVarValue = null;
        String runtimeVariableName = getTestData("test-data");
        String path = getTestData("test-data1");
        try {
            // Input with no protocol, such as "/tmp/a.txt", makes new URL throw
            // MalformedURLException, and the catch handles it as a file path and yields "a.txt".
            URL url = new URL(path);
            String urlPath = url.getPath();
            runTimeVarValue = urlPath.substring(urlPath.lastIndexOf('/') + 1);  // Extract file name from URL
        } catch (Exception e) {
            // Paths.get can throw InvalidPathException, and getFileName returns null for a root
            // path, so such input fails the step here.
            runTimeVarValue = Paths.get(path).getFileName().toString();  // Extract file name from file path
        }
        runtimeDataProvider.storeRuntimeVariable(runtimeVariableName, runTimeVarValue);
        resultMetadata.put(runtimeVariableName, runTimeVarValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, runTimeVarValue, getTestDataMaskResult("test-data")));
    }
}
