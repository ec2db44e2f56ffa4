package com.draralio.sdk;

import java.io.File;
import java.util.List;

import lombok.Data;

/**
 * A prompt, with optional model name and files, sent to the AI service.
 */
@Data
public class AIRequest {
  private String prompt;
  private String model;
  private List<File> files;
}
