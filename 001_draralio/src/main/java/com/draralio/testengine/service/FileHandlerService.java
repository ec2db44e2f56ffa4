package com.draralio.testengine.service;

import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.draralio.sdk.OCR;
import com.draralio.sdk.OCRImage;
import com.draralio.testengine.communication.PreSignedUrlCommunicationService;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

@Log4j2
public class FileHandlerService {

    /**
     * Indices are zero-based, and the parser is chosen only by the path's ending after any URL
     * download. Everything other than .csv, .xls and .xlsx is rejected.
     */
    public static String getCellValue(String filePath, int rowIndex, int colIndex) throws TestEngineException {
        if (filePath == null || filePath.isEmpty()) {
            throw new TestEngineException("File path cannot be null or empty");
        }
        if (rowIndex < 0 || colIndex < 0) {
            throw new TestEngineException("Row and column indices must be greater than zero");
        }

        File tempFile = urlToFileConverter(filePath);
        log.debug("temp file path {}",tempFile.getAbsolutePath());

        if (tempFile.getAbsolutePath().endsWith(".csv")) {
            return getCellValueFromCSVFile(tempFile, rowIndex, colIndex);
        } else if (tempFile.getAbsolutePath().endsWith(".xlsx") || tempFile.getAbsolutePath().endsWith(".xls")) {
            return getCellValueFromExcelFile(tempFile, rowIndex, colIndex);
        } else {
            throw new TestEngineException("Unsupported file format. Only .csv, .xls, and .xlsx are supported.");
        }
    }

    /**
     * Splits each line on plain commas, so quoted fields that hold commas or line breaks are not
     * honoured. Both indices are zero-based. Any failure, including a range error thrown inside
     * the try, leaves through the generic catch and becomes "Error processing CSV file: " plus the
     * original message.
     */
    private static String getCellValueFromCSVFile(File file, int rowIndex, int columnIndex) throws TestEngineException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            int currentRow = 0;
            boolean rowFound = false;

            while ((line = reader.readLine()) != null) {
                if (currentRow == rowIndex) {
                    rowFound = true;
                    // The limit of -1 keeps trailing empty fields, so "a,b," has three cells and
                    // column 2 yields "".
                    String[] cells = line.split(",", -1); // -1 to keep empty trailing fields
                    if (columnIndex < cells.length) {
                        return cells[columnIndex].trim();
                    } else {
                        throw new TestEngineException(String.format("Column index out of bounds: requested column %d but CSV has only %d columns in row %d", columnIndex, cells.length, rowIndex));
                    }
                }
                currentRow++;
            }

            throw new TestEngineException(String.format("Row index out of bounds: requested row %d but CSV has only %d rows", rowIndex, currentRow));
        } catch (FileNotFoundException e) {
            log.debug("CSV file not found: {}", e.getMessage());
            throw new TestEngineException("File not found");
        } catch (IOException e) {
            log.debug("I/O error while reading CSV file: {}", e.getMessage());
            throw new TestEngineException("Error while reading file");
        } catch (Exception e) {
            log.debug("Error processing CSV file: {}", e.getMessage());
            throw new TestEngineException("Error processing CSV file: " + e.getMessage());
        }
    }

    /**
     * Only the first sheet is read. Rows and cells that have never been written come back null
     * from POI: a missing cell yields "", and a missing row is reported as an error.
     */
    private static String getCellValueFromExcelFile(File file, int rowIndex, int columnIndex) throws TestEngineException {
        Workbook workbook = null;
        try {
            workbook = getExcelWorkBook(file);
            if (workbook.getNumberOfSheets() == 0) {
                throw new TestEngineException("Excel file contains no sheets");
            }

            Sheet sheet = workbook.getSheetAt(0);
            if (rowIndex > sheet.getLastRowNum()) {
                throw new TestEngineException(String.format("Row index out of bounds: requested row %d but Excel has only %d rows", rowIndex, sheet.getLastRowNum() + 1));
            }

            Row row = sheet.getRow(rowIndex);
            if (row == null) {
                throw new TestEngineException("Row " + rowIndex + " does not exist in the Excel sheet");
            }

            // getLastCellNum is one past the last used cell, so an index equal to it passes this
            // check. getCell then returns null and the method yields "".
            if (columnIndex > row.getLastCellNum()) {
                throw new TestEngineException(String.format("Column index out of bounds: requested column %d but row %d has only %d columns", columnIndex, rowIndex, row.getLastCellNum()));
            }

            Cell cell = row.getCell(columnIndex);
            if (cell == null) {
                return "";
            }

            Object cellValue = cellToObject(cell, false);
            // Numeric cells are read with isStr false, so whole numbers come back as "5.0", not
            // "5".
            return cellValue == null ? "" : cellValue.toString();

        } catch (TestEngineException e) {
            throw e; // Re-throw custom exceptions
        } catch (Exception e) {
            throw new TestEngineException("Error processing Excel file: " + e.getMessage());
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (IOException e) {
                    System.err.println("Warning: Could not close workbook: " + e.getMessage());
                }
            }
        }
    }

    /**
     * With isStr true, numbers go through NumberToTextConverter, so 5.0 becomes "5" as Excel would
     * show it. With isStr false, a Double is returned and toString gives "5.0". A formula whose
     * cached result is neither numeric nor string leaves the result as "". Error cells and any
     * other unlisted type throw a RuntimeException.
     */
    public static Object cellToObject(Cell cell, boolean isStr) throws UnsupportedEncodingException {
        Object result = "";
        CellType type = cell.getCellType();
        switch (type) {
            case NUMERIC:
                if (isStr) {
                    result = NumberToTextConverter.toText(cell.getNumericCellValue());
                } else {
                    result = cell.getNumericCellValue();
                }
                break;
            case STRING:
                result = cell.getStringCellValue();
                break;
            case FORMULA:
                switch (cell.getCachedFormulaResultType()) {
                    case NUMERIC:
                        if (isStr) {
                            result = NumberToTextConverter.toText(cell.getNumericCellValue());
                        } else {
                            result = cell.getNumericCellValue();
                        }
                        break;

                    case STRING:
                        // This returns a RichTextString object rather than a String, so callers
                        // receive its toString value.
                        result = cell.getRichStringCellValue();
                        break;

                }
                break;
            case BLANK:
                result = "";
                break;
            case BOOLEAN:
                // Changing the cell type rewrites the boolean in the in-memory workbook to the
                // text "TRUE" or "FALSE" before it is read. The file itself only changes if that
                // workbook is written afterwards.
                cell.setCellType(CellType.STRING);
                result = cell.getStringCellValue();
                break;
            default:
                throw new RuntimeException("There is no support for this type of cell");
        }

        return result;
    }

    /**
     * The format is picked by the path suffix, not by the file's content. The caller owns the
     * returned workbook and must close it. The input stream is closed once loading is done.
     */
    public static Workbook getExcelWorkBook(File file) throws TestEngineException {
        if (!file.exists()) {
            throw new TestEngineException("File does not exist");
        }

        Workbook workbook = null;
        String filePath = file.getAbsolutePath();
        try (InputStream fileInputStream = new FileInputStream(file)) {
            if (filePath.endsWith(".xlsx")) {
                workbook = new XSSFWorkbook(fileInputStream);
            } else if (filePath.endsWith(".xls")) {
                workbook = new HSSFWorkbook(fileInputStream);
            } else {
                throw new TestEngineException("Unsupported file format. Only .xls and .xlsx are allowed.");
            }
        } catch (FileNotFoundException e) {
            throw new TestEngineException("File not found");
        } catch (IOException e) {
            throw new TestEngineException("I/O error reading Excel file: " + e.getMessage());
        } catch (Exception e) {
            throw new TestEngineException("Error while reading the Excel file: " + e.getMessage());
        }

        return workbook;
    }

    /**
     * Returns the count as a string. For .xlsx and .xls it is the number of sheets, for .pdf the
     * number of pages, and a .csv always counts as 1. A zero count is reported as an error rather
     * than returned.
     */
    public static String getPageCount(String filePath) throws TestEngineException {
        if (filePath == null || filePath.isEmpty()) {
            throw new TestEngineException("File path cannot be null or empty");
        }
        File file = urlToFileConverter(filePath);
        int numberOfPagesOrSheets = 0;
        try {
            if (file.getAbsolutePath().endsWith(".xlsx")) {
                try (FileInputStream fileInputStream = new FileInputStream(file);
                     Workbook workbook = new XSSFWorkbook(fileInputStream)) {
                    numberOfPagesOrSheets = workbook.getNumberOfSheets();
                }
            } else if (file.getAbsolutePath().endsWith(".xls")) {
                try (FileInputStream fileInputStream = new FileInputStream(file);
                     Workbook workbook = new HSSFWorkbook(fileInputStream)) {
                    numberOfPagesOrSheets = workbook.getNumberOfSheets();
                }
            } else if (file.getAbsolutePath().endsWith(".pdf")) {
                try (PDDocument document = PDDocument.load(file)) {
                    numberOfPagesOrSheets = document.getNumberOfPages();
                }
            } else if (file.getAbsolutePath().endsWith(".csv")) {
                numberOfPagesOrSheets = 1;
            } else {
                throw new TestEngineException("Unsupported file format. Only .xls, .xlsx, .pdf, and .csv are allowed.");
            }
        } catch (FileNotFoundException e) {
            throw new TestEngineException("File not found: " + e.getMessage());
        } catch (IOException e) {
            throw new TestEngineException("Error reading file: " + e.getMessage());
        } catch (Exception e) {
            throw new TestEngineException("Error processing file: " + e.getMessage());
        }

        if (numberOfPagesOrSheets <= 0) {
            throw new TestEngineException("File contains no pages or sheets");
        }
        return String.valueOf(numberOfPagesOrSheets);
    }

    /**
     * Writes to the first sheet of a local Excel file in place; URLs are not downloaded here. A
     * missing row or cell is created, and the value is always stored as a string, even when it
     * looks numeric. The output stream is opened over the same file the workbook was loaded from,
     * which is possible because loading has already finished.
     */
    public static void writeCellValue(String filePath, int rowIndex, int colIndex, String value) throws IOException, TestEngineException {
        Workbook workbook = null;
        FileOutputStream out = null;

        try {
            // Validate inputs
            if (filePath == null || filePath.trim().isEmpty()) {
                throw new TestEngineException("File path cannot be null or empty");
            }

            File file = new File(filePath);
            if (!file.exists()) {
                throw new TestEngineException("Excel file not found at path: " + filePath);
            }

            workbook = getExcelWorkBook(file);
            Sheet sheet = workbook.getSheetAt(0);

            Row row = sheet.getRow(rowIndex);
            if (row == null) {
                row = sheet.createRow(rowIndex);
            }

            Cell cell = row.getCell(colIndex);
            if (cell == null) {
                cell = row.createCell(colIndex);
            }
            cell.setCellValue(value);

            // Closing happens only on the success path. If write throws, the workbook and stream
            // stay open.
            out = new FileOutputStream(file);
            workbook.write(out);

            if (workbook != null){
                workbook.close();
            }
            if (out != null){
                out.close();
            }

        } catch (InvalidFormatException e) {
            throw new TestEngineException("Invalid Excel file format", e);
        } catch (EncryptedDocumentException e) {
            throw new TestEngineException("Excel file is encrypted", e);
        } catch (IllegalArgumentException e) {
            throw new TestEngineException("Invalid row or column index", e);
        } catch (IOException e) {
            throw new TestEngineException("Error writing to Excel file", e);
        }
    }

    /**
     * The column is found by matching trimmed, case-sensitive names in header row 0 of the first
     * sheet. If two header cells share a name, the later column wins. Row 0 is the header row
     * itself, so rowIndex 0 would overwrite a header cell.
     */
    public static void writeCellValueByColumnName(String filePath, int rowIndex, String columnName, String value)
            throws IOException, TestEngineException {
        Workbook workbook = null;
        FileOutputStream out = null;

        try {
            if (filePath == null || filePath.trim().isEmpty()) {
                throw new IllegalArgumentException("File path cannot be null or empty");
            }
            if (columnName == null || columnName.trim().isEmpty()) {
                throw new IllegalArgumentException("Column name cannot be null or empty");
            }

            File file = new File(filePath);
            if (!file.exists()) {
                throw new FileNotFoundException("Excel file not found at: " + filePath);
            }
            workbook = getExcelWorkBook(file);
            Sheet sheet = workbook.getSheetAt(0);

            Row headerRow = sheet.getRow(0);
            if (headerRow == null) {
                throw new TestEngineException("Header row is missing to resolve column name.");
            }

            Map<String, Integer> colNameIndexMap = new HashMap<>();
            for (Cell cell : headerRow) {
                try {
                    // getStringCellValue throws IllegalStateException for numeric or boolean
                    // header cells, and that is reported as a header error.
                    colNameIndexMap.put(cell.getStringCellValue().trim(), cell.getColumnIndex());
                } catch (IllegalStateException e) {
                    throw new TestEngineException("Header cell contains non-string value at column "
                            + cell.getColumnIndex(), e);
                }
            }

            Integer colIndex = colNameIndexMap.get(columnName.trim());
            if (colIndex == null) {
                throw new TestEngineException("Column name '" + columnName + "' not found in header row.");
            }

            Row row = sheet.getRow(rowIndex);
            if (row == null) {
                row = sheet.createRow(rowIndex);
            }

            Cell cell = row.getCell(colIndex);
            if (cell == null) {
                cell = row.createCell(colIndex);
            }
            cell.setCellValue(value);

            out = new FileOutputStream(file);
            workbook.write(out);

            if (workbook != null){
                workbook.close();
            }
            if (out != null){
                out.close();
            }

        } catch (InvalidFormatException e) {
            throw new TestEngineException("Invalid Excel file format", e);
        } catch (EncryptedDocumentException e) {
            throw new TestEngineException("Excel file is encrypted", e);
        } catch (IllegalArgumentException e) {
            throw new TestEngineException("Invalid input parameter: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new TestEngineException("Error accessing Excel file", e);
        }
    }

    /**
     * The file is rewritten in full after every call. Missing rows are padded with arrays of
     * length colIndex+1, and short rows are widened with copyOf. The resulting null entries are
     * written by String.join as the text "null", so padding cells hold "null" rather than staying
     * empty.
     */
    public static void writeCsvCellByIndex(String filePath, int rowIndex, int colIndex, String value) throws IOException, TestEngineException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new TestEngineException("CSV file not found at: " + filePath);
        }

        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                rows.add(line.split(",", -1)); // -1 keeps empty tokens
            }
        }

        while (rows.size() <= rowIndex) {
            rows.add(new String[colIndex + 1]);
        }

        String[] targetRow = rows.get(rowIndex);
        if (targetRow.length <= colIndex) {
            targetRow = Arrays.copyOf(targetRow, colIndex + 1);
            rows.set(rowIndex, targetRow);
        }

        targetRow[colIndex] = value;

        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            for (String[] row : rows) {
                writer.write(String.join(",", row));
                writer.newLine();
            }
        }
    }


    /**
     * Row 0 is treated as the header and matched by trimmed name; with duplicate names the later
     * column wins. Padded rows take the header's width. Any nulls left in them are written as
     * "null", just as in writeCsvCellByIndex. A null columnName causes a NullPointerException.
     */
    public static void writeCsvCellByColumnName(String filePath, int rowIndex, String columnName, String value) throws IOException, TestEngineException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new TestEngineException("CSV file not found at: " + filePath);
        }

        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                rows.add(line.split(",", -1));
            }
        }

        if (rows.isEmpty()) {
            throw new TestEngineException("CSV file is empty.");
        }

        String[] headerRow = rows.get(0);
        Map<String, Integer> colIndexMap = new HashMap<>();
        for (int i = 0; i < headerRow.length; i++) {
            colIndexMap.put(headerRow[i].trim(), i);
        }

        Integer colIndex = colIndexMap.get(columnName.trim());
        if (colIndex == null) {
            throw new TestEngineException("Column name '" + columnName + "' not found in header.");
        }

        while (rows.size() <= rowIndex) {
            rows.add(new String[headerRow.length]);
        }

        String[] targetRow = rows.get(rowIndex);
        if (targetRow.length <= colIndex) {
            targetRow = Arrays.copyOf(targetRow, colIndex + 1);
            rows.set(rowIndex, targetRow);
        }

        targetRow[colIndex] = value;

        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            for (String[] row : rows) {
                writer.write(String.join(",", row));
                writer.newLine();
            }
        }
    }

    /**
     * Files are compared only when both extensions match exactly, case included, so "CSV" and
     * "csv" are rejected as different. The comparison is made on extracted text, not raw bytes.
     * Excel files are compared on their cell text, so formatting differences are ignored.
     */
    public static boolean areFilesIdentical(String filePath1, String filePath2) throws TestEngineException {
        log.info("Comparing files: '{}' and '{}'", filePath1, filePath2);

        try {
            File firstTempFile = urlToFileConverter(filePath1);
            File secondTempFile = urlToFileConverter(filePath2);
            String firstTempFilePath = firstTempFile.getAbsolutePath();
            String secondTempFilePath = secondTempFile.getAbsolutePath();
            String firstFileExtension = FilenameUtils.getExtension(firstTempFile.getName());
            String secondFileExtension = FilenameUtils.getExtension(secondTempFile.getName());

            log.debug("File extensions: '{}' and '{}'", firstFileExtension, secondFileExtension);

            if (!firstFileExtension.equals(secondFileExtension)) {
                log.debug("Files have different extension types: {} vs {}", firstFileExtension, secondFileExtension);
                throw new TestEngineException(String.format("Given files have different extension type. <b>%s != %s</b>", firstFileExtension, secondFileExtension));
            }

            boolean result;
            switch (firstFileExtension) {
                case "csv"  -> {
                    log.debug("Comparing CSV files");
                    result = getCSVFileContent(firstTempFilePath).equals(getCSVFileContent(secondTempFilePath));
                }
                case "xlsx" -> {
                    log.debug("Comparing XLSX files");
                    result = getExcelFileContent(firstTempFilePath).equals(getExcelFileContent(secondTempFilePath));
                }
                case "xls" -> {
                    log.debug("Comparing XLS files");
                    result = getExcelSheetContent(firstTempFilePath).equals(getExcelSheetContent(secondTempFilePath));
                }
                case "pdf" -> {
                    log.debug("Comparing PDF files");
                    result = getPDFFileContent(firstTempFilePath).equals(getPDFFileContent(secondTempFilePath));
                }
                case "txt"  -> {
                    log.debug("Comparing text files");
                    result = getTextFileContent(firstTempFilePath).equals(getTextFileContent(secondTempFilePath));
                }
                default -> {
                    log.error("Unsupported file type: {}", firstFileExtension);
                    throw new TestEngineException("Unsupported file type only csv, xlsx, xls, pdf and text files are Supported");
                }
            }

            log.info("File comparison result: files are {}identical", result ? "" : "not ");
            return result;
        } catch (TestEngineException te) {
            log.error(te.getMessage());
            throw te;
        } catch (Exception e) {
            log.error("Unexpected error occurred while comparing files '{}' and '{}': {}", filePath1, filePath2, e.getMessage(), e);
            throw new TestEngineException(e.getMessage(), e);
        }
    }

    /**
     * Images are read through OCR; only the .jpeg and .png suffixes are accepted, so ".jpg" is
     * rejected.
     */
    public static String getFileContent(String filePath) throws TestEngineException {
        log.info("Getting content of file: '{}'", filePath);

        if (filePath == null || filePath.isEmpty()) {
            log.error("Invalid file path: null or empty");
            throw new TestEngineException("File path cannot be null or empty");
        }

        File file = urlToFileConverter(filePath);
        String tempFilePath = file.getAbsolutePath();

        if (!file.exists()) {
            log.error("File does not exist: {}", filePath);
            throw new TestEngineException("File not found: " + filePath);
        }
        if (!file.canRead()) {
            log.error("File cannot be read (access denied): {}", filePath);
            throw new TestEngineException("Access denied to file: " + filePath);
        }

        try {
            String content;
            if (tempFilePath.endsWith(".csv")) {
                log.debug("Processing CSV file");
                content = getCSVFileContent(tempFilePath);
            } else if (tempFilePath.endsWith(".xlsx")) {
                log.debug("Processing XLSX file");
                content = getExcelFileContent(tempFilePath);
            } else if (tempFilePath.endsWith(".xls")) {
                log.debug("Processing XLS file");
                content = getExcelSheetContent(tempFilePath);
            } else if (tempFilePath.endsWith(".pdf")) {
                log.debug("Processing PDF file");
                content = getPDFFileContent(tempFilePath);
            } else if (tempFilePath.endsWith(".txt")) {
                log.debug("Processing text file");
                content = getTextFileContent(tempFilePath);
            } else if (tempFilePath.endsWith(".jpeg") || tempFilePath.endsWith(".png")) {
                log.debug("Processing image file");
                content = getImageFileContent(tempFilePath);
            } else {
                log.error("Unsupported file type: {}", FilenameUtils.getExtension(tempFilePath));
                throw new TestEngineException("Unsupported file type only csv, xlsx, xls, pdf, text, jpeg and png files are Supported");
            }

            log.info("Successfully retrieved content from file: '{}', content length: {}", filePath, content.length());
            return content;

        } catch (SecurityException e) {
            log.error("Access denied to file: '{}'", filePath, e);
            throw new TestEngineException("Access denied to file: " + filePath, e);
        } catch (TestEngineException te) {
            throw te;
        } catch (Exception e) {
            log.error("Unexpected error occurred while processing file: '{}'", filePath, e);
            throw new TestEngineException("Unexpected error occurred: " + e.getMessage(), e);
        }
    }

    private static String getCSVFileContent(String filePath) throws TestEngineException {
        log.debug("Reading CSV file: '{}'", filePath);

        try (Stream<String> lines = Files.lines(Paths.get(filePath))) {
            // Lines are joined with '\n' and a final '\n' is always added. Line-ending differences
            // (CRLF versus LF) and a missing final newline therefore do not affect comparisons.
            // Files.lines decodes the file as UTF-8.
            String content = lines.collect(Collectors.joining("\n")) + "\n";
            log.debug("Successfully read CSV file: '{}', content length: {}", filePath, content.length());
            return content;
        } catch (FileNotFoundException e) {
            log.error("CSV file not found: '{}'", filePath, e);
            throw new TestEngineException("File not found: " + filePath, e.getMessage());
        } catch (SecurityException e) {
            log.error("Access denied to CSV file: '{}'", filePath, e);
            throw new TestEngineException("Access denied to file: " + filePath, e.getMessage());
        } catch (IOException e) {
            log.error("I/O error occurred while reading CSV file: '{}'", filePath, e);
            throw new TestEngineException("I/O error occurred while accessing file: " + filePath, e.getMessage());
        } catch (Exception e) {
            log.error("Unexpected error occurred while reading CSV file: '{}'", filePath, e);
            throw new TestEngineException("Error reading CSV file: " + e.getMessage(), e);
        }
    }

    private static String getExcelFileContent(String filePath) throws TestEngineException {
        log.debug("Reading XLSX file: '{}'", filePath);

        try (FileInputStream fis = new FileInputStream(filePath);
             Workbook workbook = new XSSFWorkbook(fis)) {

            StringBuilder content = new StringBuilder();
            int sheetCount = workbook.getNumberOfSheets();
            log.debug("XLSX file '{}' has {} sheets", filePath, sheetCount);

            for (int i = 0; i < sheetCount; i++) {
                Sheet sheet = workbook.getSheetAt(i);
                log.debug("Processing sheet {} of {}: '{}'", i+1, sheetCount, sheet.getSheetName());

                // Iterating a sheet or row skips rows and cells that do not exist, so gaps are not
                // kept as empty columns. Each cell is followed by a tab and each row by a newline.
                for (Row row : sheet) {
                    for (Cell cell : row) {
                        content.append(cellToObject(cell, true)).append("\t");
                    }
                    content.append("\n");
                }
            }

            String resultContent = content.toString();
            log.debug("Successfully read XLSX file: '{}', content length: {}", filePath, resultContent.length());
            return resultContent;

        } catch (FileNotFoundException e) {
            log.error("XLSX file not found: '{}'", filePath, e);
            throw new TestEngineException("Excel file not found: " + filePath, e);
        } catch (IOException e) {
            log.error("I/O error occurred while reading XLSX file: '{}'", filePath, e);
            throw new TestEngineException("Error occurred while reading Excel file: " + e.getMessage(), e);
        } catch (Exception e) {
            log.error("Unexpected error occurred while processing XLSX file: '{}'", filePath, e);
            throw new TestEngineException("Error processing Excel file: " + e.getMessage(), e);
        }
    }

    private static String getExcelSheetContent(String filePath) throws TestEngineException {
        log.debug("Reading XLS file: '{}'", filePath);

        try (FileInputStream fis = new FileInputStream(filePath);
             Workbook workbook = new HSSFWorkbook(fis)) {

            StringBuilder content = new StringBuilder();
            int sheetCount = workbook.getNumberOfSheets();
            log.debug("XLS file '{}' has {} sheets", filePath, sheetCount);

            for (int i = 0; i < sheetCount; i++) {
                Sheet sheet = workbook.getSheetAt(i);
                log.debug("Processing sheet {} of {}: '{}'", i+1, sheetCount, sheet.getSheetName());

                for (Row row : sheet) {
                    for (Cell cell : row) {
                        content.append(cellToObject(cell, true)).append("\t");
                    }
                    content.append("\n");
                }
            }

            String resultContent = content.toString();
            log.debug("Successfully read XLS file: '{}', content length: {}", filePath, resultContent.length());
            return resultContent;

        } catch (FileNotFoundException e) {
            log.error("XLS file not found: '{}'", filePath, e);
            throw new TestEngineException("Excel file not found: " + filePath, e);
        } catch (IOException e) {
            log.error("I/O error occurred while reading XLS file: '{}'", filePath, e);
            throw new TestEngineException("Error occurred while reading Excel file: " + e.getMessage(), e);
        } catch (Exception e) {
            log.error("Unexpected error occurred while processing XLS file: '{}'", filePath, e);
            throw new TestEngineException("Error processing Excel file: " + e.getMessage(), e);
        }
    }

    private static String getPDFFileContent(String filePath) throws TestEngineException {
        log.debug("Reading PDF file: '{}'", filePath);

        try (PDDocument document = PDDocument.load(new File(filePath))) {
            int pageCount = document.getNumberOfPages();
            log.debug("PDF file '{}' has {} pages", filePath, pageCount);

            String content = new PDFTextStripper().getText(document);
            log.debug("Successfully read PDF file: '{}', content length: {}", filePath, content.length());
            return content;

        } catch (FileNotFoundException e) {
            log.error("PDF file not found: '{}'", filePath, e);
            throw new TestEngineException("PDF file not found: " + filePath, e);
        } catch (IOException e) {
            log.error("I/O error occurred while reading PDF file: '{}'", filePath, e);
            throw new TestEngineException("Error reading PDF file: " + e.getMessage(), e);
        } catch (Exception e) {
            log.error("Unexpected error occurred while processing PDF file: '{}'", filePath, e);
            throw new TestEngineException("Error processing PDF file: " + e.getMessage(), e);
        }
    }

    private static String getTextFileContent(String filePath) throws TestEngineException {
        log.debug("Reading text file: '{}'", filePath);

        try {
            String content = Files.readString(Paths.get(filePath));
            log.debug("Successfully read text file: '{}', content length: {}", filePath, content.length());
            return content;

        } catch (FileNotFoundException e) {
            log.error("Text file not found: '{}'", filePath, e);
            throw new TestEngineException("Text file not found: " + filePath, e);
        } catch (IOException e) {
            log.error("I/O error occurred while reading text file: '{}'", filePath, e);
            throw new TestEngineException("Error reading text file: " + e.getMessage(), e);
        } catch (Exception e) {
            log.error("Unexpected error occurred while processing text file: '{}'", filePath, e);
            throw new TestEngineException("Error processing text file: " + e.getMessage(), e);
        }
    }

    private static String getImageFileContent(String filePath) throws TestEngineException {
        log.debug("Reading image file: '{}'", filePath);

        File imageFile = new File(filePath);
        if (!imageFile.exists()) {
            log.error("Image file not found: '{}'", filePath);
            throw new TestEngineException("Image file not found: " + filePath);
        }

        if (!imageFile.canRead()) {
            log.error("Cannot read image file (access denied): '{}'", filePath);
            throw new TestEngineException("Access denied to image file: " + filePath);
        }

        try {
            OCRImage ocrImage = new OCRImage();
            ocrImage.setOcrImageFile(imageFile);
            log.debug("Starting OCR processing for image file: '{}'", filePath);

            // The OCR entity is built from the step currently held by TestStepStateService, so
            // this must run while a test step is in progress.
            OCR ocr = new OCREntity(TestStepStateService.getCurrentStep());
            String imageContent = ocr.extractTextFromImage(ocrImage).toString();

            List<String> values = extractTextValues(imageContent);
            String result = String.join(" ", values);

            log.debug("Successfully processed image file '{}', extracted text length: {}", filePath, result.length());
            return result;

        } catch (Exception e) {
            log.error("Error processing image file for OCR: '{}'", filePath, e);
            throw new TestEngineException("Error processing image file: " + e.getMessage(), e);
        }
    }

    /**
     * Pulls the text out of the OCR result's toString form: each "text=...)" span is captured up
     * to the next ')', an optional comma before that ')' is dropped, the span is split on commas
     * and blank pieces are skipped. For "text=Hello, World,)" this yields ["Hello", "World"]. Text
     * that itself holds ')' is cut short at that character, and commas inside the recognised text
     * turn into separate values.
     */
    private static List<String> extractTextValues(String input) {
        List<String> values = new ArrayList<>();
        Pattern pattern = Pattern.compile("text=([^)]*?),?\\)");
        Matcher matcher = pattern.matcher(input);

        log.debug("Extracting text values from OCR result");
        int matchCount = 0;

        while (matcher.find()) {
            matchCount++;
            String[] items = matcher.group(1).split(",");
            for (String item : items) {
                String trimmed = item.trim();
                if (!trimmed.isEmpty()) {
                    values.add(trimmed);
                }
            }
        }

        log.debug("Found {} matches in OCR text, extracted {} values", matchCount, values.size());
        return values;
    }

    /**
     * Any http or https input is downloaded into a temp file named with the extension taken from
     * the URL. Callers pick a parser by the resulting path's suffix, so that extension decides how
     * the download is read. Any other input is treated as a local path and is not checked for
     * existence here. Every failure, including a null url, is reported as one generic
     * TestEngineException and the cause is not attached.
     */
    public static File urlToFileConverter(String url) throws TestEngineException {
        try {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                log.info("Given is s3 url ...");
                URL urlObject = new URL(url);
                String extension = PreSignedUrlCommunicationService.getFileExtension(url);
                File tempFile = File.createTempFile("temp", extension);
                FileUtils.copyURLToFile(urlObject, tempFile);
                log.info("Temp file created with name for s3 file "+tempFile.getName()+" at path "+tempFile.getAbsolutePath()+" with extension type "+extension);
                // The download is removed only when the JVM exits, so each call leaves a temp file
                // on disk until then.
                tempFile.deleteOnExit();
                return tempFile;
            } else {
                log.info("Given is local file path..");
                return new File(url);
            }

        } catch (Exception e) {
            log.info("Error while accessing: "+url);
            throw new TestEngineException("Unable to access the given file, please check the given inputs.");
        }

    }

    /**
     * Falls back to ".tmp" for a missing content type but returns null for an unknown one. A
     * caller passing the result to File.createTempFile would then get the default ".tmp" suffix
     * there as well.
     */
    private static String getFileExtensionFromContentType(String contentType) {
        if (contentType == null || contentType.isEmpty()) {
            return ".tmp";
        }
        return switch (contentType.toLowerCase()) {
            case "application/pdf" -> ".pdf";
            case "image/jpeg", "image/jpg" -> ".jpg";
            case "image/png" -> ".png";
            case "text/plain" -> ".txt";
            case "text/csv" -> ".csv";
            case "application/vnd.ms-excel" -> ".xls";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> ".xlsx";
            default -> null;
        };
    }

    /**
     * A purely digit string is taken as an already zero-based index, so "3" means the fourth
     * column, while "D" means the same column through columnNameToIndex. A digit string too large
     * for an int makes parseInt throw NumberFormatException.
     */
    public static int getColumnIndex(String columnInput) {
        return isNumeric(columnInput) ? Integer.parseInt(columnInput) : columnNameToIndex(columnInput);
    }

    private static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * Converts spreadsheet letters to a zero-based index, base 26 with no zero digit: "A" gives 0,
     * "Z" gives 25, "AA" gives (1*26+1)-1 = 26, "AB" gives 27. Characters outside A-Z are not
     * rejected and feed their offset from 'A' into the sum.
     */
    private static int columnNameToIndex(String columnName) {
        int result = 0;
        for (char ch : columnName.toUpperCase().toCharArray()) {
            result = result * 26 + (ch - 'A' + 1);
        }
        return result - 1;
    }

}
