package com.draralio.testengine.nlpsnippets.web.generic;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.openqa.selenium.JavascriptExecutor;

/**
 * Renders the page body to a PNG in the browser and writes it to the clipboard; no image is
 * returned to the engine.
 */
public class TakeScreenShort extends DriverNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully performed Page Screenshot";
    private static final String FAILURE_MESSAGE = "Action blocked due to the website's Content Security Policy (CSP) restricting clipboard access and external script execution.";

    @Override
    protected void execute() throws Exception {
        JavascriptExecutor js = (JavascriptExecutor) getDriver();
        String html2CanvasScript = getScriptContent();
        // The library must be injected first so html2canvas is defined when the snapshot code
        // runs.
        js.executeScript(html2CanvasScript);
        String jsCode = "const snapshotCreator = () => {\n" +
                "    return new Promise((resolve, reject) => {\n" +
                "        try {\n" +
                "            html2canvas(document.body, { scale: window.devicePixelRatio })\n" +
                "                .then((canvas) => {\n" +
                "                    canvas.toBlob((blob) => {\n" +
                "                        resolve(blob);\n" +
                "                    });\n" +
                "                })\n" +
                "                .catch((error) => {\n" +
                "                    reject(error);\n" +
                "                });\n" +
                "        } catch (e) {\n" +
                "            reject(e);\n" +
                "        }\n" +
                "    });\n" +
                "};\n" +
                "\n" +
                "const done = arguments[arguments.length - 1];\n" +
                "snapshotCreator().then((blob) => {\n" +
                "    return window.navigator.clipboard.write([new ClipboardItem({ 'image/png': blob })]);\n" +
                "}).then(() => done(true), () => done(false));";
        // The script ends when the clipboard write settles, so a rejected write fails the step.
        if (!Boolean.TRUE.equals(js.executeAsyncScript(jsCode))) {
            throw new TestStepFailureException(ErrorCodes.JAVA_SCRIPT_EXCEPTION, FAILURE_MESSAGE);
        }
        setSuccessMessage(SUCCESS_MESSAGE);
    }
    private String getScriptContent() throws IOException {
      String resourcePath = "scripts/html2canvas.min.js";
      ClassLoader classLoader = getClass().getClassLoader();
      try (InputStream inputStream = classLoader.getResourceAsStream(resourcePath)) {
        // With assertions disabled a missing resource reaches the Scanner as null instead of
        // failing here.
        assert inputStream != null;
        try (Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8)) {
          // The \A delimiter makes next() return the whole stream as one token.
          return scanner.useDelimiter("\\A").next();
        }
      }
    }
}
