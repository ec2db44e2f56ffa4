/*
 * Declares text recognition on the whole page, a given image or one element, each giving
 * recognized words with their boxes, plus upload of a base image and lookup of a reference image
 * by url.
 */
package com.draralio.sdk;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Text recognition and image lookup on screenshots, for add-ons.
 */
public interface OCR {
  List<OCRTextPoint> extractTextFromPage();

  List<OCRTextPoint> extractTextFromImage(OCRImage image);

  List<OCRTextPoint> extractTextFromElement(Element element);

  void uploadFile(String storageSignedURL, File baseImageFile);

  Map<String, List<OCRTextPoint>> extractTextAndSentencesFromImage(OCRImage ocrImage);

  Map<String, List<OCRTextPoint>> extractTextAndSentencesFromImage();

  /**
   * These overloads differ only in the optional arguments they pass: threshold, scale or
   * occurrence. What each argument means is left to the implementation.
   */
  FindImageResponse findImage(String imageUrl);

  FindImageResponse findImage(String imageUrl, Float threshold);

  FindImageResponse findImage(String imageUrl, Float threshold, Integer scale);

  FindImageResponse findImage(String imageUrl, Integer occurrence);

  FindImageResponse findImage(String imageUrl, Integer occurrence, Float threshold);
}
