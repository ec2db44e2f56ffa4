/*
 * Carries recipient lists, subject, body and uploaded files for an email; attachments starts empty
 * and is left out of toString.
 */
package com.draralio.testengine.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.web.multipart.MultipartFile;

@Getter
@Setter
@ToString(exclude = "attachments")
public class EmailRequest {
    private List<String> to;
    private List<String> cc;
    private List<String> bcc;

    private String subject;
    private String body;

    private List<MultipartFile> attachments = new ArrayList<MultipartFile>();

}
