package com.draralio.testengine.service;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.extern.log4j.Log4j2;

/**
 * Decrypts encrypted test data values: Base64 text of AES (ECB, PKCS5 padding) cipher bytes, with
 * the UTF-8 bytes of the key (16, 24 or 32 of them) as the AES key.
 */
@Log4j2
public class EncryptDecryptService {
  private final String key;

  public EncryptDecryptService(String key) {
    this.key = key;
  }

  /** Throws IllegalStateException when the key is missing or does not fit the value. */
  public String decrypt(String encryptedValue) {
    try {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
      return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedValue.trim())), StandardCharsets.UTF_8);
    } catch (Exception e) {
      log.error("Failed to decrypt test data value: {}", e.getMessage());
      throw new IllegalStateException("Unable to decrypt the encrypted test data value, check the encryption key", e);
    }
  }
}
