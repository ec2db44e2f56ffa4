/*
 * Shared upload logic for element steps: it reads the "test-data" entry and sends a file path to a
 * file input element that the caller has already located. A value starting with https, or one
 * typed as upload_path, is downloaded into a fresh temporary folder, and the local copy's path is
 * sent. Any other value is sent as typed. Empty or missing data fails the step.
 */
package com.draralio.testengine.nlpsnippets.web.generic;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestDataType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.web.ElementNlpSnippet;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.openqa.selenium.WebElement;

@Log4j2
public abstract class UploadFileHandlerNlpSnippet extends ElementNlpSnippet {
    public void uploadFileToElement(WebElement element) throws Exception {
        TestDataPropertiesEntity propertiesEntity = getTestDataPropertiesEntity("test-data");
        String testDataValue = propertiesEntity.getTestDataValue();
        if (testDataValue != null && !testDataValue.isEmpty()) {
            // Either test condition sends the value down the download path, so an upload_path
            // value must also be a valid URL for new URL to accept it.
            if (testDataValue.startsWith("https://") || TestDataType.upload_path.name().equals(propertiesEntity.getTestDataType())) {
                // Takes the last path segment and percent-decodes it, e.g.
                // .../files/my%20report.pdf becomes the file name "my report.pdf".
                String fileName = FilenameUtils.getName(new URL(testDataValue).getPath());
                fileName = URLDecoder.decode(fileName, "UTF-8");
                // A millisecond timestamp gives each download its own folder under agent_temp, so
                // a same-named file from an earlier step is not overwritten.
                File tempDirectory = new File(FileUtils.getTempDirectoryPath() + "/agent_temp/" + System.currentTimeMillis());
                if (!tempDirectory.exists()) {
                    boolean isCreated = tempDirectory.mkdirs();
                    // A failed mkdirs is only logged, and execution goes on to the copy.
                    if (!isCreated) {
                        log.error("Unable to create agent_temp directory");
                    }
                }
                String filePath = String.format("%s%s%s", tempDirectory.getAbsolutePath(), File.separator, fileName);
                FileUtils.copyURLToFile(new URL(testDataValue), new File(filePath));
                // Sending a local path to a file input selects that file for upload rather than
                // typing text.
                element.sendKeys(filePath);
            } else {
                element.sendKeys(testDataValue);
            }
            this.setSuccessMessage("Successfully uploaded the file.");
        } else {
            // Null or empty test data records the error message first, then fails the step with
            // TestEngineException.
            this.setErrorMessage("Unable to find the specified File.");
            throw new TestEngineException("Unable to Find the specified File.");
        }
    }

    /**
     * Best-effort clear: any exception is logged at info level and swallowed, so callers carry on.
     */
    public void clearElement(WebElement element) {
        try {
            element.clear();
        } catch (Exception e) {
            log.info("Exception occurred while clearing data in element : {}", e.getMessage());
        }
    }
}
