package com.calteren.zhicaimall.home.fragment.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.dialog.WarnContentDialog;

/**
 * Confirm listener for a dialog. It keeps the row's message, adapter and position so the view can
 * act on that row later.
 */
class DismissGroupListener implements WarnContentDialog.OnSureClickListener {
    final MessagePresenter presenter;
    final LatestMessage latestMessage;
    final BaseQuickAdapter baseQuickAdapter;
    final int position;

    DismissGroupListener(final MessagePresenter presenter, final LatestMessage latestMessage, final BaseQuickAdapter baseQuickAdapter, final int position) {
        this.presenter = presenter;
        this.latestMessage = latestMessage;
        this.baseQuickAdapter = baseQuickAdapter;
        this.position = position;
    }

    @Override
    public void onRightClick() {
        // Runs on the right button and passes the stored row to the presenter's view.
        presenter.mView.dismissGroup(latestMessage, baseQuickAdapter, position);
    }
}
