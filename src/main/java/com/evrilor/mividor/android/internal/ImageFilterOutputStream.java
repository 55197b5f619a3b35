/*
 * Pushes written bytes through the codec and forwards its output to the wrapped stream.
 * Single-byte writes collect in a 1024-byte buffer that is allocated on first use. Array writes
 * first flush that buffer, so byte order is kept, and then go to the codec directly. close
 * finishes the codec, then closes or only flushes the wrapped stream depending on flag 0x10, and
 * rethrows the first exception it met.
 */
package com.evrilor.mividor.android.internal;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes written bytes through a base-64 codec, either encoding or decoding
 * them, and writes the result to an underlying {@link OutputStream}.
 */
public class ImageFilterOutputStream extends FilterOutputStream {
    private static byte[] EMPTY_BYTES = new byte[0];

    private final int flags;
    private byte[] buffer = null;
    private int count = 0;
    private final ByteParse.Base64Codec codec;

    public ImageFilterOutputStream(OutputStream os, int flags, boolean encode) {
        super(os);
        this.flags = flags;

        if (encode) {
            codec = new ByteParse.Base64Encoder(flags, null);
        } else {
            codec = new ByteParse.Base64Decoder(flags, null);
        }
    }

    public ImageFilterOutputStream(OutputStream os, int flags) {
        this(os, flags, true);
    }

    public void write(int b) throws IOException {
        if (buffer == null) {
            buffer = new byte[1024];
        }

        // A full buffer is processed before the next byte is stored, so the 1025th single-byte
        // write sends the first 1024 bytes to the codec.
        if (count >= buffer.length) {
            encode(buffer, 0, count, false);
            count = 0;
        }

        buffer[count++] = (byte) b;
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            encode(buffer, 0, count, false);
            count = 0;
        }
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (len <= 0) {
            return;
        }

        flushBuffer();

        encode(b, off, len, false);
    }

    public void close() throws IOException {
        IOException thrown = null;

        /*
         * flush and close our stream
         */
        try {
            flushBuffer();
            // An empty call with finish set lets the codec emit any output it still holds.
            encode(EMPTY_BYTES, 0, 0, true);
        } catch (IOException ie) {
            thrown = ie;
        }

        try {
            // flag bit 0x10 keeps the underlying stream open
            if ((flags & 0x10) == 0) { out.close(); } else { out.flush(); }
        } catch (IOException ie) {
            if (thrown == null) { thrown = ie; }
        }

        if (thrown != null) {
            throw thrown;
        }
    }

    private void encode(byte[] buffer, int offset, int len, boolean finish) throws IOException {
        // The codec's output array grows to bufferSizeFor(len) when it is too small and is reused
        // otherwise.
        codec.buffer = ensureCapacity(codec.buffer, codec.bufferSizeFor(len));

        if (!codec.process(buffer, offset, len, finish)) {
            throw new IOException("bad base-64");
        }

        out.write(codec.buffer, 0, codec.count);
    }

    private byte[] ensureCapacity(byte[] buffer, int len) {
        return (buffer == null || buffer.length < len) ? new byte[len] : buffer;
    }
}
