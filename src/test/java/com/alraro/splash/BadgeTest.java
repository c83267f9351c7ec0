/*
 * Checks that messages in state 0 count as unread, both on the last tab's badge and on the page
 * that tab opens. It seeds the default Realm before building MainActivity.
 */
package com.alraro.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alraro.qhr.core.bean.MessageBean;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BadgeTest extends AppTestBase {
    private static MainActivity start(int... states) {
        for (int s : states) {
            MessageBean m = new MessageBean();
            m.setState(s);
            Realm.getDefaultInstance().insert(m);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void unreadMessagesShowOnTheLastTabAndTheMyPage() {
        // State 1 counts as read. With the two state-0 messages the badge shows 2.
        assertEquals(0, start(1).rbWD.getUnreadMessage());
        MainActivity a = start(0, 0);
        assertEquals(2, a.rbWD.getUnreadMessage());
        // Checking the order tab shows a page whose root view is a TextView holding the count.
        a.group.check(R.id.rb_order);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未读消息 2", ((TextView) a.getSupportFragmentManager().findFragmentById(R.id.content).getView()).getText() + "");
    }
}
