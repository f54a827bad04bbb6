package com.calteren.zhicaimall.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The routes of this package's jobs from the home screen, and reads of the IM service's state.
 */
final class ChatScreens {

    private static final Map<Activity, ActivityController<?>> OPENED = new HashMap<>();

    private ChatScreens() {
    }

    /**
     * Seed data in the backend, an empty IM service, and the static state a new app process
     * starts with (the tests share one JVM): no screens of earlier tests on the event bus, no
     * remembered click times of the double-click guards.
     */
    static void fresh() {
        AppDriver.freshBackend();
        OPENED.clear();
    }

    static void waitConnected() {
        AppDriver.waitUntil("IM connected", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /**
     * Messages tab, then the conversation row at position (the system notices entry is 0).
     */
    static <T extends Activity> T openConversation(Activity home, int position) {
        AppDriver.tab(home, 1);
        RecyclerView list = home.findViewById(R.id.rv_conversation);
        AppDriver.waitUntil("conversation listed", () -> list.getAdapter().getItemCount() > position
                && Ui.row(list, position).findViewById(R.id.app_item_swipe_title) != null);
        Ui.tap(Ui.row(list, position));
        return AppDriver.next(home);
    }

    /**
     * The screen the app opens next from the given one, once its calls have been answered.
     */
    static <T extends Activity> T next(Activity from) {
        AppDriver.waitUntil("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.next(from);
    }

    /**
     * Opens the screen the app started from the given one, keeping hold of it so that
     * {@link #leave} can close it the way the system does (finish, then destroy).
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            ActivityController<?> controller = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            OPENED.put(controller.get(), controller);
            AppDriver.idle();
            return (T) controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void leave(Activity screen) {
        screen.finish();
        OPENED.remove(screen).pause().stop().destroy();
        AppDriver.idle();
    }

    /**
     * The fragment on a plain screen of its own, as a host would place it.
     */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppDriver.idle();
        return fragment;
    }

    /**
     * The conversation's history as the given IM user sees it, newest first.
     */
    static List<Message> history(String user, String targetId) {
        List<Message> found = new ArrayList<>();
        RongIMClient.asUser(user).getHistoryMessages(Conversation.ConversationType.GROUP, targetId, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        found.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        throw new AssertionError(errorCode);
                    }
                });
        return found;
    }
}
