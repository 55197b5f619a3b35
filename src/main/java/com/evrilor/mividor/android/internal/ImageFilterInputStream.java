/*
 * Serves codec output one chunk at a time. Whenever the read position reaches the limit, fill
 * reads up to BUFFER_SIZE raw bytes from the wrapped stream, runs them through the codec, and
 * exposes codec.buffer from 0 up to codec.count. When the wrapped stream ends, the codec is called
 * once more with finish set so it can emit its trailing output. Every later fill does nothing.
 * Mark and reset are not supported.
 */
package com.evrilor.mividor.android.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bytes from an underlying {@link InputStream} and passes them through a
 * base-64 codec, either encoding or decoding them.
 */
public class ImageFilterInputStream extends FilterInputStream {
    private static final int BUFFER_SIZE = 2048;

    private static byte[] EMPTY_BYTES = new byte[0];

    private boolean eof = false;
    private byte[] buffer = new byte[BUFFER_SIZE];
    private final ByteParse.Base64Codec codec;
    private int pos, limit;


    public ImageFilterInputStream(InputStream src, int flags) {
        this(src, flags, false);
    }

    public ImageFilterInputStream(InputStream src, int flags, boolean encode) {
        super(src);

        if (encode) {
            codec = new ByteParse.Base64Encoder(flags, null);
        } else {
            codec = new ByteParse.Base64Decoder(flags, null);
        }

        // Sized once for a full BUFFER_SIZE input chunk; fill never reads more than that, so this
        // output array is reused without resizing.
        codec.buffer = new byte[codec.bufferSizeFor(BUFFER_SIZE)];

        pos = 0;
        limit = 0;
    }

    public boolean markSupported() {
        return false;
    }

    public void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    public void reset() {
        throw new UnsupportedOperationException();
    }

    public void close() throws IOException {
        in.close();
        buffer = null;
    }

    /**
     * Counts only decoded bytes waiting in the current chunk, not unread bytes of the wrapped
     * stream, so it is 0 before the first read.
     */
    public int available() {
        return limit - pos;
    }

    /**
     * Skips at most what remains of the current chunk, so with 10 bytes left a request to skip 100
     * returns 10.
     */
    public long skip(long n) throws IOException {
        if (pos >= limit) {
            fill();
        }

        if (pos >= limit) {
            return 0;
        } else {
            final long end = Math.min(n, limit - pos);
            pos += end;
            return end;
        }
    }

    public int read() throws IOException {
        if (pos >= limit) {
            fill();
        }

        if (pos >= limit) {
            return -1;
        } else {
            return codec.buffer[pos++] & 0xff;
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (pos >= limit) {
            fill();
        }

        if (pos >= limit) {
            return -1;
        } else {
            final int end = Math.min(len, limit - pos);
            System.arraycopy(codec.buffer, pos, b, off, end);
            pos += end;
            return end;
        }
    }

    private void fill() throws IOException {
        if (eof) {
            return;
        }

        final int count = in.read(buffer);

        if (count == -1) {
            eof = true;
            if (!codec.process(EMPTY_BYTES, 0, 0, true)) {
                throw new IOException("bad base-64");
            }
        } else {
            if (!codec.process(buffer, 0, count, false)) {
                throw new IOException("bad base-64");
            }
        }

        limit = codec.count;
        pos = 0;
    }
}
