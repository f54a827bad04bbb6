package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.UserDetailsActivity;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.AddressListFragment;
import com.calteren.zhicaimall.home.activity.address_book.my_look_fragment.LookListFragment;
import com.calteren.zhicaimall.home.activity.address_book.my_visitor_fragment.VisitListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Store;
import stub.backend.StubBackend;

/**
 * The contact lists (fragments nothing in the app places: each hosted on a plain screen as a
 * host would): my added contacts, people I viewed, and my visitors, where opening an unseen
 * visitor marks the visit seen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {

    @Before
    public void fresh() {
        ChatScreens.fresh();
    }

    @Test
    public void contactsViewedAndVisitors() {
        AppDriver.launchAndLogin("seller01", "Passw0rd1");
        assertEquals("陈经理", Ui.text(firstRow(new AddressListFragment()), R.id.tv_name));
        assertEquals("孙采购", Ui.text(firstRow(new LookListFragment()), R.id.tv_name));

        View visitor = firstRow(new VisitListFragment());
        assertEquals("赵工", Ui.text(visitor, R.id.tv_name));
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.iv_company_red).getVisibility());
        Activity host = (Activity) visitor.getContext();
        Ui.tap(visitor);
        AppDriver.waitUntil("visit seen", () -> "1".equals(Store.str(StubBackend.start().store().find("messages_views", "unionId", "41001"), "viewFlag")));
        Activity card = ChatScreens.next(host);
        assertEquals(UserDetailsActivity.class, card.getClass());
        assertEquals("宏达机电设备有限公司", Ui.text(card.findViewById(android.R.id.content), R.id.tv_company));
    }

    /**
     * The fragment on a screen of its own, once its list has loaded: its first row.
     */
    private static View firstRow(Fragment fragment) {
        RecyclerView list = ChatScreens.host(fragment).getView().findViewById(R.id.rv_message);
        AppDriver.waitUntil("list loaded", () -> list.getAdapter().getItemCount() > 0
                && Ui.row(list, 0).findViewById(R.id.swipe_content) != null);
        return Ui.swipeContent(Ui.row(list, 0));
    }
}
