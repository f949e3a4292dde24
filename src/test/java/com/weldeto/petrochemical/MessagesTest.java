/*
 * Tests the messages tab's paged list. openMessages logs in a member, switches to the tab and
 * binds fields to the fragment's content container, whose first child is the RecyclerView and
 * whose later children are state views for empty or retry. Paging is driven by scrolling to the
 * last position, which binds the adapter's load-more footer and asks for the next page. MEMBER's
 * 45 messages come 20 per page, newest first. Changing the stored member id between requests makes
 * the server refuse or return nothing, which drives the failure, retry and empty states.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.weldeto.petrochemical.ui.msg.MsgFragment;
import com.weldeto.petrochemical.ui.msg.MsgInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends AppTestCase {

    /**
     * These four fields are reassigned by bindList whenever the fragment's view is created again;
     * keeping the old ones after a detach would point at a discarded view.
     */
    private MsgFragment fragment;
    private ViewGroup content;
    private RecyclerView list;
    private BaseQuickAdapter<MsgInfo, ?> adapter;

    @SuppressWarnings("unchecked")
    private void openMessages(String member) {
        MyApplication.setUserId(member);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_msg));
        fragment = (MsgFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MsgFragment).findFirst().get();
        bindList();
    }

    @SuppressWarnings("unchecked")
    private void bindList() {
        content = fragment.getView().findViewById(R.id.fl_content);
        // Child 0 of the container is taken to be the list; stateShown reads the children from
        // index 1 on.
        list = (RecyclerView) content.getChildAt(0);
        adapter = (BaseQuickAdapter<MsgInfo, ?>) list.getAdapter();
    }

    /** Scrolls to the last row, which binds the load-more footer, and returns the footer's text. */
    private String scrollToEnd() {
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The footer sits one past the last data row, so its adapter position equals the data
        // size, which is 20 with one page loaded; it is null if not laid out.
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(adapter.getData().size());
        return footer == null ? null : ((TextView) footer.itemView).getText().toString();
    }

    /** Scrolls to the end until the list holds at least that many messages. */
    private void scrollUntil(int size) {
        // Each poll that finds too few rows scrolls again, because one scroll asks for only the
        // next page; going from 20 to 45 rows takes two more page requests.
        await(() -> {
            if (adapter.getData().size() >= size) {
                return true;
            }
            scrollToEnd();
            return false;
        });
    }

    /** The type tag and text of a shown message row. */
    private String row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_type)).getText() + " " + ((TextView) row.findViewById(R.id.tv_content)).getText();
    }

    /** The text of the visible state view (empty or retry) over the list, or null. */
    private String stateShown() {
        for (int i = 1; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) content.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void messagesPageThroughToTheEnd() {
        openMessages(MEMBER);
        await(() -> adapter.getData().size() == 20);
        // Newest first means the 45th message is at row 0, the 25th at row 20 (45 − 20) and the
        // 1st at row 44.
        assertTrue(row(0).startsWith("服务 系统通知（第45条）"));
        assertNull(stateShown());
        scrollUntil(40);
        assertTrue(row(20).startsWith("交易 充电完成（第25条）"));
        scrollUntil(45);
        assertTrue(row(44).startsWith("交易 充电完成（第1条）"));
        await(() -> "没有更多数据".equals(scrollToEnd()));
        assertEquals(45, adapter.getData().size());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        openMessages(MEMBER);
        await(() -> adapter.getData().size() == 20);
        // With an unknown member the next page request is refused, so the footer shows the retry
        // text and the server's message is toasted.
        MyApplication.setUserId("M2026999999");
        await(() -> "加载失败，点击重试".equals(scrollToEnd()));
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
        MyApplication.setUserId(MEMBER);
        // Clicking the footer at position 20 retries; the new rows start at the 25th message,
        // proving the same page was asked for again rather than the one after it.
        click(list.findViewHolderForAdapterPosition(20).itemView);
        await(() -> adapter.getData().size() > 20);
        assertTrue(row(20).startsWith("交易 充电完成（第25条）"));
    }

    @Test
    public void reCreatedViewLoadsAndPagesAgain() {
        openMessages(MEMBER);
        await(() -> adapter.getData().size() == 20);
        // Detaching and then attaching destroys and recreates the fragment's view, so bindList
        // must run again to pick up the new list and adapter.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        bindList();
        await(() -> adapter.getData().size() == 20);
        scrollUntil(40);
        assertTrue(row(20).startsWith("交易 充电完成（第25条）"));
    }

    @Test
    public void refusedFirstPageShowsRetryAndEmptyListShowsEmpty() {
        openMessages("M2026999999");
        await(() -> "加载失败，点击重试".equals(stateShown()));
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
        MyApplication.setUserId("M2026000003");
        // Child 1 is the retry view; after the retry, a member with no messages ends in the empty
        // state with no rows.
        click(content.getChildAt(1));
        await(() -> "暂无数据".equals(stateShown()));
        assertEquals(0, adapter.getData().size());
    }
}
