package com.calteren.zhicaimall.workbench;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;

import stub.backend.StubBackend;

/**
 * What these tests need of the host: log in on a given side, host a fragment that no screen
 * of the app instantiates inside the screen that would declare it, tap a list row.
 */
final class Hosts {

    private Hosts() {
    }

    /**
     * Logs in from the launcher; businessType "0" makes the account's login a purchase-side one
     * (the stand-in's user record answers it to the H5 login page).
     */
    static <T extends Activity> T login(StubBackend backend, String account, String password, String businessType) {
        String id = "seller01".equals(account) ? "10001" : "10002";
        backend.store().find("users", "userId", id).addProperty("businessType", businessType);
        return AppDriver.launchAndLogin(account, password);
    }

    static <F extends Fragment> F host(FragmentActivity activity, F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppDriver.idle();
        return fragment;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
