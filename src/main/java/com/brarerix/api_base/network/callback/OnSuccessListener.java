package com.brarerix.api_base.network.callback;

import com.brarerix.api_base.network.request.Request;

/**
 * Gets the parsed envelope of a call that the server answered with code 200.
 */
public interface OnSuccessListener<T> {

    void onSuccess(Request request, T response);
}
