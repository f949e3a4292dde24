/*
 * Checks the main activity's bottom tabs and the screens reached from the me tab. A tab counts as
 * shown when its fragment sits in the fl_content container and is not hidden, so switching must
 * hide the old tab rather than remove it. The me tab is checked for the member's name, a timestamp
 * and an avatar load, then for a refresh that reads the member again after the stored id changes,
 * and then for the activity or dial intent each row starts. Three simple screens are launched
 * directly to check their title and that back finishes them.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldeto.petrochemical.ui.bill.BillActivity;
import com.weldeto.petrochemical.ui.healthreport.HealthReportActivity;
import com.weldeto.petrochemical.ui.home.HomeFragment;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.weldeto.petrochemical.ui.me.MeFragment;
import com.weldeto.petrochemical.ui.msg.MsgFragment;
import com.weldeto.petrochemical.ui.order.OrderActivity;
import com.weldeto.petrochemical.ui.setting.SettingActivity;
import com.weldeto.petrochemical.ui.video.VideoActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class MainScreenTest extends AppTestCase {

    /** The fragments of the main screen that are shown (added and not hidden), by class name. */
    private static String shownTabs(MainActivity main) {
        StringBuilder shown = new StringBuilder();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments in other containers are ignored, and hidden tabs stay in the manager
            // without being counted; if two tabs were shown at once their names would be joined
            // and the equality would fail.
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                shown.append(f.getClass().getSimpleName());
            }
        }
        return shown.toString();
    }

    @Test
    public void tabsSwitchBetweenHomeMessagesAndMe() {
        MyApplication.setUserId(MEMBER);
        MainActivity main = launch(MainActivity.class);
        assertEquals(HomeFragment.class.getSimpleName(), shownTabs(main));
        click(main.findViewById(R.id.tv_msg));
        assertEquals(MsgFragment.class.getSimpleName(), shownTabs(main));
        click(main.findViewById(R.id.tv_me));
        assertEquals(MeFragment.class.getSimpleName(), shownTabs(main));
        click(main.findViewById(R.id.tv_home));
        assertEquals(HomeFragment.class.getSimpleName(), shownTabs(main));
        // Exactly three fragments in fl_content after visiting every tab means each tab's fragment
        // is created once and reused when its tab is chosen again.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_content).count());
    }

    @Test
    public void meShowsTheMemberRefreshesAndOpensItsRows() throws ReflectiveOperationException {
        MyApplication.setUserId(MEMBER);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_me));
        View me = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).findFirst().get().getView();
        TextView name = me.findViewById(R.id.tv_userName);
        await(() -> "张伟".equals(name.getText().toString()));
        assertEquals("2026-03-12 10:15:30", ((TextView) me.findViewById(R.id.tv_userId)).getText().toString());
        // A tag under Glide's view-target id shows that Glide was given the avatar view as a load
        // target.
        assertNotNull(me.findViewById(R.id.iv_userHead).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // The stored id is changed before the pull, so the new name can only appear if the refresh
        // fetches the member again.
        MyApplication.setUserId("M2026000002");
        pullDown(me.findViewById(R.id.swipe_refresh_layout));
        await(() -> "王芳".equals(name.getText().toString()));

        // rows[i] must start screens[i], so the two arrays are matched by index and must stay the
        // same length; two rows each lead to BillActivity and two to OrderActivity.
        int[] rows = {R.id.tv_setting, R.id.ll_chongzhi, R.id.ll_yue, R.id.ll_yiwanc, R.id.llchongdianzhong, R.id.ll_youhuiq};
        Class<?>[] screens = {SettingActivity.class, BillActivity.class, BillActivity.class, OrderActivity.class, OrderActivity.class, HealthReportActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(me.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStartedActivity().getComponent().getClassName());
        }
        click(me.findViewById(R.id.ll_kefu));
        Intent dial = nextStartedActivity();
        // The service row only opens the dialer with a tel: URI, using ACTION_DIAL rather than
        // placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-0000000", dial.getDataString());
    }

    /** Calls the listener that a finished pull calls (the layout's spinner animation does not run here). */
    private static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener is read from the layout's private mListener field by reflection; if no
        // listener was set, the cast value is null and onRefresh throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void ordersCouponsAndVideoShowTheirTitlesAndBackCloses() {
        // The screens list and the titles array are matched by index.
        List<Class<? extends Activity>> screens = List.of(OrderActivity.class, HealthReportActivity.class, VideoActivity.class);
        String[] titles = {"我的订单", "优惠券", "安全查看"};
        for (int i = 0; i < titles.length; i++) {
            Activity screen = launch(screens.get(i));
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            click(screen.findViewById(R.id.tv_back));
            // isFinishing turns true as soon as finish() is called, so back is checked without
            // running the activity's teardown.
            assertTrue(screen.isFinishing());
        }
    }
}
