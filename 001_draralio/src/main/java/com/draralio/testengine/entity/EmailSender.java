/*
 * Builds an email from recipients, subject, body, content type, optional JSON headers and files,
 * and posts it as a multipart form to the emails endpoint given by CloudApiUrlBuilder. send takes
 * the JWT key and HTTP client from the device runner when present and otherwise from the test plan
 * hook runner. It reports success as a Boolean rather than throwing. getMessageId separately
 * extracts a Message-ID value from raw header text.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.sdk.Email;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.TestPlanHookRunner;
import com.draralio.testengine.service.ObjectMapperService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

@Log4j2
@Getter
@Setter
public class EmailSender implements Email {
    private List<String> to;
    private List<String> cc;
    private List<String> bcc;

    private String subject;
    private String body;

    /**
     * Sent as the contentType form field; defaults to plain text.
     */
    private ContentType contentType = ContentType.TEXT_PLAIN;
    private List<File> attachments;
    /**
     * Holds JSON text built by setHeader, not a map.
     */
    private String headers;

    @TimeIt(key = "(API) Send email")
    public Boolean send() {
        // Starts false so every failure path, including caught exceptions, returns false.
        Boolean mailSent = Boolean.FALSE;
        try {
            String url = CloudApiUrlBuilder.getEmailsURI();
            String authToken = "Bearer ";
            // The device runner's environment takes priority; only when it is null does the token
            // come from the test plan hook entity.
            EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
            if(environmentEntity != null){
                authToken += environmentEntity.getEnvSettings().getJwtApiKey();
            } else{
                TestPlanHookEntity testPlanHookEntity = TestPlanHookRunner.getRunnerTestPlanHookEntity();
                authToken += testPlanHookEntity.getJwtApiKey();
            }
            HttpResponse<EmailResponse> response = getHttpClient().post(url, new TypeReference<EmailResponse>() {
            }, authToken, getRequest());

            // Success needs a parsed response entity with a code of 300 or less: 200 gives TRUE,
            // while 404 leaves it FALSE.
            if (response != null && response.getResponseEntity()!= null && response.getResponseEntity().getResponseCode() <= 300) {
                mailSent = Boolean.TRUE;
                log.info("Email response post addon email processing - " + response.getResponseEntity());
            }
        } catch (Exception e) {
            // Exceptions are logged at info level and swallowed, so callers only see false.
            log.info(e.getMessage(), e);
        }
        return mailSent;
    }

    private HttpEntity getRequest() {
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        // Lax mode selects the builder's browser-compatible multipart format.
        multipartEntityBuilder.setLaxMode();
        // Each recipient becomes its own to[] part, so two addresses give two parts; a null list
        // adds nothing.
        ObjectUtils.defaultIfNull(getTo(), new ArrayList<String>()).forEach(to -> multipartEntityBuilder.addTextBody("to[]", to));
        ObjectUtils.defaultIfNull(getCc(), new ArrayList<String>()).forEach(cc -> multipartEntityBuilder.addTextBody("cc[]", cc));
        ObjectUtils.defaultIfNull(getBcc(), new ArrayList<String>()).forEach(bcc -> multipartEntityBuilder.addTextBody("bcc[]", bcc));
        multipartEntityBuilder.addTextBody("subject", getSubject());
        multipartEntityBuilder.addTextBody("body", getBody());
        multipartEntityBuilder.addTextBody("contentType", getContentType().getMimeType());

        // The headers part is added only after setHeader has received a non-null map.
        if (getHeaders() != null) {
            multipartEntityBuilder.addTextBody("headers", getHeaders());
        }
        ObjectUtils.defaultIfNull(attachments, new ArrayList<File>())
                .forEach(attachment -> {
                    try {
                        // Each file is sent as an attachments part with octet-stream type and its
                        // own name; if one file fails, it is logged and the remaining files are
                        // still added.
                        multipartEntityBuilder.addBinaryBody("attachments", attachment, ContentType.APPLICATION_OCTET_STREAM, attachment.getName());
                    } catch (Exception e) {
                        log.info(e.getMessage(), e);
                    }
                });
        return multipartEntityBuilder.build();
    }

    /**
     * A null map leaves any earlier headers unchanged.
     */
    public void setHeader(Map<String, String> headersList) {
        if (headersList != null) {
            this.headers = new ObjectMapperService().convertToJson(headersList);
        }
    }

    public String getMessageId(String headers) {
        // The non-greedy group stops at the first closing bracket: "Message-ID: <abc@x>" yields
        // "abc@x". Without a match the method returns null.
        String regex = "Message-ID: <(.*?)>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(headers);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    /**
     * Prefers the device runner's client and falls back to the test plan hook runner's client.
     */
    private HttpClient getHttpClient() {
        HttpClient httpClient = TestDeviceRunner.getHttpClient();
        if (httpClient == null) {
            return TestPlanHookRunner.getHttpClient();
        }
        return httpClient;
    }
}
