package com.calteren.zhicaimall.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import stub.backend.StubBackend;
import stub.backend.Store;

/**
 * The routes the membership tests take, and the stand-in state they set (helpers of this
 * package's tests).
 */
public final class MemberRoutes {

    private MemberRoutes() {
    }

    public static Store store() {
        return StubBackend.start().store();
    }

    /**
     * The team's market membership in the stand-in (member_info).
     */
    public static JsonObject member(String teamId) {
        return store().find("member_info", "teamId", teamId);
    }

    /**
     * Makes the team a market member of the type, ending in the given number of days (as the
     * server would after a paid order).
     */
    public static void setMember(String teamId, Integer mallType, int daysLeft) {
        edit(() -> {
            JsonObject member = member(teamId);
            member.addProperty("mallType", mallType);
            member.addProperty("mallEndTime", LocalDate.now().plusDays(daysLeft).toString());
        });
    }

    /**
     * Changes the stand-in's records while no call reads them.
     */
    public static void edit(Runnable change) {
        synchronized (store()) {
            change.run();
        }
    }

    public static <F extends Fragment> F fragment(Activity activity, Class<F> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /**
     * The membership card on the page of the screen's pager, once the member info has answered
     * (null when the screen built no card).
     */
    public static View card(Activity screen, int page) {
        ViewPager2 pager = screen.findViewById(R.id.view_pager2);
        return pager.getAdapter() == null ? null : row((RecyclerView) pager.getChildAt(0), page);
    }

    /**
     * The row of a list at the position, laid out (the host draws no frames here).
     */
    public static View row(RecyclerView list, int position) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The dialog shown last (the loading dialog aside), with a view of the id in it.
     */
    public static View inDialog(int id) {
        Dialog dialog = AppDriver.dialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(id) == null) {
            throw new AssertionError("no dialog with that view is showing");
        }
        return dialog.findViewById(id);
    }

    /**
     * Taps the visible view that shows the text.
     */
    public static void tapText(View root, String text) {
        TextView view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        view.performClick();
        AppDriver.idle();
    }

    private static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The intent of the activity the screen started last (still to be started by the host).
     */
    public static Intent started(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }
}
