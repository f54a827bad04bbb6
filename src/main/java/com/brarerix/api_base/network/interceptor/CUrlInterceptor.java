/*
 * Logs every outgoing call as a curl command built from the request that was sent. The command is
 * built only after chain.proceed returns, so it is written once the response has arrived, and
 * nothing is logged if the call throws. A fixed list of headers is read by exact name through
 * getHeaderValue, and the Access_Token value is masked. POST requests also get their body,
 * serialised by getRequestInfo.
 */
package com.brarerix.api_base.network.interceptor;

import android.text.TextUtils;

import com.brarerix.api_base.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Logs each request as an equivalent curl command.
 */
public class CUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The response is obtained first and returned unchanged at the end; the logging below has
        // no effect on what the caller receives.
        Response response = chain.proceed(request);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n------ Log request params start ------\n");
        stringBuilder.append("curl --location --request ").append(request.method())
                .append(" ").append("'").append(request.url().toString()).append("'\n");

        // These two header values are fixed text, not read from the request, so the logged command
        // can differ from the real request here.
        stringBuilder.append("--header 'Content-Type: ").append("application/json;charset=UTF-8").append("'").append("\n");
        stringBuilder.append("--header 'accept: ").append("application/json, text/plain, */*").append("'").append("\n");
        // A header missing from the request is logged with an empty value, because getHeaderValue
        // returns "" when it finds no match.
        stringBuilder.append("--header 'Timestamp: ").append(getHeaderValue(request, "Timestamp")).append("'").append("\n");
        stringBuilder.append("--header 'User-Agent: ").append(getHeaderValue(request, "User-Agent")).append("'").append("\n");
        stringBuilder.append("--header 'Platform: ").append(getHeaderValue(request, "Platform")).append("'").append("\n");
        stringBuilder.append("--header 'version: ").append(getHeaderValue(request, "version")).append("'").append("\n");
        stringBuilder.append("--header 'userId: ").append(getHeaderValue(request, "userId")).append("'").append("\n");
        stringBuilder.append("--header 'teamId: ").append(getHeaderValue(request, "teamId")).append("'").append("\n");
        stringBuilder.append("--header 'companyId: ").append(getHeaderValue(request, "companyId")).append("'").append("\n");
        String accessToken = getHeaderValue(request, "Access_Token");
        // Only whether a token exists is shown: a non-empty token prints as "******", a missing
        // one as an empty value.
        stringBuilder.append("--header 'Access_Token: ").append(TextUtils.isEmpty(accessToken) ? "" : "******").append("'").append("\n");
        stringBuilder.append("--header 'teamType: ").append(getHeaderValue(request, "teamType")).append("'").append("\n");
        stringBuilder.append("--header 'businessType: ").append(getHeaderValue(request, "businessType")).append("'").append("\n");
        stringBuilder.append("--header 'Loginway: ").append(getHeaderValue(request, "Loginway")).append("'").append("\n");

        // The comparison is exact, so only the method string "POST" gets a --data-raw line; other
        // methods with a body do not.
        if (TextUtils.equals(request.method(), "POST")) {
            stringBuilder.append("--data-raw '")
                    .append(getRequestInfo(request))
                    .append("'").append("\n");
        }
        stringBuilder.append("--compressed");
        stringBuilder.append("\n------ Log request params end ------\n");

        LogUtils.i("curl", stringBuilder.toString());

        return response;
    }

    /**
     * Returns the value of the first header whose name equals headerName exactly, case included,
     * or "" if none matches. For example, a header sent as "userid" does not match "userId".
     */
    private String getHeaderValue(Request request, String headerName) {
        Headers headers = request.headers();
        int headerLength = headers.size();
        String mHeaderValue = "";
        for (int i = 0; i < headerLength; i++) {
            String headerNameItem = headers.name(i);
            if (TextUtils.equals(headerNameItem, headerName)) {
                mHeaderValue = headers.value(i);
                break;
            }
        }
        return mHeaderValue;
    }


    /**
     * Copies the body into an okio Buffer and reads it as UTF-8 text. A null request, a null body
     * or an IOException while writing all give "".
     */
    private String getRequestInfo(Request request) {
        String requestInfoText = "";
        if (request == null)return requestInfoText;
        RequestBody mRequestBody = request.body();
        if (mRequestBody == null) return requestInfoText;
        try {
            final Buffer buffer = new Buffer();
            mRequestBody.writeTo(buffer);
            requestInfoText = buffer.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return requestInfoText;
    }
}
