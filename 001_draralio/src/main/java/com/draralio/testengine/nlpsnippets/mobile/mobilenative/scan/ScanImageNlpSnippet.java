package com.draralio.testengine.nlpsnippets.mobile.mobilenative.scan;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Base64;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriverException;

public class ScanImageNlpSnippet extends DriverNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully Scanned the Image.";
    private static final String INVALID_IMAGE = "Unable to scan the image. Specified image is not in valid format.";
    private static final String BROWSERSTACK_URL_PREFIX = "media://";
    private static final String LAMBDATEST_URL_PREFIX = "lt://";
    /**
     * Substring searched for in WebDriverException messages to recognise that camera injection was
     * not enabled for the session.
     */
    private static final String BROWSER_STACK_FAILURE_MSG_PATTERN = "browserstack.enableCameraImageInjection";
    private static final String FAILURE_MESSAGE = "Unable to scan the image. Camera Image Injection capability must be enabled to scan the image.";
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    @Override
    protected void execute() throws Exception {
        String downloadURL = getTestDataPropertiesEntity("test-data").getTestDataValue();
        // Must run before validation so that a JSON value is replaced by the vendor entry, which
        // is then checked and dispatched.
        downloadURL = resolveApexMediaValue(downloadURL);
        validateImageUrl(downloadURL);
        // Any value without either prefix, such as an https link, takes the Sauce Labs route,
        // which requires a URL that can be downloaded.
        if (downloadURL.startsWith(BROWSERSTACK_URL_PREFIX))
            injectToBrowserStack(downloadURL);
        else if (downloadURL.startsWith(LAMBDATEST_URL_PREFIX))
            injectToLambdaTest(downloadURL);
        else
            injectToSauceLab(downloadURL);
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    private void validateImageUrl(String url) throws TestEngineException {
        if (StringUtils.isEmpty(url))
            throw new TestEngineException(INVALID_IMAGE);
    }

    private String resolveApexMediaValue(String value) throws Exception {
        // Only values whose trimmed text starts with a brace are parsed as a JSON map of strings;
        // null and plain URLs are returned unchanged.
        if (value != null && value.trim().startsWith("{")) {
            Map<String, String> byVendor = OBJECT_MAPPER.readValue(value, new TypeReference<Map<String, String>>() {
            });
            String resolved;
            // The lab is derived from the driver's session id; a lab outside the three cases
            // resolves to null and fails below just like a missing key.
            ExecutionLabType vendor = ExecutionLabType.resolveApexLabType(getDriver().getSessionId().toString());
            switch (vendor) {
                case BrowserStack:
                    resolved = byVendor.get("bs");
                    break;
                case LambdaTest:
                    resolved = byVendor.get("lt");
                    break;
                case SauceLabs:
                    resolved = byVendor.get("sl");
                    break;
                default:
                    resolved = null;
            }
            if (StringUtils.isEmpty(resolved))
                throw new TestEngineException(INVALID_IMAGE);
            return resolved;
        }
        return value;
    }

    private void injectToSauceLab(String downloadURL) throws IOException {
        // The millisecond timestamp prefix keeps repeated downloads of the same file name apart in
        // the temp directory.
        String fileName = String.format("%s_%s", System.currentTimeMillis(),
                FilenameUtils.getName(new URL(downloadURL).getPath()));
        final String filePath = String.format("%s%s%s", FileUtils.getTempDirectoryPath(), File.separator, fileName);
        final File file = new File(filePath);
        FileUtils.copyURLToFile(new URL(downloadURL), file);
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read into memory and Base64-encoded, then appended to the
            // sauce:inject-image= script text.
            final String qrCodeImage = Base64.getEncoder().encodeToString(IOUtils.toByteArray(in));
            ((JavascriptExecutor) getDriver()).executeScript("sauce:inject-image=" + qrCodeImage);
        }
    }

    /**
     * BrowserStack and LambdaTest receive the media reference itself, with no download, inside
     * their executor script text.
     */
    private void injectToBrowserStack(String mediaUrl) {
        getDriver().executeScript("browserstack_executor: {\"action\":\"cameraImageInjection\", \"arguments\": {\"imageUrl\" : \"" + mediaUrl + "\"}}");
    }

    private void injectToLambdaTest(String mediaUrl) {
        getDriver().executeScript("lambda-image-injection=" + mediaUrl);
    }

    @Override
    public void handleException(Exception e) {
        // The parent handling runs first so that the capability message set below replaces
        // whatever error message it recorded.
        super.handleException(e);
        if (e instanceof WebDriverException && e.getMessage().contains(BROWSER_STACK_FAILURE_MSG_PATTERN))
            setErrorMessage(FAILURE_MESSAGE);
    }
}
