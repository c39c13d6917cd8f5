/*
 * Wraps another request body so that, as OkHttp writes it, every chunk passes through a counting
 * sink. That sink reports the bytes written so far, the total and their ratio to the listener. The
 * type and length come straight from the wrapped body.
 */
package com.dorvaren.mimimerchant.network.response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports to the listener how much of it has been written (0..1).
 */
public class UploadRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final UploadProgressListener listener;

    public UploadRequestBody(RequestBody delegate, UploadProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // If the length is unknown (-1) or 0, the fraction is reported as 1. Otherwise, for
        // example, 512 of 2048 bytes gives 0.25.
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // The listener runs on the thread OkHttp writes on, not the main thread.
                    listener.update(written, total, total > 0 ? (double) written / total : 1d);
                }
            }
        });
        delegate.writeTo(counting);
        // flush pushes what the wrapping buffer still holds through the counting sink. Without it
        // the last bytes would be neither written nor reported.
        counting.flush();
    }
}
