package com.draralio.testengine.service;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

@Slf4j
public class RemoteFirefoxFileDownloadService extends RemoteBaseFileDownloadService {
    private static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(10);

    public RemoteFirefoxFileDownloadService(WebDriver driver) {
        super(driver);
    }

    /**
     * Retrieves the file path of the latest downloaded file in the Firefox browser.
     *
     * This method navigates to the Firefox downloads page ("about:downloads"), waits for
     * the page to load, and then uses JavaScript to extract the file path of the most
     * recently downloaded item.
     *
     * @return The absolute file path of the latest downloaded file, or null if not found.
     */
    @Override
    public String getLatestDownloadedFilePath() {
        driver.get("about:downloads");
        WebDriverWait wait = new WebDriverWait(driver, DEFAULT_TIMEOUT);
        wait.until(ExpectedConditions.urlToBe("about:downloads"));

        String script =
                "function getLatestDownloadedFilePath() {\n" +
                "    const richListBox = document.querySelector('richlistbox#downloadsListBox');\n" +
                "    if (!richListBox) {\n" +
                "        return null;\n" +
                "    }\n" +
                "    const latestDownloadItem = richListBox.querySelector('richlistitem');\n" +
                "    if (!latestDownloadItem) {\n" +
                "        return null;\n" +
                "    }\n" +
                "    const downloadTypeIcon = latestDownloadItem.querySelector('image.downloadTypeIcon');\n" +
                "    if (!downloadTypeIcon) {\n" +
                "        return null;\n" +
                "    }\n" +
                "    const filePath = downloadTypeIcon.getAttribute('src');\n" +
                "    if (!filePath) {\n" +
                "        return null;\n" +
                "    }\n" +
                "    const filePathFromUrl = filePath.split('?')[0].replace('moz-icon://', '');\n" +
                "    return filePathFromUrl;\n" +
                "}\n" +
                "return getLatestDownloadedFilePath();\n";

        String filePath = (String) executeJavascript(script);
        log.info("Latest downloaded file path: {}", filePath);
        return filePath;
    }

    /**
     * Retrieves the file path of a specific file in the Firefox downloads using its filename.
     *
     * This method navigates to the Firefox downloads page ("about:downloads"), waits for
     * the page to load, and then uses JavaScript to find the download item with the matching
     * filename. It then extracts the file path from the item's icon.
     *
     * @param targetFileName The name of the file to locate in the downloads list.
     * @return The absolute file path of the file if found, or null if not found.
     */
    @Override
    public String getDownloadPathUsingFileName(String targetFileName) {
        driver.get("about:downloads");
        WebDriverWait wait = new WebDriverWait(driver, DEFAULT_TIMEOUT);
        wait.until(ExpectedConditions.urlToBe("about:downloads"));

        // A missing list box gives null, as when no item matches. The name match is exact.
        String script =
                "function getDownloadedFilePath(fileName) {\n" +
                "    const richListBox = document.querySelector('richlistbox#downloadsListBox');\n" +
                "    if (!richListBox) {\n" +
                "        return null;\n" +
                "    }\n" +
                "    const downloadItems = richListBox.querySelectorAll('richlistitem');\n" +
                "    for (let i = 0; i < downloadItems.length; i++) {\n" +
                "        const downloadItem = downloadItems[i];\n" +
                "        const description = downloadItem.querySelector('.downloadTarget');\n" +
                "        if (description && description.getAttribute('value') === fileName) {\n" +
                "            const downloadTypeIcon = downloadItem.querySelector('image.downloadTypeIcon');\n" +
                "            if (downloadTypeIcon) {\n" +
                "                const filePath = downloadTypeIcon.getAttribute('src');\n" +
                "                if (filePath) {\n" +
                "                    return filePath.split('?')[0].replace('moz-icon://', '');\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "    return null;\n" +
                "}\n" +
                "return getDownloadedFilePath(arguments[0]);\n";

        String filePath = (String) executeJavascript(script, targetFileName);
        log.info("File path for target file '{}': {}", targetFileName, filePath);
        return filePath;
    }


    /**
     * Checks if a download is complete in the Firefox browser by examining the progress bars on the downloads page.
     *
     * This method navigates to the Firefox downloads page ("about:downloads").
     * It then executes JavaScript to find any progress bar elements within the page and check their 'value' attribute.
     * If any progress bar is below 100, it indicates that a download is still in progress.
     *
     * @return true if the download is complete (no progress bar below 100 found), false otherwise.
     */
    @Override
    public boolean isDownloadComplete() {
        driver.get("about:downloads");
        try {
            // If no element matches richlistbox.allDownloadsListBox, the script throws a
            // JavascriptException. That is not caught here, because only
            // UnreachableBrowserException is handled.
            String firefoxJavaScript = "var downloadsListBox = document.querySelector('richlistbox.allDownloadsListBox');" +
                    "var items = downloadsListBox.querySelectorAll('richlistitem.download');" +
                    "var progress_lst = [];" +
                    "items.forEach(item => {" +
                    "  var progress = item.querySelector('progress.downloadProgress');" +
                    "  if (progress && progress.getAttribute('value') < 100) {" +
                    "    progress_lst.push(progress.getAttribute('value'));" +
                    "  }" +
                    "});" +
                    "return progress_lst;";

            List<WebElement> webElements = (List<WebElement>) ((JavascriptExecutor) driver).executeScript(
                    firefoxJavaScript, new Object[0]);

            if (webElements != null && webElements.size() > 0) {
                log.info("Download is still in progress.");
                return false;
            } else {
                log.info("Download is complete.");
                return true;
            }
        } catch (UnreachableBrowserException e) {
            log.warn("Browser is unreachable: " + e.getMessage());
            return false;
        }
    }

    /**
     * Opens a new tab and navigates to the Firefox downloads page.
     */
    @Override
    public void openNewTabAndNavigateToDownloads() {
        ((JavascriptExecutor) this.driver).executeScript("window.open()", new Object[0]);
        // As in Chrome, this assumes the last handle is the new tab.
        Set<String> allWindows = this.driver.getWindowHandles();
        ArrayList<String> tabs = new ArrayList<String>(allWindows);
        this.driver.switchTo().window(tabs.get(tabs.size() - 1));
        this.driver.navigate().to("about:downloads");

    }
}
