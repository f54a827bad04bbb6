package com.brarerix.api_base.network.callback;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Progress of a file download written by ProgressCallBack.
 */
public interface OnProgressListener {

    void onStart();

    void onProgress(long total, long current);

    void onSuccess();

    void onFailure(Call<ResponseBody> call, Throwable t);
}
