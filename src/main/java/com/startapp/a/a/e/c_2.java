/*
 * Wraps the JDK's basic Base64 decoder and turns a malformed token into null instead of an
 * exception.
 */
package com.startapp.a.a.e;

import java.util.Base64;

/**
 * Turns a bloom token into its bytes: the token is the Base64 form of them.
 */
public class c_2 {

  /** The decoded bytes, or {@code null} if the token is not valid Base64. */
  public byte[] a(String token) {
    try {
      // Only the ends are trimmed: padding is optional, inner whitespace is invalid, and a null
      // token throws from trim.
      return Base64.getDecoder().decode(token.trim());
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
