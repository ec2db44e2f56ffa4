/*
 * Writes a value into one cell of a spreadsheet or CSV file given as a local path or an http(s)
 * URL. A remote file is downloaded through PreSignedUrlCommunicationService and edited locally by
 * FileHandlerService. It is then uploaded back through a newly generated presigned upload URL for
 * the same object key. The column may be a numeric index or a header name, and the file extension
 * picks the CSV or spreadsheet writer.
 */
package com.draralio.testengine.nlpsnippets.common;

import com.draralio.testengine.communication.PreSignedUrlCommunicationService;
import com.draralio.testengine.nlpsnippets.DriverNlpSnippet;
import com.draralio.testengine.service.FileHandlerService;

import java.io.File;

public class WriteCellInSpreadsheetNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE =
      "Successfully written <b>%s</b> into the file";
  private static final String FAILURE_MESSAGE =
      "Operation could not be completed due to this exception %s";
  PreSignedUrlCommunicationService preSignedUrlCommunicationService = new PreSignedUrlCommunicationService();

  @Override
  protected void execute() throws Exception {
    // The four inputs are the value, the file path or URL, the row index and the column.
    String data = getTestData("test-data");
    String fileURL = getTestData("test-data1");
    String row = getTestData("test-data2");
    String column = getTestData("test-data3");

    boolean isRemotePath = fileURL.startsWith("https://") || fileURL.startsWith("http://");
    String filePath = isRemotePath ? preSignedUrlCommunicationService.downloadFile(fileURL) : fileURL;
    if (isRemotePath && filePath == null) {
      throw new Exception("Failed to download the Excel file from: " + fileURL);
    }

    // A digits-only column selects the index writers: "3" means column index 3, while "B" or "-1"
    // is looked up as a column name. An empty column also passes allMatch and then fails in
    // Integer.parseInt.
    boolean isNumericColumn = column.chars().allMatch(Character::isDigit);
    // The extension is checked on the local path and ignores case, so "data.CSV" uses the CSV
    // writers.
    boolean isCsvFile = filePath.toLowerCase().endsWith(".csv");
    // A non-integer row throws NumberFormatException before any file is written.
    int rowIndex = Integer.parseInt(row);
    if (isNumericColumn) {
      int colIndex = Integer.parseInt(column);
      if (isCsvFile) {
        FileHandlerService.writeCsvCellByIndex(filePath, rowIndex, colIndex, data);
      } else {
        FileHandlerService.writeCellValue(filePath, rowIndex, colIndex, data);
      }
    } else {
      if (isCsvFile) {
        FileHandlerService.writeCsvCellByColumnName(filePath, rowIndex, column, data);
      } else {
        FileHandlerService.writeCellValueByColumnName(filePath, rowIndex, column, data);
      }
    }

    // The upload runs only after the local write returned, so any earlier exception leaves the
    // remote object untouched.
    if (isRemotePath) {
      String s3Key = preSignedUrlCommunicationService.extractS3FilePath(fileURL);
      if (s3Key == null) {
        throw new Exception("Failed to extract object key from URL: " + fileURL);
      }
      String presignedUrl = preSignedUrlCommunicationService.generateUploadWritePresignedUrl(s3Key);
      if (presignedUrl == null) {
        throw new Exception("Failed to generate upload presigned URL for key: " + s3Key);
      }
      File localFile = new File(filePath);
      preSignedUrlCommunicationService.uploadFileOrThrow(presignedUrl, localFile);
    }

    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult("test-data")));
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    if (e != null) {
      setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    }
  }

}
