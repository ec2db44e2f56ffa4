/*
 * Resolves file references for upload steps: downloadFile fetches http(s) URLs into a per-tenant,
 * per-run folder under the upload path and returns the local path, while deleteFolder later
 * removes a tenant's normal-run folder. getDownloadFilePath builds that folder from envDetails,
 * where isDry picks the dry or normal level and envRunId names the last level, and creates it if
 * absent. One shared instance is reached through getInstance.
 */
package com.draralio.testengine.utilities;

import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.constants.AgentType;
import com.draralio.testengine.constants.TestEngineMessges;
import com.draralio.testengine.exceptions.DraralioFileNotFoundException;
import com.draralio.testengine.exceptions.DraralioLocalFileNotFoundException;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.http.HttpStatus;

@Log4j2
public class FileUploadUtil {
	/**
	 * Created lazily on the first getInstance call and reused by every later call.
	 */
	private static FileUploadUtil _instance;
	private final String HTTP = "http";
	private final String HTTPS = "https";
	private final String DRY = "dry";
	private final String NORMAL = "normal";

	public static FileUploadUtil getInstance() {
		if (_instance == null) {
			_instance = new FileUploadUtil();
		}
		return _instance;
	}

	/**
	 * Turns an http or https URL into a local file path by downloading it; any other string is a
	 * local path and is returned unchanged unless the agent type is DRARALIO, which rejects it.
	 */
	public String downloadFile(String fileUrl, Map<String, String> envDetails, String tenantId) throws Exception {
		try {
			// The "http" prefix test also covers "https"; a URL whose path is /files/data.csv is
			// saved as data.csv, and any query string is left out because only getPath is used.
			if (fileUrl.startsWith(HTTP) || fileUrl.startsWith(HTTPS)) {
				String fileName = FilenameUtils.getName(new URL(fileUrl).getPath());
				String filePath = getDownloadFilePath(envDetails, tenantId);
				HttpClient httpClient = TestDeviceRunner.getHttpClient();
				HttpResponse<String> response = httpClient.downloadFile(fileUrl, filePath + File.separator + fileName);
				// Only a 200 status counts as success; a null response or any other status falls
				// through to the not-found exception.
				if (response != null && response.getStatusCode() == HttpStatus.OK.value()) {
					return filePath + File.separator + fileName;
				}
				throw new DraralioFileNotFoundException(TestEngineMessges.getMessage("There is no file with URL ?1", fileUrl));
			} else if (AgentType.DRARALIO.equals(TestEngineConfig.getInstance().getAgentType())) {
				throw new DraralioLocalFileNotFoundException(TestEngineMessges.getMessage("Can not upload local file with " +
					"path ?1. For more information -https://support.example/solution/articles/how-to-create-test-steps-for-uploading-files", fileUrl));
			} else {
				return fileUrl;
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw e;
		}
	}

	private String getDownloadFilePath(Map<String, String> envDetails, String tenantId) {
		// A missing isDry means false, and parseBoolean reads anything but a case-insensitive
		// "true" as false; upload path /up, tenant t1, isDry "true" and envRunId 42 give
		// /up/t1/dry/42 where the separator is /.
		boolean isDryRun = Boolean.parseBoolean(envDetails.getOrDefault("isDry", "false"));
		String runType = isDryRun ? DRY : NORMAL;
		String filePath = PathUtil.getInstance().getUploadPath() + File.separator + tenantId + File.separator +
			runType + File.separator + envDetails.get("envRunId");
		File folder = new File(filePath);
		// mkdirs also creates missing parent folders, so the first download of a run needs no
		// prior setup.
		if (!folder.exists()) folder.mkdirs();
		return filePath;
	}

	public void deleteFolder(String tenantId) {
		try {
			// Only the normal-run folder named by the runner environment's result id is targeted;
			// dry-run folders are left alone here.
			String filePath = PathUtil.getInstance().getUploadPath() + File.separator + tenantId + File.separator +
				NORMAL + File.separator + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId();
			File folder = new File(filePath);
			if (folder.exists()) {
				FileUtils.deleteDirectory(folder);
			} else {
				log.debug("Unable to delete the directory {}, since it doesn't exists.", folder.getAbsolutePath());
			}
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
	}

}
