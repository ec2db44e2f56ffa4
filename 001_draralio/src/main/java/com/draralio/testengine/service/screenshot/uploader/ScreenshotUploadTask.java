/*
 * Uploads a batch of step screenshots when run as a Runnable. The submit method stores the batch
 * and an auth header. The run method then handles each entry in turn: it waits for the entry's
 * async capture, then does one of three things. It fetches a pre-signed URL and uploads, or it
 * only fills in pre-signed URLs for the entry's child steps, or it uploads to a URL already stored
 * on the entry or on a parent entry in the same batch. A failure is logged per entry and the loop
 * goes on.
 */
package com.draralio.testengine.service.screenshot.uploader;

import com.draralio.testengine.communication.PreSignedUrlCommunicationService;
import com.draralio.testengine.entity.PreSignedUrlRequestEntity;
import com.draralio.testengine.entity.PreSignedUrlResponseEntity;
import com.draralio.testengine.entity.Screenshot;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.http.DraralioHttpClientBuilder;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.ListUtil;
import com.draralio.testengine.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.EntityBuilder;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.CloseableHttpClient;
import org.springframework.stereotype.Service;

@Service("ScreenshotUploadTaskV2")
@Log4j2
public class ScreenshotUploadTask implements Runnable {

	/**
	 * Entries from repeated submit calls accumulate here. getUploadUrlFromParentStep also searches
	 * this list, so a child finds its parent only if both are in this batch.
	 */
	private final List<ScreenshotUploadDetails> uploadList = new ArrayList<>();
	private String authHeader;
	/**
	 * Reads on an open socket may wait 600000 ms (ten minutes), while leasing a connection and
	 * connecting are capped at 60000 ms (one minute) each.
	 */
	private final RequestConfig config = RequestConfig.custom()
			.setSocketTimeout(600000)
			.setConnectionRequestTimeout(60000)
			.setConnectTimeout(60000).build();

	/**
	 * The list is appended to, not replaced, while the header is overwritten by the latest call
	 * and used for every pre-signed URL request. Call this before run, or run sees an empty list.
	 */
	public void submit(List<ScreenshotUploadDetails> requests, String authHeader) {
		uploadList.addAll(requests);
		this.authHeader = authHeader;
	}

	@Override
	public void run() {
		try {
			doUploadScreenshots();
		} catch (Throwable e) {
			log.error("Failed to upload screenshots", e);
		}
	}

	private void doUploadScreenshots() {
		log.debug("Start uploading screenshots");
		for (ScreenshotUploadDetails uploadDetails : uploadList) {
			// The per-entry catch logs a failed screenshot and still lets the remaining entries
			// upload.
			try {
				handleUploadScreenshotDetails(uploadDetails);
			} catch (Throwable e) {
				log.error("Failed to upload screenshot {}", uploadDetails.getLocalPath(), e);
			}
		}
	}

	private void handleUploadScreenshotDetails(ScreenshotUploadDetails uploadDetails) throws IOException {
		log.debug("Handling screenshot uploads for details {}", uploadDetails);
		// Waiting comes first so that a capture still in progress can finish writing its file
		// before any branch below reads it.
		waitForAsyncCapture(uploadDetails);
		List<ScreenshotUploadDetails> childStepScreenshotDetails = uploadDetails.getChildStepScreenshotDetails();

		if (TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings().getScreenshot() == Screenshot.NONE) {
			return;
		}
		else if (uploadDetails.getIsCurrentStepUploadOnly()) {
			log.debug("Current upload details is for current step only, so fetching preSigned URL and uploading");
			String uploadUrl = getPreSignedUrlForUploadDetails(uploadDetails);
			uploadFile(uploadUrl, uploadDetails.getLocalPath());
		}
		else if (!childStepScreenshotDetails.isEmpty()) {
			log.debug("Current upload details contains the child steps, so fetching preSigned URLs for them");
			populatePreSignedUrlForChildSteps(childStepScreenshotDetails);
			return;
		}
		else {
			log.debug("Current upload details is for a non iteration step, handling upload");
			// A null URL from here makes uploadFile skip the upload without deleting the file.
			String uploadUrl = getUploadUrl(uploadDetails);
			uploadFile(uploadUrl, uploadDetails.getLocalPath());
		}
	}

	private String getPreSignedUrlForUploadDetails (ScreenshotUploadDetails uploadDetails) {
		log.debug("Populating preSigned URLs for given upload details");
		PreSignedUrlRequestEntity request = new PreSignedUrlRequestEntity();
		request.setPath(uploadDetails.getStoragePath());
		log.debug("Making API call to generate preSigned URL");
		// One request is sent for the entry's storage path, and the URL is taken from the first
		// item of the response.
		List<PreSignedUrlResponseEntity> response = new PreSignedUrlCommunicationService().fetchPreSignedURLs(List.of(request), authHeader);
		return response.get(0).getPreSignedUrl();
	}

	/**
	 * Each URL in the response is matched back to the child whose storage path equals the response
	 * path, and is stored on that child. Later entries in the batch can then find it through
	 * getUploadUrlFromParentStep.
	 */
	private void populatePreSignedUrlForChildSteps(List<ScreenshotUploadDetails> childStepScreenshotDetailsList) {
		log.debug("Populating preSigned URLs for child steps");
		List<PreSignedUrlRequestEntity> requests = createPreSignedURLGenerationRequest(childStepScreenshotDetailsList);
		// When every child already holds a URL, there is nothing to request and no API call is
		// made.
		if (ListUtil.isEmpty(requests)) {
			return;
		}
		log.debug("Making API call to generate preSigned URLs for child steps");
		List<PreSignedUrlResponseEntity> response = new PreSignedUrlCommunicationService().fetchPreSignedURLs(requests, authHeader);
		log.debug("Populating PreSigned URL for child steps from API response");
		for (PreSignedUrlResponseEntity responseEntity : response) {
			String path = responseEntity.getPath();
			String preSignedUrl = responseEntity.getPreSignedUrl();
			ScreenshotUploadDetails childStepScreenshotDetails = getChildStepScreenShotDetailsByPath(path, childStepScreenshotDetailsList);
			childStepScreenshotDetails.setUploadUrl(preSignedUrl);
		}
	}

	private List<PreSignedUrlRequestEntity> createPreSignedURLGenerationRequest(List<ScreenshotUploadDetails> details) {
		log.debug("Creating API request object to generate preSigned URL");
		List<PreSignedUrlRequestEntity> requests = new ArrayList<>();
		for (ScreenshotUploadDetails screenshotUploadDetails : details) {
			if(StringUtils.isNotEmpty(screenshotUploadDetails.getUploadUrl())) {
				continue;
			}
			PreSignedUrlRequestEntity request = new PreSignedUrlRequestEntity();
			request.setPath(screenshotUploadDetails.getStoragePath());
			requests.add(request);
		}
		return requests;
	}

	private ScreenshotUploadDetails getChildStepScreenShotDetailsByPath(String path, List<ScreenshotUploadDetails> childStepScreenshotDetails) {
		return childStepScreenshotDetails.stream()
				.filter(details -> details.getStoragePath().equals(path))
				.findFirst()
				.orElse(null);
	}

	private String getUploadUrl(ScreenshotUploadDetails screenshotUploadDetails) {
		log.debug("Getting upload URL for the given upload details");
		// For example, an entry with parent UUID p and storage path s uploads to the URL stored on
		// the child with path s, inside the batch entry whose step result UUID is p.
		if(screenshotUploadDetails.getParentStepResultUuid() != null) {
			String parentStepResultUuid = screenshotUploadDetails.getParentStepResultUuid();
			String storagePath = screenshotUploadDetails.getStoragePath();
			return getUploadUrlFromParentStep(parentStepResultUuid, storagePath);
		}
		return screenshotUploadDetails.getUploadUrl();
	}

	private String getUploadUrlFromParentStep(String parentStepResultUuid, String storagePath) {
		log.debug("Getting upload URL for the given upload details From Parent Step");
		ScreenshotUploadDetails parentUploadDetails = uploadList.stream()
				.filter(item -> parentStepResultUuid.equals(item.getStepResultUuid()))
				.findFirst()
				.orElse(null);
		// A parent that is not in this batch yields null, which uploadFile treats as nothing to
		// upload.
		if(parentUploadDetails == null) {
			return null;
		}
		List<ScreenshotUploadDetails> childStepDetails = parentUploadDetails.getChildStepScreenshotDetails();
		return childStepDetails
				.stream()
				.filter(item -> storagePath.equals(item.getStoragePath()))
				.findFirst()
				.map(ScreenshotUploadDetails::getUploadUrl)
				.orElse(null);
	}

	private void waitForAsyncCapture(ScreenshotUploadDetails uploadDetails) {
		CompletableFuture<Void> future = uploadDetails.getCaptureFuture();
		if (future == null) {
			return;
		}
		try {
			// This waits at most 120 seconds. A timeout, interruption or failed capture is only
			// logged and processing continues, so the upload may then find no file and skip.
			future.get(120, TimeUnit.SECONDS);
		} catch (Exception e) {
			log.warn("Async screenshot capture did not complete in time: {}", e.getMessage());
		}
	}

	/**
	 * A null URL or path, or a missing file, returns without deleting anything. Otherwise a new
	 * client PUTs the file as the request body, and the finally block deletes the local file even
	 * when the request throws or the status is not 2xx.
	 */
	public void uploadFile(String remoteUrl, String localPath) throws IOException {
		log.debug("Uploading file {} to URL {}", localPath, remoteUrl);
		if(remoteUrl == null || localPath == null) {
			log.debug("Skip uploading file, remoteUrl and localPath cannot be null");
			return;
		}
		File file = new File(localPath);
		if (!file.exists()) {
			log.debug("File does not exist at the specified path {}", localPath);
			return;
		}
		try (CloseableHttpClient httpclient = DraralioHttpClientBuilder.createHttpClientBuilder(config).build()) {
			HttpPut httpPut = new HttpPut(remoteUrl);
			HttpEntity entity = EntityBuilder.create().setFile(file).build();
			httpPut.setEntity(entity);

			try (CloseableHttpResponse response = httpclient.execute(httpPut)) {
				int statusCode = response.getStatusLine().getStatusCode();
				// Treat any response outside the 2xx range as a failed upload
				if (statusCode < 200 || statusCode >= 300) {
					throw new IOException("Screenshot upload of " + localPath + " failed with HTTP status " + statusCode);
				}
				log.debug("File uploaded successfully, response: {}", response);
			}
		} finally {
			log.debug("Deleting uploaded file {}", localPath);
			deleteFile(localPath);
		}
	}

	/**
	 * Delete errors are logged and swallowed, so a failure here inside the finally block never
	 * replaces an upload exception from the try block.
	 */
	private void deleteFile(String path){
		try {
			File file = new File(path);
			if (file.exists()) {
				FileUtils.forceDelete(file);
			}
		} catch (IOException e) {
			log.error("Failed to delete screenshot file", e);
		}
	}
}
