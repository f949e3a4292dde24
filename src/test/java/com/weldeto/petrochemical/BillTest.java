/*
 * Drives the recharge and bill-detail screens against the StubServer as member MEMBER. The
 * recharge list must hold four packages before each test goes on. A tap selects only that row,
 * paying needs a selection and then hands a request to the WeChat SDK, and a WxEvent reloads the
 * list. The detail test opens bill detail with argument 3 and toggles its item list.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeto.petrochemical.ui.bill.BillActivity;
import com.weldeto.petrochemical.ui.bill.detail.BillDetailActivity;
import com.weldeto.petrochemical.ui.video.VideoActivity;
import com.weldeto.petrochemical.wxapi.WxEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BillTest extends AppTestCase {

    /**
     * The log tag the WeChat SDK writes under; its entries show whether a request was handed over.
     */
    private static final String WECHAT_SDK = "MicroMsg.SDK.WXApiImplV10";
    private RecyclerView list;

    private View row(int position) {
        // Scrolling and then running the looper lays the row out, so it has a view holder even if
        // it started off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rows() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(i).findViewById(R.id.tv_title);
            // A title whose background is not opaque white gets '*' after it, so "100.0元*" marks
            // the selected package; trim drops the final space.
            shown.append(title.getText()).append(((ColorDrawable) title.getBackground()).getColor() == 0xFFFFFFFF ? " " : "* ");
        }
        return shown.toString().trim();
    }

    private BillActivity openRecharge() {
        MyApplication.setUserId(MEMBER);
        BillActivity bill = launch(BillActivity.class);
        list = bill.findViewById(R.id.recyclerView);
        // Waiting for all four rows keeps later row lookups from racing the server's reply.
        await(() -> list.getAdapter().getItemCount() == 4);
        return bill;
    }

    @Test
    public void rechargeNeedsAPackageThenLaunchesTheMiniProgramAndReloadsOnReturn() {
        BillActivity bill = openRecharge();
        assertEquals("50.0元 100.0元 200.0元 500.0元", rows());
        click(bill.findViewById(R.id.tv_zhifu));
        assertEquals("请选择充值套餐", ShadowToast.getTextOfLatestToast());
        // No entry under the SDK tag yet shows that paying without a selection never reached
        // WeChat.
        assertEquals(0, ShadowLog.getLogsForTag(WECHAT_SDK).size());
        click(row(1));
        click(bill.findViewById(R.id.tv_zhifu));
        // WeChat is not installed here, so the SDK refuses the request it was handed.
        assertTrue(ShadowLog.getLogsForTag(WECHAT_SDK).stream().anyMatch(log -> log.msg.startsWith("sendReq failed")));

        // A reload replaces the adapter's data list while the count stays at four, so the test
        // waits for a new list reference rather than a changed count.
        List<?> before = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        EventBus.getDefault().post(new WxEvent());
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != before);
        assertEquals("50.0元 100.0元 200.0元 500.0元", rows());
    }

    @Test
    public void tappingAPackageSelectsItAlone() {
        openRecharge();
        click(row(1));
        assertEquals("50.0元 100.0元* 200.0元 500.0元", rows());
        // Tapping row 3 after row 1 moves the mark, which shows that the earlier selection is
        // cleared.
        click(row(3));
        assertEquals("50.0元 100.0元 200.0元 500.0元*", rows());
    }

    @Test
    public void billDetailShowsTheBillAndTogglesItsItems() {
        // Robolectric records the intent that start builds instead of launching it, and
        // nextStartedActivity hands that intent to launch.
        BillDetailActivity.start(launch(VideoActivity.class), 3);
        BillDetailActivity detail = launch(BillDetailActivity.class, nextStartedActivity());
        TextView num = detail.findViewById(R.id.tv_num);
        await(() -> "B20261115000003".equals(num.getText().toString()));
        assertEquals("¥185.5", ((TextView) detail.findViewById(R.id.tv_jine)).getText().toString());
        assertEquals("护理服务", ((TextView) detail.findViewById(R.id.tv_shuomin)).getText().toString());
        list = detail.findViewById(R.id.recyclerView);
        // The item list starts INVISIBLE, and each tv_chakan click flips it between INVISIBLE and
        // VISIBLE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        click(detail.findViewById(R.id.tv_chakan));
        assertEquals(View.VISIBLE, list.getVisibility());
        await(() -> list.getAdapter().getItemCount() == 3);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            for (int id : new int[]{R.id.tv_title, R.id.tv_time, R.id.tv_money}) {
                items.append(((TextView) row(i).findViewById(id)).getText()).append(' ');
            }
        }
        assertEquals("助浴服务 2026-11-15 09:00:00 ¥60.0 康复按摩 2026-11-15 10:00:00 ¥80.0 上门体检 2026-11-15 11:00:00 ¥45.5", items.toString().trim());
        click(detail.findViewById(R.id.tv_chakan));
        assertEquals(View.INVISIBLE, list.getVisibility());
    }
}
