/*
 * Test step that reads two file paths from the test data keys "test-data" and "test-data1" and
 * asserts through FileHandlerService that the two files are identical. The success message is set
 * only after that assertion line.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;
import com.draralio.testengine.service.FileHandlerService;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CompareTwoFilesNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that both files are identical";
  private static final String ERROR_MESSAGE = "Files are not identical <b>%s != %s</b>";

  @Override
  protected void execute() throws Exception {
    String filePath1 = getTestData("test-data");
    String filePath2 = getTestData("test-data1");
    // The failure text names both paths, so a report shows which pair of files differed.
    StepAssert.assertThat(
      FileHandlerService.areFilesIdentical(filePath1, filePath2),
      String.format(ERROR_MESSAGE, filePath1, filePath2)
    );
    setSuccessMessage(String.format(SUCCESS_MESSAGE));
  }

}
