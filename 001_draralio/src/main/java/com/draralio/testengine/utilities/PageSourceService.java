/*
 * Stores a captured page source for the running test: the content is written to a local file named
 * after the object URL's path, the current step result gets a page source name, and a record with
 * user name, local path and object path is added through PageSourceStateService under the current
 * test case result id. The current step, step result and test case result come from the state
 * services, so calls rely on a step and test case being active.
 */
package com.draralio.testengine.utilities;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.PageSourceStateService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import lombok.NoArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FilenameUtils;

@Log4j2
@NoArgsConstructor
public class PageSourceService {

	private static final JsonNodeFactory jnf = JsonNodeFactory.instance;


	public void savePageSource(String userName, String pageSource, String tempFilePath,
														 String pagesourceObjectName) {
		try {
			// Computed first, so a malformed object URL stops the method before the result or a
			// file is touched; MalformedURLException is an IOException and lands in the catch
			// below.
			String pageSourcePath = getLocalPageSourcePath(userName, tempFilePath, pagesourceObjectName);
			// The name set here comes from the current step's page source path, not from
			// pagesourceObjectName.
			setPageSourceDetailsInResult();
			FileWriter pageSourceDest = new FileWriter(pageSourcePath);
			pageSourceDest.write(pageSource);
			pageSourceDest.close();
			// The object name is recorded as the s3Path of the entry.
			savePageSource(userName, pageSourcePath, pagesourceObjectName);
		} catch (IOException e) {
			log.error("Exception while saving pagesource ::"
				+ " " + pagesourceObjectName, e);
		}
	}

	public void savePageSource(String userName, String pageSourcePath, String s3Path) {
		ObjectNode body = jnf.objectNode();
		body.put("userName", userName);
		body.put("path", pageSourcePath);
		body.put("s3Path", s3Path);
		PageSourceStateService.addPageSource(TestCaseStateService.getCurrentTestCaseResult().getId(), body);
	}

	private String getLocalPageSourcePath(String userName, String tempFilePath, String pagesourceObjectName)
		throws MalformedURLException {
		String pageSourceName = FilenameUtils.getName(new URL(pagesourceObjectName).getPath());
		return tempFilePath + userName + pageSourceName;
	}

	protected String getPageSourceName() throws MalformedURLException {
		String pageSourceName = FilenameUtils.getName(new URL(getCurrentStep().getPageSourcePath()).getPath());
		return pageSourceName;
	}

	protected void setPageSourceDetailsInResult()
		throws MalformedURLException {
		getCurrentStepResult().setPageSourceName(getPageSourceName());
	}

	private TestCaseStepEntity getCurrentStep() {
		return TestStepStateService.getCurrentStep();
	}

	private TestCaseStepResult getCurrentStepResult() {
		return TestStepStateService.getCurrentStepResult();
	}

}
