/*
 * Defers an action until the user confirms a warning dialog: it captures the presenter, the tapped
 * message, its adapter and the row position, then on the right-hand button passes them to
 * dismissGroup on the presenter's view.
 */
package com.calteren.zhicaimall.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.dialog.WarnContentDialog;

class DismissGroupClickListener implements WarnContentDialog.OnSureClickListener {
    final ImMessagePresenter presenter;
    final LatestMessage latestMessage;
    final BaseQuickAdapter baseQuickAdapter;
    final int position;

    DismissGroupClickListener(ImMessagePresenter presenter, LatestMessage latestMessage, BaseQuickAdapter baseQuickAdapter, int position) {
        this.presenter = presenter;
        this.latestMessage = latestMessage;
        this.baseQuickAdapter = baseQuickAdapter;
        this.position = position;
    }

    @Override
    public void onRightClick() {
        // mView is read when the button is pressed, not when the listener is built, so the view
        // must still be attached then.
        presenter.mView.dismissGroup(latestMessage, baseQuickAdapter, position);
    }
}
