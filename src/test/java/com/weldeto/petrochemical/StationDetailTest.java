/*
 * Robolectric tests of the charging-station detail screen: its station fields and price periods,
 * the map-app navigation dialog, the camera permission behind the scan row, and an unknown
 * station. open starts HomeDetailActivity with the station id in the int extra "id" and calls
 * HomeTest.settle(), as every launch here does before the screen is read. The navigation tests
 * first set a location fix with HomeTest.setFix and start MainActivity; that fix reappears as the
 * route's origin. Installed map apps are faked through the shadow package manager.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weldeto.petrochemical.ui.home.detial.DaohangDialog;
import com.weldeto.petrochemical.ui.home.detial.HomeDetailActivity;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.weldeto.petrochemical.ui.main.QRcodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class StationDetailTest extends AppTestCase {

    private static HomeDetailActivity open(int id) {
        HomeDetailActivity activity = launch(HomeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class).putExtra("id", id));
        HomeTest.settle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStationAndNavigatesWithTheInstalledMapApp() {
        HomeTest.setFix(39.9087, 116.4352);
        launch(MainActivity.class);
        HomeTest.settle();
        HomeDetailActivity activity = open(3);
        View page = activity.getWindow().getDecorView();
        assertEquals("国贸快充站", text(page, R.id.tv_name));
        assertEquals("010-65000003", text(page, R.id.tv_kefu));
        assertEquals("北京市朝阳区建国门外大街1号", text(page, R.id.tv_dizhi));
        assertEquals("6", text(page, R.id.tv_kuaic));
        assertEquals("2", text(page, R.id.tv_manc));
        RecyclerView periods = activity.findViewById(R.id.recyclerView);
        // HomeTest.column gives one field's text from every row in order, so three price periods
        // give three entries; index 1 below is the 07:00-22:00 row.
        assertEquals(Arrays.asList("00:00-07:00", "07:00-22:00", "22:00-24:00"), Arrays.asList(HomeTest.column(periods, R.id.tv_1)));
        assertEquals("电费：1.05元/度  服务费：0.8元/度", HomeTest.column(periods, R.id.tv_2)[1]);

        // Installing a bare package with this name is enough for the dialog to list the app as
        // present; the other map app stays missing.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        click(activity.findViewById(R.id.tv_daohang));
        DaohangDialog dialog = (DaohangDialog) activity.getSupportFragmentManager().findFragmentByTag("DaohangDialog");
        assertEquals("百度地图", text(dialog.getView(), R.id.tv_baidu));
        assertEquals("高德地图(未安装)", text(dialog.getView(), R.id.tv_gaode));
        click(dialog.getView().findViewById(R.id.tv_baidu));
        Intent navi = nextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        // Only the start and the two latlng parts are matched: the origin 39.9087,116.4352 is the
        // fix set above, and the destination name is the Uri.encode'd address, so a change of
        // encoding breaks the match.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("baidumap://map/direction?origin=name:"));
        assertTrue(navi.getDataString(), navi.getDataString().contains("|latlng:39.9087,116.4352&destination=name:"
                + Uri.encode("北京市朝阳区建国门外大街1号") + "|latlng:39.9088,116.4605&"));
        click(dialog.getView().findViewById(R.id.tv_gaode));
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        // The navigation intent was already taken from the queue above, so null here means the tap
        // on the missing app launched nothing.
        assertNull(nextStartedActivity());
    }

    @Test
    public void navigationDialogStillAnswersAfterTheScreenIsRecreated() {
        HomeTest.setFix(39.9087, 116.4352);
        launch(MainActivity.class);
        HomeTest.settle();
        // Built through a controller rather than open so the activity can be recreated.
        ActivityController<HomeDetailActivity> controller = Robolectric.buildActivity(HomeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class).putExtra("id", 3)).setup();
        HomeTest.settle();
        click(controller.get().findViewById(R.id.tv_daohang));
        // Recreation replaces the activity; the fragment manager restores the dialog on the new
        // one, so it is looked up again through controller.get().
        controller.recreate();
        HomeTest.settle();
        DaohangDialog dialog = (DaohangDialog) controller.get().getSupportFragmentManager().findFragmentByTag("DaohangDialog");
        click(dialog.getView().findViewById(R.id.tv_baidu));
        // No map app is installed in this test, so the restored dialog answers with a toast, which
        // shows its click handling survived recreation.
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScannerOrExplains() {
        HomeDetailActivity activity = open(1);
        click(activity.findViewById(R.id.ll_saoma));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records the system permission prompt as a started activity with this action;
        // taking it here empties the queue before the settings intent is read.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStartedActivity().getAction());

        // Results are fed in by hand, since Robolectric does not answer the request itself.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。", text(explain.getWindow().getDecorView(), android.R.id.message));
        click(explain.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is this app's own details page, addressed by its package name.
        assertEquals("package:com.weldeto.petrochemical", settings.getDataString());

        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(QRcodeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Once the permission is actually held, the tap skips the request and opens the scanner at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.ll_saoma));
        assertEquals(QRcodeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownStationToastsTheServerMessage() {
        open(99);
        // Id 99 matches no station, and the toast shows the server's message.
        assertEquals("充电站不存在", ShadowToast.getTextOfLatestToast());
    }
}
