package com.calteren.zhicaimall.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The routes of this package's jobs from the home screen, and reads of the IM service's state.
 */
final class ChatScreens {

    private ChatScreens() {
    }

    static void waitConnected() {
        AppDriver.waitUntil("IM connected", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /**
     * Messages tab, then the conversation row at position (the system notices entry is 0).
     */
    static <T extends Activity> T openConversation(Activity home, int position) {
        Ui.tab(home, 1);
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
