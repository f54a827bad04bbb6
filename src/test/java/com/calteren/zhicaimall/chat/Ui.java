package com.calteren.zhicaimall.chat;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.message.ImMessageFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Taps and reads on the screens of this package: list rows, tabs, confirm dialogs.
 */
final class Ui {

    private Ui() {
    }

    /**
     * The row at the adapter position, after laying the list out on a tall screen.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /**
     * The item view inside a swipe-menu row (the view the list's adapter bound).
     */
    static View swipeContent(View row) {
        return ((ViewGroup) row.findViewById(R.id.swipe_content)).getChildAt(0);
    }

    /**
     * The text of the view with the id under root (id -1: root itself).
     */
    static String text(View root, int id) {
        return ((TextView) (id == -1 ? root : root.findViewById(id))).getText().toString();
    }

    static CommonTabLayout tabs(Activity home) {
        return home.findViewById(R.id.tab_layout);
    }

    static ImMessageFragment messagesTab(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImMessageFragment) {
                return (ImMessageFragment) fragment;
            }
        }
        throw new AssertionError("no messages tab");
    }

    /**
     * The app user's conversations as the IM service lists them.
     */
    static List<Conversation> conversations() {
        List<Conversation> found = new ArrayList<>();
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                found.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                throw new AssertionError(errorCode);
            }
        }, 0, 50);
        return found;
    }

    static void tap(View view) {
        view.performClick();
        AppDriver.idle();
    }

    /**
     * Taps the right-hand (confirm) button of the dialog on screen, a second after the last tap
     * (the dialog drops taps closer than that).
     */
    static void confirm() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_sure) != null) {
                tap(dialog.findViewById(R.id.tv_sure));
                return;
            }
        }
        throw new AssertionError("no confirm dialog on screen");
    }
}
