package com.brarerix.api_base.mvp;

import android.content.Context;

/**
 * What every presenter may ask of its screen: the tag its requests are filed under and a context
 * for the loading dialog.
 */
public interface BaseView {

    String getNetTag();

    Context getContext();
}
