package com.brarerix.api_base.network.callback;

import com.brarerix.api_base.network.HttpFailure;

/**
 * Gets a failed call: a server code other than 200, or a local one (1001, 1002, 1005).
 */
public interface OnFailureListener {

    void onFailure(HttpFailure failure);
}
