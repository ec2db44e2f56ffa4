/*
 * Callers use one entry point, authenticate, which switches on the step's authentication type and
 * hands the matching details entity and result DTO to a private helper. Each helper resolves every
 * field through DynamicTestDataService, stores the resolved value on the DTO, and then changes the
 * request, the CredentialsProvider or the HttpClientContext. The URI, method and entity must be on
 * the RequestBuilder before the call, because the AWS and Hawk helpers sign them and the API key
 * and AWS helpers append query parameters to that URI. AWS and Hawk share the HMAC helper at the
 * end of the class. OAuth 2 is the only scheme that sends its own HTTP request, and only when no
 * access token is given.
 */
package com.draralio.apiautomator.service;

import com.draralio.apiautomator.dto.APIStepResultApiKeyAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultAwsSignatureAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBasicAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.APIStepResultDigestAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultHawkAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultNtlmAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultOauth2AuthenticationDTO;
import com.draralio.apiautomator.entity.APIStepApiKeyAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepAwsSignatureAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBasicAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBearerAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepDigestAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.APIStepHawkAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepNtlmAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepOauth2AuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepOauth2ClientAuthType;
import com.draralio.apiautomator.entity.types.APIStepApiKeysAddToType;
import com.draralio.apiautomator.entity.types.APIStepAwsAddToType;
import com.draralio.apiautomator.entity.types.APIStepHawkAlgorithm;
import com.draralio.apiautomator.entity.types.APIStepOauth2GrantType;
import com.draralio.testengine.http.DraralioHttpClientBuilder;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.auth.DigestScheme;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Applies an API step's authentication to its request: an Authorization header or query
 * parameters for the token and signature schemes, credentials for the challenge-based Digest and
 * NTLM schemes. The resolved values are written to the stored result, where the maskers hide the
 * encrypted ones.
 */
class APIStepAuthenticationService {
    /**
     * Resolver for every credential value. Each call passes the raw value, its source type, its
     * test data function and its encrypted flag.
     */
    private final DynamicTestDataService testData;

    APIStepAuthenticationService(DynamicTestDataService testData) {
        this.testData = testData;
    }

    /**
     * A null authentication type leaves the request untouched. The credentials provider and
     * context are used only by the Digest and NTLM cases. The salesforce service may be null and
     * is needed only by SALESFORCE_CONNECTION. Each case reads the details object for its own type
     * from both the step and the result.
     */
    void authenticate(APIStepEntity step, APIStepResultDTO result, RequestBuilder request, CredentialsProvider credentials,
                      HttpClientContext context, SalesforceAPIStepService salesforce) throws Exception {
        if (step.getAuthenticationType() == null) {
            return;
        }
        switch (step.getAuthenticationType()) {
            case BASIC_AUTH -> basic(step.getBasicAuthenticationDetails(), result.getBasicAuthenticationDetails(), request);
            case BEARER_TOKEN -> {
                APIStepBearerAuthenticationEntity auth = step.getBearerAuthenticationDetails();
                // The resolved token goes onto the result before the header is set, so the stored
                // result holds the value that was actually sent.
                String token = testData.resolve(auth.getBearerToken(), auth.getBearerTokenType(), auth.getBearerTokenTestDataFunction(), auth.getIsEncryptedToken());
                result.getBearerAuthenticationDetails().setBearerToken(token);
                request.setHeader(HttpHeaders.AUTHORIZATION, "Bearer " + token);
            }
            case API_KEY -> apiKey(step.getApiKeyAuthenticationDetails(), result.getApiKeyAuthenticationDetails(), request);
            case OAUTH_2 -> oauth2(step.getOauth2AuthenticationDetails(), result.getOauth2AuthenticationDetails(), request);
            case AWS_SIGNATURE -> aws(step.getAwsSignatureAuthenticationDetails(), result.getAwsSignatureAuthenticationDetails(), request);
            case DIGEST_AUTH -> digest(step.getDigestAuthenticationDetails(), result.getDigestAuthenticationDetails(), request, credentials, context);
            case HAWK_AUTH -> hawk(step.getHawkAuthenticationDetails(), result.getHawkAuthenticationDetails(), request);
            case NTLM_AUTH -> {
                APIStepNtlmAuthenticationEntity auth = step.getNtlmAuthenticationDetails();
                APIStepResultNtlmAuthenticationDTO dto = result.getNtlmAuthenticationDetails();
                dto.setUsername(testData.resolve(auth.getUsername(), auth.getUsernameType(), auth.getUsernameTestDataFunction(), auth.getIsEncryptedUserName()));
                dto.setPassword(testData.resolve(auth.getPassword(), auth.getPasswordType(), auth.getPasswordTestDataFunction(), auth.getIsEncryptedPassword()));
                dto.setDomain(testData.resolve(auth.getDomain(), auth.getDomainType(), auth.getDomainTestDataFunction(), auth.getIsEncryptedDomain()));
                dto.setWorkstation(testData.resolve(auth.getWorkstation(), auth.getWorkstationType(), auth.getWorkstationTestDataFunction(), auth.getIsEncryptedWorkstation()));
                // NTCredentials takes the workstation before the domain, which is why the argument
                // order differs from the order the values were resolved in. AuthScope.ANY offers
                // these credentials to whichever host challenges.
                credentials.setCredentials(AuthScope.ANY, new NTCredentials(dto.getUsername(), dto.getPassword(), dto.getWorkstation(), dto.getDomain()));
            }
            case SALESFORCE_CONNECTION -> {
                if (salesforce == null) {
                    throw new IllegalStateException("Salesforce connection authentication is only available to Salesforce steps.");
                }
                // The bearer token comes from the Salesforce step service rather than from fields
                // on this step.
                request.setHeader(HttpHeaders.AUTHORIZATION, "Bearer " + salesforce.token());
            }
            // Any other authentication type leaves the request unchanged.
            default -> {
            }
        }
    }

    /**
     * Builds the Basic header from Base64 of UTF-8 "username:password". A null password counts as
     * empty, so user "ann" with no password gives "ann:" and the header "Basic YW5uOg==".
     */
    private void basic(APIStepBasicAuthenticationEntity auth, APIStepResultBasicAuthenticationDTO dto, RequestBuilder request) {
        dto.setUsername(testData.resolve(auth.getUsername(), auth.getUsernameType(), auth.getUsernameTestDataFunction(), auth.getIsUserNameEncrypted()));
        dto.setPassword(testData.resolve(auth.getPassword(), auth.getPasswordType(), auth.getPasswordTestDataFunction(), auth.getIsPasswordEncrypted()));
        String credentials = dto.getUsername() + ":" + StringUtils.defaultString(dto.getPassword());
        request.setHeader(HttpHeaders.AUTHORIZATION, "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The resolved key is used as the parameter or header name and the resolved value as its
     * value. Only QUERY_PARAMS goes to the URI; every other addTo value, null included, sets a
     * header. addParameter appends to the existing query, so a name already present is sent twice,
     * whereas setHeader replaces any header with the same name.
     */
    private void apiKey(APIStepApiKeyAuthenticationEntity auth, APIStepResultApiKeyAuthenticationDTO dto, RequestBuilder request) throws Exception {
        dto.setApiKey(testData.resolve(auth.getApiKey(), auth.getApiKeyType(), auth.getApiKeyTestDataFunction(), auth.getIsEncryptedApiKey()));
        dto.setApiValue(testData.resolve(auth.getApiValue(), auth.getApiValueType(), auth.getApiValueTestDataFunction(), auth.getIsEncryptedApiValue()));
        if (auth.getAddTo() == APIStepApiKeysAddToType.QUERY_PARAMS) {
            request.setUri(new URIBuilder(request.getUri()).addParameter(dto.getApiKey(), dto.getApiValue()).build());
        } else {
            request.setHeader(dto.getApiKey(), dto.getApiValue());
        }
    }

    /**
     * Uses the step's access token; without one, the client credentials and password grants fetch
     * a token from the access token URL. The other grants need a browser and so a stored token.
     */
    private void oauth2(APIStepOauth2AuthenticationEntity auth, APIStepResultOauth2AuthenticationDTO dto, RequestBuilder request) throws Exception {
        // A non-blank resolved token is used as is, and no token request is made.
        String token = testData.resolve(auth.getAccessToken(), auth.getAccessTokenType(), auth.getAccessTokenTestDataFunction(), auth.getIsEncryptedAccessToken());
        if (StringUtils.isBlank(token)) {
            APIStepOauth2GrantType grant = auth.getGrantType();
            // A null grant type matches neither allowed grant and also ends up here.
            if (grant != APIStepOauth2GrantType.CLIENT_CREDENTIALS && grant != APIStepOauth2GrantType.PASSWORD_CREDENTIALS) {
                throw new IllegalStateException("OAuth 2.0 authentication with grant type " + grant + " needs an access token.");
            }
            dto.setAccessTokenUrl(testData.resolve(auth.getAccessTokenUrl(), auth.getAccessTokenUrlType(), auth.getAccessTokenUrlTestDataFunction(), auth.getIsEncryptedAccessTokenUrl()));
            dto.setClientId(testData.resolve(auth.getClientId(), auth.getClientIdType(), auth.getClientIdTestDataFunction(), auth.getIsEncryptedClientId()));
            dto.setClientSecret(testData.resolve(auth.getClientSecret(), auth.getClientSecretType(), auth.getClientSecretTestDataFunction(), auth.getIsEncryptedClientSecret()));
            dto.setScope(testData.resolve(auth.getScope(), auth.getScopeType(), auth.getScopeTestDataFunction(), auth.getIsEncryptedScope()));
            // Form fields for the token request. Their order is grant_type, the password grant's
            // credentials, scope, then the client fields when they go in the body.
            List<NameValuePair> form = new ArrayList<>();
            if (grant == APIStepOauth2GrantType.PASSWORD_CREDENTIALS) {
                dto.setUsername(testData.resolve(auth.getUsername(), auth.getUsernameType(), auth.getUsernameTestDataFunction(), auth.getIsEncryptedUsername()));
                dto.setPassword(testData.resolve(auth.getPassword(), auth.getPasswordType(), auth.getPasswordTestDataFunction(), auth.getIsEncryptedPassword()));
                form.add(new BasicNameValuePair("grant_type", "password"));
                form.add(new BasicNameValuePair("username", dto.getUsername()));
                form.add(new BasicNameValuePair("password", dto.getPassword()));
            } else {
                form.add(new BasicNameValuePair("grant_type", "client_credentials"));
            }
            // Scope is sent only when it is non-blank.
            if (StringUtils.isNotBlank(dto.getScope())) {
                form.add(new BasicNameValuePair("scope", dto.getScope()));
            }
            RequestBuilder tokenRequest = RequestBuilder.post(dto.getAccessTokenUrl());
            // Only SEND_AS_BODY puts client_id and client_secret in the form. Every other client
            // authentication type sends them as a Basic header on the token request, with a null
            // secret treated as empty.
            if (auth.getClientAuthenticationType() == APIStepOauth2ClientAuthType.SEND_AS_BODY) {
                form.add(new BasicNameValuePair("client_id", dto.getClientId()));
                form.add(new BasicNameValuePair("client_secret", dto.getClientSecret()));
            } else {
                String client = dto.getClientId() + ":" + StringUtils.defaultString(dto.getClientSecret());
                tokenRequest.setHeader(HttpHeaders.AUTHORIZATION, "Basic " + Base64.getEncoder().encodeToString(client.getBytes(StandardCharsets.UTF_8)));
            }
            // UrlEncodedFormEntity encodes the list when it is constructed, so it is built only
            // after every field, including the client fields, has been added.
            tokenRequest.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
            // A separate client is built for the token call and closed together with the response.
            // It does not use the step's credentials provider or context.
            try (CloseableHttpClient client = DraralioHttpClientBuilder.createHttpClientBuilder().build();
                 CloseableHttpResponse response = client.execute(tokenRequest.build())) {
                String body = EntityUtils.toString(response.getEntity());
                // Only status 200 counts as success; a 201 also fails, with the response body
                // included in the message.
                if (response.getStatusLine().getStatusCode() != 200) {
                    throw new IllegalStateException("OAuth 2.0 token request failed with status " + response.getStatusLine().getStatusCode() + ": " + body);
                }
                // getString throws if the body is not a JSON object or lacks a string
                // access_token.
                token = new JSONObject(body).getString("access_token");
            }
            // Only a token fetched here goes through testData.secret. A token resolved from the
            // step goes straight to the DTO.
            testData.secret(token);
        }
        dto.setAccessToken(token);
        request.setHeader(HttpHeaders.AUTHORIZATION, "Bearer " + token);
    }

    /**
     * AWS Signature Version 4, signed over the host and date headers and the payload hash, sent as
     * the Authorization header or as query parameters.
     */
    private void aws(APIStepAwsSignatureAuthenticationEntity auth, APIStepResultAwsSignatureAuthenticationDTO dto, RequestBuilder request) throws Exception {
        dto.setAccessKey(testData.resolve(auth.getAccessKey(), auth.getAccessKeyType(), auth.getAccessKeyTestDataFunction(), auth.getIsEncryptedAccessKey()));
        dto.setSecretKey(testData.resolve(auth.getSecretKey(), auth.getSecretKeyType(), auth.getSecretKeyTestDataFunction(), auth.getIsEncryptedSecretKey()));
        dto.setRegion(testData.resolve(auth.getRegion(), auth.getRegionType(), auth.getRegionTestDataFunction(), auth.getIsEncryptedRegion()));
        dto.setServiceName(testData.resolve(auth.getServiceName(), auth.getServiceNameType(), auth.getServiceNameTestDataFunction(), auth.getIsEncryptedServiceName()));
        dto.setSessionToken(testData.resolve(auth.getSessionToken(), auth.getSessionTokenType(), auth.getSessionTokenTestDataFunction(), auth.getIsEncryptedSessionToken()));

        // The timestamp is taken in UTC in the basic ISO format. Its first eight characters,
        // yyyyMMdd, start both the credential scope and the key derivation.
        String amzDate = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
        // For region eu-west-1 and service s3 the scope is "<yyyyMMdd>/eu-west-1/s3/aws4_request".
        String scope = amzDate.substring(0, 8) + "/" + dto.getRegion() + "/" + dto.getServiceName() + "/aws4_request";
        URI uri = request.getUri();
        String host = uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
        boolean inQuery = auth.getAddTo() == APIStepAwsAddToType.QUERY_PARAMS;
        // In header mode the session token is signed as an extra header. Query mode resets the
        // signed headers to "host" below.
        String signedHeaders = "host;x-amz-date" + (!inQuery && StringUtils.isNotBlank(dto.getSessionToken()) ? ";x-amz-security-token" : "");
        // The credential parameters are added before signing so they fall into the canonical
        // query. X-Amz-Signature is appended only after signing, since it cannot sign itself.
        if (inQuery) {
            URIBuilder query = new URIBuilder(uri).addParameter("X-Amz-Algorithm", "AWS4-HMAC-SHA256")
                    .addParameter("X-Amz-Credential", dto.getAccessKey() + "/" + scope).addParameter("X-Amz-Date", amzDate)
                    .addParameter("X-Amz-SignedHeaders", "host");
            if (StringUtils.isNotBlank(dto.getSessionToken())) {
                query.addParameter("X-Amz-Security-Token", dto.getSessionToken());
            }
            uri = query.build();
            signedHeaders = "host";
        }
        // Canonical headers use lowercase names in sorted order, each line ending in a newline.
        // The endsWith("token") test is true only in header mode with a session token.
        String canonicalHeaders = "host:" + host + "\n" + (inQuery ? "" : "x-amz-date:" + amzDate + "\n"
                + (signedHeaders.endsWith("token") ? "x-amz-security-token:" + dto.getSessionToken() + "\n" : ""));
        // The canonical query covers every pair on the URI, both the original ones and the added
        // ones. Pairs are encoded, joined as name=value and sorted as whole strings, and a missing
        // value becomes empty, so "?b=2&a" yields "a=&b=2".
        String canonicalQuery = URLEncodedUtils.parse(uri, StandardCharsets.UTF_8).stream()
                .map(pair -> awsEncode(pair.getName()) + "=" + awsEncode(StringUtils.defaultString(pair.getValue())))
                .sorted(Comparator.naturalOrder()).collect(Collectors.joining("&"));
        // The payload hash is taken over the entity bytes, or over zero bytes when there is no
        // entity. Reading the entity here means it must be repeatable to still be sent afterwards.
        byte[] payload = request.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(request.getEntity());
        // The raw path keeps already-encoded segments as given, and an empty path is signed as
        // "/".
        String canonicalRequest = String.join("\n", request.getMethod(), StringUtils.defaultIfEmpty(uri.getRawPath(), "/"), canonicalQuery,
                canonicalHeaders, signedHeaders, Hex.encodeHexString(MessageDigest.getInstance("SHA-256").digest(payload)));
        // The string to sign is the algorithm, the timestamp, the scope, and the hex SHA-256 of
        // the canonical request.
        String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                + Hex.encodeHexString(MessageDigest.getInstance("SHA-256").digest(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
        // The signing key is derived by chained HMAC-SHA256. "AWS4" plus the secret keys the date,
        // each result keys the next part (region, service, "aws4_request"), and the final key
        // signs stringToSign.
        byte[] key = ("AWS4" + dto.getSecretKey()).getBytes(StandardCharsets.UTF_8);
        for (String part : new String[]{amzDate.substring(0, 8), dto.getRegion(), dto.getServiceName(), "aws4_request"}) {
            key = hmac("HmacSHA256", key, part);
        }
        String signature = Hex.encodeHexString(hmac("HmacSHA256", key, stringToSign));
        // Query mode returns without touching any header.
        if (inQuery) {
            request.setUri(new URIBuilder(uri).addParameter("X-Amz-Signature", signature).build());
            return;
        }
        // X-Amz-Date must carry the same timestamp that went into the signature.
        request.setHeader("X-Amz-Date", amzDate);
        if (signedHeaders.endsWith("token")) {
            request.setHeader("X-Amz-Security-Token", dto.getSessionToken());
        }
        request.setHeader(HttpHeaders.AUTHORIZATION, "AWS4-HMAC-SHA256 Credential=" + dto.getAccessKey() + "/" + scope
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature);
    }

    /**
     * URLEncoder produces form encoding, turning a space into "+", leaving "*" and encoding "~".
     * The replacements convert this to percent style, so "a b*~" becomes "a%20b%2A~". A literal
     * "+" has already become %2B, so only spaces are affected.
     */
    private static String awsEncode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    /**
     * The client answers the server's digest challenge itself; a realm and nonce given on the step
     * let it send the digest with the first request.
     */
    private void digest(APIStepDigestAuthenticationEntity auth, APIStepResultDigestAuthenticationDTO dto, RequestBuilder request,
                        CredentialsProvider credentials, HttpClientContext context) {
        dto.setUsername(testData.resolve(auth.getUsername(), auth.getUsernameType(), auth.getUsernameTestDataFunction(), auth.getIsEncryptedUsername()));
        dto.setPassword(testData.resolve(auth.getPassword(), auth.getPasswordType(), auth.getPasswordTestDataFunction(), auth.getIsEncryptedPassword()));
        dto.setRealm(testData.resolve(auth.getRealm(), auth.getRealmType(), auth.getRealmTestDataFunction(), auth.getIsEncryptedRealm()));
        dto.setNonce(testData.resolve(auth.getNonce(), auth.getNonceType(), auth.getNonceTestDataFunction(), auth.getIsEncryptedNonce()));
        dto.setQualityOfProtection(testData.resolve(auth.getQualityOfProtection(), auth.getQualityOfProtectionType(), auth.getQualityOfProtectionTestDataFunction(), auth.getIsEncryptedQualityOfProtection()));
        dto.setOpaque(testData.resolve(auth.getOpaque(), auth.getOpaqueType(), auth.getOpaqueTestDataFunction(), auth.getIsEncryptedOpaque()));
        // The credentials are always registered, so even without realm and nonce the client
        // answers a 401 digest challenge.
        credentials.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(dto.getUsername(), dto.getPassword()));
        // The scheme is primed for a preemptive digest only when both realm and nonce are
        // non-blank.
        if (StringUtils.isNoneBlank(dto.getRealm(), dto.getNonce())) {
            DigestScheme scheme = new DigestScheme();
            scheme.overrideParamter("realm", dto.getRealm());
            scheme.overrideParamter("nonce", dto.getNonce());
            if (StringUtils.isNotBlank(dto.getQualityOfProtection())) {
                scheme.overrideParamter("qop", dto.getQualityOfProtection());
            }
            if (StringUtils.isNotBlank(dto.getOpaque())) {
                scheme.overrideParamter("opaque", dto.getOpaque());
            }
            if (auth.getAlgorithm() != null) {
                // The enum name is mapped to the wire form: a constant named MD5_SESS becomes
                // "MD5-sess", and SHA_256 becomes "SHA-256".
                scheme.overrideParamter("algorithm", auth.getAlgorithm().name().replace("_SESS", "-sess").replace('_', '-'));
            }
            // The cache is keyed by the request's host, so the primed scheme is used only for that
            // host. setAuthCache replaces any cache already in the context.
            BasicAuthCache cache = new BasicAuthCache();
            HttpHost target = URIUtils.extractHost(request.getUri());
            cache.put(target, scheme);
            context.setAuthCache(cache);
        }
    }

    /**
     * Hawk header authentication over the method, resource, host and port, without a payload
     * hash.
     */
    private void hawk(APIStepHawkAuthenticationEntity auth, APIStepResultHawkAuthenticationDTO dto, RequestBuilder request) throws Exception {
        dto.setAuthId(testData.resolve(auth.getAuthId(), auth.getAuthIdType(), auth.getAuthIdTestDataFunction(), auth.getIsEncryptedAuthId()));
        dto.setAuthKey(testData.resolve(auth.getAuthKey(), auth.getAuthKeyType(), auth.getAuthKeyTestDataFunction(), auth.getIsEncryptedAuthKey()));
        dto.setUser(testData.resolve(auth.getUser(), auth.getUserType(), auth.getUserTestDataFunction(), auth.getIsEncryptedUser()));
        dto.setNonce(testData.resolve(auth.getNonce(), auth.getNonceType(), auth.getNonceTestDataFunction(), auth.getIsEncryptedNonce()));
        dto.setExt(testData.resolve(auth.getExt(), auth.getExtType(), auth.getExtTestDataFunction(), auth.getIsEncryptedExt()));
        dto.setApp(testData.resolve(auth.getApp(), auth.getAppType(), auth.getAppTestDataFunction(), auth.getIsEncryptedApp()));
        dto.setDlg(testData.resolve(auth.getDlg(), auth.getDlgType(), auth.getDlgTestDataFunction(), auth.getIsEncryptedDlg()));
        // The timestamp is taken unresolved from the step when set; otherwise it is the current
        // Unix time in seconds.
        String timestamp = StringUtils.isNotBlank(auth.getTimestamp()) ? auth.getTimestamp() : String.valueOf(System.currentTimeMillis() / 1000);
        // A blank nonce is replaced by six random alphanumeric characters, and that generated
        // value is not written back to the DTO.
        String nonce = StringUtils.isNotBlank(dto.getNonce()) ? dto.getNonce() : RandomStringUtils.randomAlphanumeric(6);
        URI uri = request.getUri();
        // With no explicit port, https maps to 443 and every other scheme to 80.
        int port = uri.getPort() != -1 ? uri.getPort() : "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        // The resource is the raw path, defaulting to "/", plus "?" and the raw query when there
        // is one.
        String resource = StringUtils.defaultIfEmpty(uri.getRawPath(), "/") + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        String ext = StringUtils.defaultString(dto.getExt());
        // The normalized string is these nine lines (the empty one is the absent payload hash)
        // plus a closing newline. The app and dlg lines are added only when app is set, matching
        // the header built below.
        String normalized = String.join("\n", "hawk.1.header", timestamp, nonce, request.getMethod().toUpperCase(), resource,
                uri.getHost().toLowerCase(), String.valueOf(port), "", ext) + "\n"
                + (StringUtils.isNotBlank(dto.getApp()) ? dto.getApp() + "\n" + StringUtils.defaultString(dto.getDlg()) + "\n" : "");
        // Any algorithm other than SHA1, including null, uses HmacSHA256.
        String algorithm = auth.getAlgorithm() == APIStepHawkAlgorithm.SHA1 ? "HmacSHA1" : "HmacSHA256";
        String mac = Base64.getEncoder().encodeToString(hmac(algorithm, dto.getAuthKey().getBytes(StandardCharsets.UTF_8), normalized));
        // id, ts, nonce and mac are always present. ext appears only when non-empty, and app and
        // dlg only when app is set, so the header names the same fields that were signed.
        StringBuilder header = new StringBuilder("Hawk id=\"" + dto.getAuthId() + "\", ts=\"" + timestamp + "\", nonce=\"" + nonce + "\"");
        if (!ext.isEmpty()) {
            header.append(", ext=\"").append(ext).append('"');
        }
        header.append(", mac=\"").append(mac).append('"');
        if (StringUtils.isNotBlank(dto.getApp())) {
            header.append(", app=\"").append(dto.getApp()).append("\", dlg=\"").append(StringUtils.defaultString(dto.getDlg())).append('"');
        }
        request.setHeader(HttpHeaders.AUTHORIZATION, header.toString());
    }

    /**
     * Creates a new Mac on each call and uses the same algorithm name for the key and the Mac. The
     * data is hashed as UTF-8.
     */
    private static byte[] hmac(String algorithm, byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }
}
