/*
 * Prepares the per-run result folders and records their paths for the current test run. For
 * screenshots, step-result screenshots, element screenshots, page sources and extensions, each
 * create helper makes sure the base directory from PathUtil exists. It then stores base +
 * separator + tenant + execution run id into the EnvironmentSettings of TestDeviceRunner's runner
 * environment entity. Only the base directory is created on disk; the tenant/run subpath is
 * recorded but not made here. deleteAssetFolders removes only the extensions folder, so it must
 * follow createFolders in the same runner context, which is what stored that path.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;
import java.io.IOException;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class AssetFolderService {

    /**
     * Every helper reads the same static runner environment entity and writes one path into its
     * shared EnvironmentSettings, so callers see all five paths only after this returns.
     */
    public void createFolders(String tenant){
        log.debug("Creating result asset folders");
        createScreenshotLocalFolderPath(tenant);
        createStepResultScreenshotPath(tenant);
        createElementScreenshotPath(tenant);
        createPageSourcePath(tenant);
        createExtensionsLocalFolderPath(tenant);
        log.debug("Created result asset folders");
    }

    public void deleteAssetFolders() {
        log.debug("Deleting required asset folders");
        deleteExtensionsLocalFolder();
        log.debug("Deleted required asset folders");
    }

    /**
     * Example: with a screenshots base of /r/shots, tenant "t1" and run id 42, the stored path is
     * /r/shots/t142, because tenant and run id are joined with no separator.
     */
    private void createScreenshotLocalFolderPath(String tenant) {
        EnvironmentSettings environmentSettings =TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        Long envRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
        StringBuilder screenshotLocalPath = new StringBuilder(PathUtil.getInstance().getScreenshotsPath());
        File draralioLocalFolder = new File(PathUtil.getInstance().getScreenshotsPath());
        // mkdirs also creates missing parents; a false result is only logged, and the path is
        // still recorded below.
        if (!draralioLocalFolder.exists()) {
            boolean isCreated = draralioLocalFolder.mkdirs();
            log.debug("Screenshots local folder path isCreated {}", isCreated);
        }
        // A null run id appends the text "null", since StringBuilder.append(Object) writes "null"
        // for a null reference.
        screenshotLocalPath.append(File.separator).append(tenant).append(envRunId);
        environmentSettings.setScreenshotLocalPath(screenshotLocalPath.toString());
    }


    private void createExtensionsLocalFolderPath(String tenant) {
        EnvironmentSettings environmentSettings =TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        Long envRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
        StringBuilder extensionsLocalPath = new StringBuilder(PathUtil.getInstance().getExtensionsPath());
        File draralioLocalFolder = new File(PathUtil.getInstance().getExtensionsPath());
        if (!draralioLocalFolder.exists()) {
            boolean isCreated = draralioLocalFolder.mkdirs();
            log.debug("Extensions local folder path isCreated {}", isCreated);
        }
        extensionsLocalPath.append(File.separator).append(tenant).append(envRunId);
        environmentSettings.setExtensionsLocalPath(extensionsLocalPath.toString());
    }

    /**
     * Reads back the path that createExtensionsLocalFolderPath stored, so it deletes the
     * tenant/run subfolder, not the shared extensions base.
     */
    private void deleteExtensionsLocalFolder(){
        EnvironmentSettings environmentSettings =TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        File extensionsLocalFolder = new File(environmentSettings.getExtensionsLocalPath());
        deleteIfExists(extensionsLocalFolder);
    }


    private void createStepResultScreenshotPath(String tenant) {
        EnvironmentSettings environmentSettings =TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        Long envRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
        StringBuilder resultScreenshotPath = new StringBuilder(PathUtil.getInstance().getStepResultScreenShotsPath());
        File screenshotsFolderPath = new File(PathUtil.getInstance().getStepResultScreenShotsPath());
        if (!screenshotsFolderPath.exists()) {
            boolean isCreated = screenshotsFolderPath.mkdirs();
            log.debug("Step result screenshots path isCreated {}", isCreated);
        }
        resultScreenshotPath.append(File.separator).append(tenant).append(envRunId);
        environmentSettings.setResultScreenshotLocalPath(resultScreenshotPath.toString());
    }

    private void createElementScreenshotPath(String tenant) {
        EnvironmentSettings environmentSettings =TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        Long envRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
        StringBuilder elementScreenshotPath = new StringBuilder(PathUtil.getInstance().getElementScreenShotsPath());
        File elementScreenshotsFolderPath = new File(PathUtil.getInstance().getElementScreenShotsPath());
        if (!elementScreenshotsFolderPath.exists()) {
            boolean isCreated = elementScreenshotsFolderPath.mkdirs();
            log.debug("Element screenshots path isCreated {}", isCreated);
        }
        elementScreenshotPath.append(File.separator).append(tenant).append(envRunId);
        environmentSettings.setElementScreenshotPath(elementScreenshotPath.toString());
    }

    private void createPageSourcePath(String tenant) {
        EnvironmentSettings environmentSettings =TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        Long envRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
        StringBuilder pageSourcePath = new StringBuilder(PathUtil.getInstance().getPageSourcesPath());
        File resultsFolderPath = new File(PathUtil.getInstance().getPageSourcesPath());
        if (!resultsFolderPath.exists()) {
            boolean isCreated = resultsFolderPath.mkdirs();
            log.debug("PageSource path isCreated {}", isCreated);
        }
        pageSourcePath.append(File.separator).append(tenant).append(envRunId);
        environmentSettings.setPageSourcePath(pageSourcePath.toString());
    }

    /**
     * A null or missing folder is a no-op. forceDelete removes a directory with its contents, and
     * an IOException is logged and swallowed, so a failed cleanup never reaches the caller.
     */
    private void deleteIfExists(File dirToDelete) {
        if (dirToDelete != null && dirToDelete.exists()) {
            log.debug("Deleting Folder {}", dirToDelete.getPath());
            try {
                FileUtils.forceDelete(dirToDelete);
            } catch (IOException e) {
                log.error("Error while deleting folder - {}",e.getMessage(),e);
            }
        }
    }
}
