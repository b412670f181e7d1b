/*
 * Fixed array of pages, each 4096 longs or 262144 bits; 3 pages hold 12288 longs.
 */
package com.startapp.a.a.a;

/**
 * A bloom structure kept as pages of 4096 longs.
 */
public class c_2 {
  private final long[][] pages;

  public c_2(int pageCount) {
    pages = new long[pageCount][4096];
  }

  /** The number of pages. */
  public int c() {
    return pages.length;
  }

  /** Page {@code i}. */
  public long[] a(int i) {
    return pages[i];
  }
}
