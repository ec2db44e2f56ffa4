/*
 * Sends mailbox status updates to a cloud API over HTTP. Each public method packs its arguments
 * and a join point into a closure and passes it to ExecutionLogAspect.measureExecutionTime; the
 * closure's run then calls the matching static body. The bodies build the URL with
 * CloudApiUrlBuilder and send a PUT with a Bearer header through the shared httpClient. They log
 * any status other than 202 Accepted instead of throwing. Caught exceptions become
 * TestEngineException, and the public methods rethrow whatever comes back unchanged through
 * sneakyThrow.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.customfunc.entity.MailBoxStatus;
import com.draralio.customfunc.request.MailBoxRequest;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.aspect.ExecutionLogAspect;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.IOException;

import lombok.extern.log4j.Log4j2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.http.HttpStatus;

/**
 * @apiNote Updates the mailbox reference for given id / email address
 */
@Log4j2
public class MailBoxService {
    /**
     * Read from TestDeviceRunner when each instance is built; the static bodies reach it through
     * the service reference passed in the closure state.
     */
    public HttpClient httpClient = TestDeviceRunner.getHttpClient();
    /**
     * Static descriptions of the three public methods, built once in the static block and reused
     * for every join point.
     */
    private static final JoinPoint.StaticPart releaseEmailByIdPart;
    private static final JoinPoint.StaticPart releaseEmailByAddressPart;
    private static final JoinPoint.StaticPart markMessageAsProcessedPart;

    // Join point descriptions used by the execution-time aspect
    static {
        Factory factory = new Factory("MailBoxService.java", MailBoxService.class);
        // The colon-separated type and name lists are what tell the two releaseEmail overloads
        // apart, so they must follow any change to the real parameter lists.
        releaseEmailByIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "releaseEmail", "com.draralio.testengine.service.MailBoxService",
                "java.lang.Long:java.lang.String", "mailBoxId:authKey",
                "com.draralio.testengine.exceptions.TestEngineException", "void"), 28);
        releaseEmailByAddressPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "releaseEmail", "com.draralio.testengine.service.MailBoxService",
                "java.lang.String:boolean:java.lang.String", "email:isMailBoxAlias:authKey",
                "com.draralio.testengine.exceptions.TestEngineException", "void"), 51);
        markMessageAsProcessedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "markMessageAsProcessed", "com.draralio.testengine.service.MailBoxService",
                "java.lang.String:java.lang.String", "mailBoxAlias:authKey",
                "com.draralio.testengine.exceptions.TestEngineException", "void"), 77);
    }

    @TimeIt(key = "'Release mailbox id ' + #mailBoxId")
    public void releaseEmail(Long mailBoxId, final String authKey) throws TestEngineException {
        try {
            // The same argument order goes into the closure array below, where
            // MailBoxService$AjcClosure1.run reads it back by index.
            JoinPoint joinPoint = Factory.makeJP(releaseEmailByIdPart, this, this, mailBoxId, authKey);
            // Runs the body through the execution-time aspect
            ExecutionLogAspect.aspectOf().measureExecutionTime(
                    new MailBoxService$AjcClosure1(new Object[]{this, mailBoxId, authKey, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only marks that this path cannot
            // complete normally.
            throw sneakyThrow(throwable);
        }
    }
    @TimeIt(key = "'(API) Release email ' + #email")
    public void releaseEmail(String email, boolean isMailBoxAlias, final String authKey) throws TestEngineException {
        try {
            // Join point args and closure state are Object arrays, so the primitive flag is boxed
            // here and unboxed again in MailBoxService$AjcClosure3.
            JoinPoint joinPoint = Factory.makeJP(releaseEmailByAddressPart, this, this,
                    new Object[]{email, Conversions.booleanObject(isMailBoxAlias), authKey});
            ExecutionLogAspect.aspectOf().measureExecutionTime(
                    new MailBoxService$AjcClosure3(new Object[]{this, email, Conversions.booleanObject(isMailBoxAlias),
                            authKey, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @TimeIt(key = "'(API) Mark mailbox message as processed if configured, mailbox=' + #mailBoxAlias")
    public void markMessageAsProcessed(String mailBoxAlias, final String authKey) throws TestEngineException {
        try {
            // Same pattern as the other two methods, with state read back by
            // MailBoxService$AjcClosure5.
            JoinPoint joinPoint = Factory.makeJP(markMessageAsProcessedPart, this, this, mailBoxAlias, authKey);
            ExecutionLogAspect.aspectOf().measureExecutionTime(
                    new MailBoxService$AjcClosure5(new Object[]{this, mailBoxAlias, authKey, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets the mailbox with this id back to AVAILABLE by sending a request that holds only the id
     * and status to the id-specific URL. Exceptions from URL building or the HTTP call become a
     * TestEngineException carrying the localized message.
     */
    static final void releaseEmailById(MailBoxService mailBoxService, Long mailBoxId, final String authKey,
            JoinPoint joinPoint) throws TestEngineException {
        log.debug("Pre Test Case Result releasing the mailbox assuming if its still in assigned status");
        MailBoxRequest mailBoxRequest = new MailBoxRequest();
        try {
            final String mailBoxURL = CloudApiUrlBuilder.mailBoxURL(mailBoxId);
            mailBoxRequest.setId(mailBoxId);
            mailBoxRequest.setStatus(MailBoxStatus.AVAILABLE);
            // The key goes only into the header value; the log line below prints a masked form.
            String authHeader = "Bearer " + authKey;
            log.info("Using auth header - Bearer ****");
            HttpResponse<String> response = mailBoxService.httpClient.put(mailBoxURL, mailBoxRequest,
                    new TypeReference<String>() {
                    }, authHeader);
            log.debug(response.getResponseText());
            log.debug(response.getStatusCode());
            // Only 202 counts as success. For example, a 200 OK reply is still logged as a
            // problem, yet neither case raises an exception, so callers cannot tell them apart.
            if (HttpStatus.ACCEPTED.value() != response.getStatusCode()) {
                log.error( " problem while releasing the email [Test Case Result Update] ::" + response.getResponseEntity());
            }
        } catch (Exception e) {
            log.error("Exception in releasing Email", e);
            throw new TestEngineException(e.getLocalizedMessage());
        }
    }

    /**
     * Releases a mailbox by address instead of id: the request carries the email and AVAILABLE
     * status. The flag picks the endpoint, so true sends to the alias base URL and false to the
     * plain mailbox base URL. Reply handling and exception wrapping match releaseEmailById.
     */
    static final void releaseEmailByAddress(MailBoxService mailBoxService, String email, boolean isMailBoxAlias,
            final String authKey, JoinPoint joinPoint) throws TestEngineException {
        log.debug("Pre Test Case Result releasing the mailbox assuming if its still in assigned status, isMailBoxAlias:" + isMailBoxAlias);
        MailBoxRequest mailBoxRequest = new MailBoxRequest();
        try {
            final String mailBoxURL = isMailBoxAlias ? CloudApiUrlBuilder.mailBoxAliasBaseURL() : CloudApiUrlBuilder.mailBoxBaseURL();
            mailBoxRequest.setEmail(email);
            mailBoxRequest.setStatus(MailBoxStatus.AVAILABLE);
            String authHeader = "Bearer " + authKey;
            log.info("Using auth header - Bearer ****");
            log.info("Sending mailbox release call to:" + mailBoxURL + " with payload:" + mailBoxRequest);
            HttpResponse<String> response = mailBoxService.httpClient.put(mailBoxURL, mailBoxRequest,
                    new TypeReference<String>() {
                    }, authHeader);
            log.debug("Mailbox release response:" + response.getResponseText());
            log.debug("Mailbox release status code" + response.getStatusCode());
            // As in the id variant, a non-202 status is logged and the method still returns
            // normally.
            if (HttpStatus.ACCEPTED.value() != response.getStatusCode()) {
                log.error(" problem while releasing the email [Test Case Result Update] ::" + response.getResponseEntity());
            }
        } catch (Exception e) {
            log.error("Exception in releasing Email", e);
            throw new TestEngineException(e.getLocalizedMessage());
        }
    }

    /**
     * Sends an empty Object as the body to the alias base URL plus "/mark_as_processed/" plus the
     * alias. For example, alias "abc" gives base + "/mark_as_processed/abc". Only IOException is
     * wrapped here; other exceptions pass up unwrapped and reach sneakyThrow in the public method.
     */
    static final void markMessageAsProcessedBody(MailBoxService mailBoxService, String mailBoxAlias,
            final String authKey, JoinPoint joinPoint) throws TestEngineException {
        try {
            final String mailBoxURL = CloudApiUrlBuilder.mailBoxAliasBaseURL();
            String authHeader = "Bearer " + authKey;
            log.info("Using auth header - Bearer ****");
            // The alias is appended as a path segment exactly as given.
            HttpResponse<String> response = mailBoxService.httpClient.put(mailBoxURL + "/mark_as_processed/" + mailBoxAlias, new Object(),
                    new TypeReference<String>() {
                    }, authHeader);
            log.debug(response.getResponseText());
            log.debug(response.getStatusCode());
            // A non-202 reply is only logged, as in the release bodies.
            if (HttpStatus.ACCEPTED.value() != response.getStatusCode()) {
                log.error(" problem while marking the email as Processed[Test Case Result Update] ::" + response.getResponseEntity());
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new TestEngineException(e.getLocalizedMessage());
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through, checked or not. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
