package com.brarerix.api_base.network.callback;

import okhttp3.ResponseBody;
import retrofit2.Callback;

/**
 * Result of a file upload, with the bytes written so far reported by ProgressFileRequestBody.
 */
public abstract class ProgressRetrofitCallBack<T> implements Callback<ResponseBody> {

    public abstract void onLoading(long total, long progress);
}
