/*
 * Drives the app under Robolectric as a logged-in seller. It starts the address book screen
 * directly with currentItem 0 and waits for the customers list and the title count to load from
 * the backend store. It then opens a contact card from one row and deletes that customer through
 * the row's swipe panel, checking the store. Finally it switches to home tab 2 and walks the org
 * tree one level down. Screens load asynchronously, so state is polled with AppDriver.waitUntil
 * before each assertion on loaded data.
 */
package com.calteren.zhicaimall.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.AddressBookActivity;
import com.calteren.zhicaimall.home.activity.address_book.UserDetailsActivity;
import com.calteren.zhicaimall.home.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubBackend;

/**
 * The address book (which nothing in the app starts: started as the host would) lists the
 * team's customers with their count, opens a contact's card and deletes a customer; Mine's
 * "my company" walks the org tree.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void fresh() {
        // Resets the backend seed data and the static state shared across tests, so the fixed
        // counts below (2 customers, 3 departments) do not depend on earlier tests in the same
        // JVM.
        ChatScreens.fresh();
    }

    @Test
    public void customersAndOrgTree() {
        HomeActivity home = AppDriver.launchAndLogin("seller01", "Passw0rd1");
        AddressBookActivity book = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class)
                .putExtra("currentItem", 0));
        RecyclerView customers = book.findViewById(R.id.rv_message);
        AppDriver.waitUntil("customers", () -> customers.getAdapter().getItemCount() == 2);
        // The expected title ends with a space after the full-width bracket, so the comparison
        // only passes on that exact text once the count 2 is filled in.
        AppDriver.waitUntil("count in title", () -> "客户（2） ".equals(Ui.text(book.findViewById(android.R.id.content), R.id.tv_title)));
        assertEquals("赵工", Ui.text(Ui.row(customers, 0), R.id.tv_name));
        assertEquals("宏达机电设备有限公司", Ui.text(Ui.row(customers, 0), R.id.tv_content));

        // The tap goes to the swipe row's content view, not the row itself; row 1 is also the
        // customer deleted below.
        Ui.tap(Ui.swipeContent(Ui.row(customers, 1)));
        Activity card = AppDriver.next(book);
        assertEquals(UserDetailsActivity.class, card.getClass());
        assertEquals("陈经理", Ui.text(card.findViewById(android.R.id.content), R.id.tv_name));

        // The first child of the row's right swipe panel is the delete action; the result is
        // checked in the store by polling messages_contacts until unionId 40002 is gone.
        Ui.tap(((ViewGroup) Ui.row(customers, 1).findViewById(R.id.swipe_right)).getChildAt(0));
        AppDriver.waitUntil("customer deleted", () -> StubBackend.start().store().find("messages_contacts", "unionId", "40002") == null);
        assertNull(StubBackend.start().store().find("messages_contacts", "unionId", "40002"));

        AppDriver.tab(home, 2);
        Ui.tap(home.findViewById(R.id.ll_module_6));
        Activity company = AppDriver.next(home);
        RecyclerView org = company.findViewById(R.id.recycler_view);
        // The top level has 3 rows; tapping the first department replaces them with its 2
        // children, a group row then a person row, so the adapter count shows the tree moved down.
        AppDriver.waitUntil("departments", () -> org.getAdapter().getItemCount() == 3);
        assertEquals("销售部", Ui.text(Ui.row(org, 0), R.id.tv_department_name));
        assertEquals("(1)", Ui.text(Ui.row(org, 0), R.id.tv_department_number));
        Ui.tap(Ui.row(org, 0));
        AppDriver.waitUntil("sales department", () -> org.getAdapter().getItemCount() == 2);
        assertEquals("华南销售组", Ui.text(Ui.row(org, 0), R.id.tv_department_name));
        assertEquals("张卖家", Ui.text(Ui.row(org, 1), R.id.tv_name));
    }
}
