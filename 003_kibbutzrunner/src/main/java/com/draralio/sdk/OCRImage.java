package com.draralio.sdk;

import java.io.File;

import lombok.Data;

/**
 * An image to run text recognition on.
 */
@Data
public class OCRImage {
  private File ocrImageFile;
}
