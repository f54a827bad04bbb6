/*
 * Wraps a request body so that, as OkHttp writes it, each chunk passing through a forwarding sink
 * adds to a running count reported with the total to the upload callback; type and length come
 * straight from the wrapped body.
 */
package com.brarerix.api_base.network.request;

import com.brarerix.api_base.network.callback.ProgressRetrofitCallBack;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends the wrapped body and reports each written chunk to the callback.
 */
public class ProgressFileRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressRetrofitCallBack<?> callBack;

    public ProgressFileRequestBody(RequestBody requestBody, ProgressRetrofitCallBack<?> callBack) {
        this.requestBody = requestBody;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing; if the wrapped body reports -1 for an unknown length, every
        // report carries -1 as total.
        final long total = contentLength();
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callBack.onLoading(total, written);
            }
        });
        requestBody.writeTo(progressSink);
        // Pushes the last buffered bytes through the forwarding sink; without it they are neither
        // counted nor sent.
        progressSink.flush();
    }
}
