/*
 * Tests the screen that chooses the server address. The field starts with the test server's url,
 * and its dropdown offers the addresses saved earlier plus two built-in ones. A blank entry is
 * refused, while a saved entry is trimmed and stored under INPUTAPIADDRESS in the "API"
 * preferences. Each later launch shows the last saved address and keeps the earlier ones in the
 * dropdown.
 */
package com.weldeto.petrochemical;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.weldeto.petrochemical.net.selectserver.SelectServerActivity;
import com.weldeto.petrochemical.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Never idles past the System.exit that saving posts 2 s later. */
public class SelectServerTest extends AppTestCase {

    /**
     * The two built-in addresses, offered even when nothing has been saved yet.
     */
    private static final String DEMO = "http://203.0.113.10:8081/lzt/flat";
    private static final String RELEASE = "https://api.server.example";
    /**
     * Two loopback addresses used only as entries to save into the history.
     */
    private static final String A = "http://127.0.0.1:8091";
    private static final String B = "http://127.0.0.1:8092";

    @Test
    public void refusesEmptyAndSavesTrimmed() {
        SelectServerActivity activity = launch(SelectServerActivity.class);
        AutoCompleteTextView field = activity.findViewById(R.id.api_address);
        assertEquals(server.url(), field.getText().toString());
        assertEquals(asList(DEMO, RELEASE), listed(field));

        // A field of only spaces counts as empty and is refused with a toast.
        field.setText("  ");
        click(activity.findViewById(R.id.tv_sumit));
        assertEquals("请输入api接口地址", ShadowToast.getTextOfLatestToast());

        field.setText(" " + A + " ");
        click(activity.findViewById(R.id.tv_sumit));
        assertEquals("正在配置接口路径，请稍后。。。", ShadowToast.getTextOfLatestToast());
        // The stored value has its surrounding spaces removed.
        assertEquals(A, SPUtils.getInstance("API").getString(SelectServerActivity.INPUTAPIADDRESS));
    }

    @Test
    public void historySurvivesReopening() {
        save(launch(SelectServerActivity.class), A);
        SelectServerActivity second = launch(SelectServerActivity.class);
        AutoCompleteTextView field = second.findViewById(R.id.api_address);
        assertEquals(A, field.getText().toString());
        // The reopened field shows the last saved address, and that address now joins the
        // built-ins in the dropdown.
        assertEquals(asList(A, DEMO, RELEASE), listed(field));
        save(second, B);
        field = launch(SelectServerActivity.class).findViewById(R.id.api_address);
        assertEquals(B, field.getText().toString());
        // After B is saved, A is still offered, so each save adds to the history rather than
        // replacing it.
        assertEquals(asList(A, B, DEMO, RELEASE), listed(field));
    }

    private static void save(SelectServerActivity activity, String address) {
        ((AutoCompleteTextView) activity.findViewById(R.id.api_address)).setText(address);
        click(activity.findViewById(R.id.tv_sumit));
    }

    /** The offered addresses, sorted. */
    private static List<Object> listed(AutoCompleteTextView field) {
        ListAdapter adapter = field.getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        // sort(null) uses the items' natural String order, so the checks do not depend on the
        // order the adapter offers them in.
        items.sort(null);
        return items;
    }
}
