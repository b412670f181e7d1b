/*
 * Checks a parser built on d_2 that reads a Base64 token holding an int page count, a long entry
 * count and then the longs. Malformed tokens are expected to give null.
 */
package com.startapp.a.a.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.junit.Test;

public class BloomTokenTest {
    /** The caller's parser, as the README shows: a page count, a long count, then the longs. */
    static class Parser extends d_2 {
        @Override
        public com.startapp.a.a.a.c_2 a(DataInput input) throws IOException {
            com.startapp.a.a.a.c_2 pages = new com.startapp.a.a.a.c_2(input.readInt());
            a(input, pages, input.readLong());
            return pages;
        }
    }

    static String token(int pages, long count, int written) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(pages);
        out.writeLong(count);
        // Writes the values 1, 2, 3 and so on so each position can be recognised, and passing
        // written below count builds a short token.
        for (int i = 0; i < written; i++) {
            out.writeLong(i + 1);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    @Test
    public void parsesPagesOfLongsFromTheToken() throws IOException {
        com.startapp.a.a.a.c_2 pages = new Parser().a(token(2, 4100, 4100));
        assertEquals(2, pages.c());
        assertEquals(1, pages.a(0)[0]);
        // The test expects 4096 longs per page: entry 4096 ends page 0, entries 4097 to 4100 fill
        // page 1 at positions 0 to 3, and the rest stays 0.
        assertEquals(4096, pages.a(0)[4095]);
        assertEquals(4100, pages.a(1)[3]);
        assertEquals(0, pages.a(1)[4]);
    }

    @Test
    public void badTokensGiveNull() throws IOException {
        Parser parser = new Parser();
        assertNull(parser.a((String) null));
        assertNull(parser.a("not base64 !"));
        // This token declares 10 longs but holds only 3, so reading runs past its end.
        assertNull(parser.a(token(1, 10, 3)));
    }
}
