package com.draralio.sdk;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Sends an email through the cloud API; send returns whether it was accepted.
 */
public interface Email {
  void setTo(List<String> to);

  void setCc(List<String> cc);

  void setBcc(List<String> bcc);

  void setSubject(String subject);

  void setBody(String body);

  void setAttachments(List<File> attachments);

  void setHeader(Map<String, String> headers);

  Boolean send();
}
