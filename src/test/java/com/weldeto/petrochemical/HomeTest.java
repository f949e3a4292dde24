/*
 * Drives the main station list against the StubServer under a fixed GPS fix, covering the banner,
 * the station rows and their fields, keyword search, pull-to-refresh, moving the fix and tapping a
 * row, plus the failure path when the server is down. The helpers set the device's last known
 * location, wait until OkHttp has no running calls and the main looper is idle, and read one text
 * view from every list row.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.weldeto.petrochemical.ui.home.HomeBannerInfo;
import com.weldeto.petrochemical.ui.home.detial.HomeDetailActivity;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;
import java.util.Arrays;

import stubserver.StubServer;

public class HomeTest extends AppTestCase {

    /** Sets the device's last known GPS fix, which the location stand-in reads. */
    static void setFix(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both location permissions lets the app read the stored fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    static void settle() {
        // Both conditions are needed: after OkHttp reports no running calls, a reply's callback
        // may still be queued on the looper, and a callback may start a new request.
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The texts of view id in every row of the list. */
    static String[] column(RecyclerView list, int id) {
        // Measuring and laying out at 1080 x 20000 pixels gives every row a view holder, so no
        // lookup fails because a row is off screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        String[] texts = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
        }
        return texts;
    }

    @Test
    public void stationsNearTheFixSearchRefreshNewFixAndTap() {
        setFix(39.9087, 116.4352);
        MainActivity activity = launch(MainActivity.class);
        settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("当前位置：纬度39.90870, 经度116.43520附近", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        Banner<?, ?> banner = activity.findViewById(R.id.banner);
        assertEquals(3, banner.getRealCount());
        assertEquals(server.url() + "/img/ad-1.png", ((HomeBannerInfo) banner.getAdapter().getData(0)).getImageUrl());
        // The first picture arrives from the stand-in server: ad-1.png, 640 x 240, scaled in proportion.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        await(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        Bitmap picture = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        // The check is cross-multiplied so it holds at any scale; for example, 320 x 120 gives 640
        // * 120 = 240 * 320 = 76800.
        assertEquals(640 * picture.getHeight(), 240 * picture.getWidth());
        // The first load asks twice at once, with 0, 0 and with the fix, and the later reply wins;
        // a new fix leaves one request in flight.
        click(activity.findViewById(R.id.tv_shuaxin));
        settle();
        assertEquals(Arrays.asList("建国门充电站", "朝阳门充电站", "国贸快充站", "三里屯充电站", "望京快充站"), Arrays.asList(column(list, R.id.tv_name)));
        // am picks which of the two expected slot-and-price pairs applies, based on the hour when
        // the test runs.
        boolean am = LocalTime.now().getHour() < 12;
        int[] ids = {R.id.tv_kuaic, R.id.tv_manc, R.id.tv_shij, R.id.tv_jiage, R.id.tv_dizhi, R.id.tv_juli};
        String[] first = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            first[i] = column(list, ids[i])[0];
        }
        assertEquals(Arrays.asList("2", "0", am ? "00:00-12:00" : "12:00-24:00", am ? "0.8元/度" : "1.3元/度", "北京市东城区建国门内大街18号", "0.0km"),
                Arrays.asList(first));

        EditText search = activity.findViewById(R.id.et_sreach);
        // The surrounding spaces check that the keyword is trimmed before filtering; only the two
        // names containing it remain.
        search.setText(" 快充 ");
        shadowOf(activity).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("国贸快充站", "望京快充站"), Arrays.asList(column(list, R.id.tv_name)));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // invoked directly, as a swipe would. A refresh must clear the search box, reload all five
        // stations and stop the spinner.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        settle();
        assertEquals("", search.getText().toString());
        assertEquals(5, column(list, R.id.tv_name).length);
        assertFalse(swipe.isRefreshing());

        // A new fix near the last station must reorder the list by distance, so that station comes
        // first.
        setFix(39.9967, 116.4806);
        click(activity.findViewById(R.id.tv_shuaxin));
        settle();
        assertEquals("望京快充站", column(list, R.id.tv_name)[0]);
        assertEquals("0.0km", column(list, R.id.tv_juli)[0]);

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = nextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped station's id travels as the int extra "id", and the -1 default makes a
        // missing extra fail the check.
        assertEquals(4, next.getIntExtra("id", -1));
    }

    @Test
    public void unreachableServerToastsAndStopsTheSpinner() {
        // Restarting on the saved port keeps server.url() the same for the tests that follow.
        int port = server.port();
        server.stop();
        try {
            MainActivity activity = launch(MainActivity.class);
            settle();
            // With nothing listening, the home request fails and must end in the fixed
            // network-error toast, a stopped spinner and an empty list.
            assertEquals("您好，网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            server = StubServer.start(port);
        }
    }
}
