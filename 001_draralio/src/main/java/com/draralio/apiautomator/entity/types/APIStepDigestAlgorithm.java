package com.draralio.apiautomator.entity.types;

/**
 * Values of the digest algorithm of an API step.
 */
public enum APIStepDigestAlgorithm {
    MD5, MD5_SESS, SHA_256, SHA_256_SESS, SHA_512_256, SHA_512_256_SESS
}
