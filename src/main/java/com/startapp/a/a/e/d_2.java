package com.startapp.a.a.e;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Parses a {@link com.startapp.a.a.a.c_2} out of a {@link String} token.
 */
public abstract class d_2 {

  private final c_2 a;

  public d_2() {
    a = new c_2();
  }

  /**
   * Parses a {@link com.startapp.a.a.a.c_2} from a {@link String} token.
   *
   * @param bloomToken the encoded token.
   * @return the parsed structure, or {@code null} if the token is null or cannot be decoded or parsed.
   */
  public com.startapp.a.a.a.c_2 a(String bloomToken) {
    // A null token gives null without attempting to decode it.
    if (bloomToken == null) {
      return null;
    }
    try {
      byte[] bloomBytes = a.a(bloomToken);
      if (bloomBytes == null) {
        return null;
      }
      DataInput input = a(bloomBytes);
      return a(input);
    } catch (Exception e) {
      // Every exception yields null. Only messages containing "HighPageCountException" are
      // printed, together with the token.
      if (e.getMessage() != null && e.getMessage().contains("HighPageCountException")) {
        // PLM-2573
        System.err.println("HighPageCountException (PLM-2573) " + e.getMessage() + ", bad bloom token: " + bloomToken);
      }
      return null;
    }
  }

  /**
   * Creates a new {@link com.startapp.a.a.a.c_2} from the supplied input.
   *
   * @param input input to read from.
   * @return the new {@link com.startapp.a.a.a.c_2}.
   * @throws IOException IO error
   */
  public abstract com.startapp.a.a.a.c_2 a(DataInput input) throws IOException;

  // Fills the pages with up to the given number of longs, at most 4096 per page.
  public void a(DataInput input, com.startapp.a.a.a.c_2 pages, long nonDefaultLongs) throws IOException {
    // nonDefaultLongs counts longs across all pages. With 5000 and two pages, page 0 gets 4096
    // and page 1 gets 904. Once it reaches zero, the remaining pages are left untouched.
    for (int pagesIndex = 0, pagesCount = pages.c(); pagesIndex < pagesCount; pagesIndex++) {
      long[] page = pages.a(pagesIndex);
      for (int pageIndex = 0; pageIndex < 4096; pageIndex++) {
        if (nonDefaultLongs-- <= 0) {
          break;
        }
        // Each page needs at least 4096 slots while the count lasts. readLong throws EOFException
        // if the input runs out early.
        page[pageIndex] = input.readLong();
      }
    }
  }

  public DataInput a(byte[] bloomBytes) {
    ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bloomBytes);
    return new DataInputStream(byteInputStream);
  }
}
