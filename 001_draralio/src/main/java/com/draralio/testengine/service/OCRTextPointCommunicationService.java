/*
 * Calls two cloud API endpoints with a bearer token read from the runner's environment settings.
 * One uploads an OCR image as multipart form data and returns the recognised text points; the
 * other posts an image-search request and returns the match coordinates. Each public method packs
 * its arguments and a join point into a state array, wraps them in its numbered closure and hands
 * that to ExecutionLogAspect.measureExecutionTime, which runs the matching static body method. The
 * bodies treat any status above 200 as a failure and turn every Exception into a
 * TestEngineException. The static block must build the join point descriptors before either public
 * method runs.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.customfunc.result.TestStepResult;
import com.draralio.sdk.FindImageResponse;
import com.draralio.sdk.OCRImage;
import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.aspect.ExecutionLogAspect;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ImageServiceRequest;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicHeader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Log4j2
public class OCRTextPointCommunicationService {
    /**
     * Shared by both body methods and set once, in the constructor.
     */
    protected HttpClient httpClient;
    protected TestStepResult testStepResult;
    /**
     * Static join point descriptors for getOCRTextPoints and getImageCoordinates. ajc$preClinit
     * fills them and every call reuses them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs once when the class loads, so ajc$tjp_0 and ajc$tjp_1 are set before any public
        // method builds its join point.
        ajc$preClinit();
    }

    public OCRTextPointCommunicationService() {
        // Read at construction, so the runner's client must already be set. If the runner later
        // swaps its client, this instance keeps the old reference.
        this.httpClient = TestDeviceRunner.getHttpClient();
    }

    @TimeIt(key = "(API) (OCR) Get OCR text points")
    public List<OCRTextPoint> getOCRTextPoints(OCRImage image) throws TestEngineException {
        try {
            // The body runs through ExecutionLogAspect so its execution time is measured
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, image);
            ExecutionLogAspect aspect = ExecutionLogAspect.aspectOf();
            // The slot order must match the casts in
            // OCRTextPointCommunicationService$AjcClosure1.run: this, image, joinPoint.
            Object[] state = new Object[]{this, image, joinPoint};
            // measureExecutionTime returns Object, hence the cast to the body's list type.
            return (List<OCRTextPoint>) aspect.measureExecutionTime(
                    new OCRTextPointCommunicationService$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // TestEngineException and any other throwable coming from the aspect leave unchanged
            // through rethrow$, with no wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @TimeIt(key = "(API) (OCR) Get image coordinates")
    public FindImageResponse getImageCoordinates(String baseImagePath, Long testCaseResultId, String imageUrl,
                                                 Float threshold, Integer scale, Integer occurrence) throws TestEngineException {
        try {
            // The arguments reach the join point as one array, in declaration order.
            Object[] args = new Object[]{baseImagePath, testCaseResultId, imageUrl, threshold, scale, occurrence};
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, args);
            ExecutionLogAspect aspect = ExecutionLogAspect.aspectOf();
            // The slot order must match the casts in
            // OCRTextPointCommunicationService$AjcClosure3.run. A null threshold, scale or
            // occurrence passes through here and is defaulted in the body.
            Object[] state = new Object[]{this, baseImagePath, testCaseResultId, imageUrl, threshold, scale,
                    occurrence, joinPoint};
            return (FindImageResponse) aspect.measureExecutionTime(
                    new OCRTextPointCommunicationService$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds a multipart body with one binary part named ocrImageFile from the image's file. The
     * image must be non-null, since its getter is called directly.
     */
    private HttpEntity getRequestBody(OCRImage image) {
        MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        FileBody bin = new FileBody(image.getOcrImageFile(), ContentType.DEFAULT_BINARY);
        entityBuilder.addPart("ocrImageFile", bin);
        return entityBuilder.build();
    }

    /**
     * Used by the multipart call, whose client method takes a list of headers. The JSON call
     * passes the raw value from getAuthHeaderValue instead.
     */
    private List<Header> getAuthHeaderList() {
        String authHeaderValue = getAuthHeaderValue();
        return List.of(new BasicHeader(HttpHeaders.AUTHORIZATION, authHeaderValue));
    }

    private String getAuthHeaderValue() {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        // The key is read on each request, so a changed key takes effect on the next call.
        // Example: a key abc gives Bearer abc, while a null key gives Bearer null because string
        // concatenation accepts null.
        String authHeaderValue = "Bearer " + envSettings.getJwtApiKey();
        return authHeaderValue;
    }

    /**
     * Timed body of getOCRTextPoints: it resolves the URL, uploads the image, checks the status
     * and returns the deserialised list.
     */
    static final List<OCRTextPoint> getOCRTextPoints_aroundBody0(OCRTextPointCommunicationService ajc$this,
                                                                 OCRImage image, JoinPoint joinPoint) {
        try {
            try {
                String url = CloudApiUrlBuilder.getOcrTextPointsURI();
                HttpEntity requestBody = ajc$this.getRequestBody(image);
                // The type token is passed so the response can be read as List<OCRTextPoint>,
                // which the cast below depends on.
                HttpResponse response = ajc$this.httpClient.postFormData(url, requestBody,
                        new TypeReference<List<OCRTextPoint>>() {}, ajc$this.getAuthHeaderList());
                log.info("POST - {} Status: {} ", url, response.getStatusCode());
                // Any code above 200 fails, so 201 or 204 raise. Codes below 200 fall through and
                // return whatever entity was read.
                if (response.getStatusCode() > 200) {
                    throw new Exception("Response Code = " + response.getStatusCode());
                }
                return (List<OCRTextPoint>) response.getResponseEntity();
            } catch (Exception e) {
                // The original exception and its stack trace go only to the log. The
                // TestEngineException carries just the message, for example Response Code = 500.
                log.error("Error while fetching TextPoint for ocrImagePath ::" + e.getMessage(), e);
                throw new TestEngineException("Error while fetching TextPoint for ocrImagePath - " +
                        e.getMessage());
            }
        } catch (Throwable undeclared$) {
            // Reached with the TestEngineException from the inner catch or with an Error, and
            // rethrow$ passes either on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Timed body of getImageCoordinates: it fills defaults for null options, builds an
     * ImageServiceRequest and posts it as the JSON payload.
     */
    static final FindImageResponse getImageCoordinates_aroundBody2(OCRTextPointCommunicationService ajc$this,
                                                                   String baseImagePath, Long testCaseResultId,
                                                                   String imageUrl, Float threshold, Integer scale,
                                                                   Integer occurrence, JoinPoint joinPoint) {
        try {
            try {
                // Defaults apply per argument. For example, (path, 7L, url, null, 60, null) is
                // sent with threshold 0.8, scale 60 and occurrence 1. Reassigning the parameters
                // changes only this method's copies.
                if (threshold == null) {
                    threshold = 0.8f;
                }
                if (scale == null) {
                    scale = 40;
                }
                if (occurrence == null) {
                    occurrence = 1;
                }
                String findImageURI = CloudApiUrlBuilder.getFindImageURI();
                ImageServiceRequest imageServiceRequest = new ImageServiceRequest();
                imageServiceRequest.setThreshold(threshold);
                imageServiceRequest.setRefImage(imageUrl);
                imageServiceRequest.setScale(scale);
                imageServiceRequest.setBaseImagePath(baseImagePath);
                imageServiceRequest.setOccurrence(occurrence);
                imageServiceRequest.setTestCaseResultId(testCaseResultId);
                // Unlike the OCR call, this uses post with a single header value string rather
                // than a header list; FindImageResponse is the type the response is read as.
                HttpResponse response = ajc$this.httpClient.post(findImageURI, imageServiceRequest,
                        new TypeReference<FindImageResponse>() {}, ajc$this.getAuthHeaderValue());
                log.info("POST - {} Status: {} ", findImageURI, response.getStatusCode());
                // Same rule as the OCR call: any status above 200 becomes an exception, which the
                // catch below wraps.
                if (response.getStatusCode() > 200) {
                    throw new Exception("Response Code = " + response.getStatusCode());
                }
                return (FindImageResponse) response.getResponseEntity();
            } catch (Exception e) {
                log.error("Error while fetching coordinates of given image ::" + e.getMessage(), e);
                throw new TestEngineException("Error while fetching coordinates of given image- " +
                        e.getMessage());
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds the two static descriptors from each method's name, declaring class, parameter types
     * and names, thrown exception and return type. The public methods' join points read them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OCRTextPointCommunicationService.java", OCRTextPointCommunicationService.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOCRTextPoints",
                        "com.draralio.testengine.service.OCRTextPointCommunicationService", "com.draralio.sdk.OCRImage",
                        "image", "com.draralio.testengine.exceptions.TestEngineException", "java.util.List"), 42);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getImageCoordinates",
                        "com.draralio.testengine.service.OCRTextPointCommunicationService",
                        "java.lang.String:java.lang.Long:java.lang.String:java.lang.Float:java.lang.Integer:java.lang.Integer",
                        "baseImagePath:testCaseResultId:imageUrl:threshold:scale:occurrence",
                        "com.draralio.testengine.exceptions.TestEngineException", "com.draralio.sdk.FindImageResponse"), 59);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked throwable escapes
        // without a throws clause. The RuntimeException return type only lets callers write throw;
        // the method never returns.
        throw (T) thrown;
    }
}
