/*
 * Robolectric tests of the settings screen and of the add-relative dialog. Before each test,
 * openSettings saves MEMBER as the user id and launches a new SettingActivity, so every test
 * starts signed in. Tests tap views with click and read the results back through Robolectric
 * shadows: the latest toast, the next started activity, the latest alert dialog, or a fragment
 * found by its tag. The update test polls with await because its results come some time after the
 * tap.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldeto.petrochemical.ui.login.LoginActivity;
import com.weldeto.petrochemical.ui.me.AddMyRelativeDialog;
import com.weldeto.petrochemical.ui.setting.SettingActivity;
import com.weldeto.petrochemical.ui.setting.ZhuxiaoDialog;
import com.weldeto.petrochemical.ui.web.WebActivity;
import com.weldeto.petrochemical.utils.Constant;
import com.weldeto.petrochemical.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.security.Permission;

public class SettingsTest extends AppTestCase {

    private SettingActivity activity;

    @Before
    public void openSettings() {
        // Set before launch so the activity is created for this user; the cancel path in
        // accountCancellation then expects MEMBER to still be saved.
        MyApplication.setUserId(MEMBER);
        activity = launch(SettingActivity.class);
    }

    @Test
    public void rowsAndLogOut() {
        assertEquals("Version 1.0.4", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        click(activity.findViewById(R.id.ll_genghuanshouji));
        click(activity.findViewById(R.id.ll_xiugaimima));
        // Both rows give the same placeholder toast, so a count of 2 shows each tap made exactly
        // one, and only the latest text needs checking.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("功能研发中...", getTextOfLatestToast());

        click(activity.findViewById(R.id.ll_xieyi));
        assertPage(nextStartedActivity(), "用户协议", "http://203.0.113.10:9005/");
        click(activity.findViewById(R.id.ll_yinshi));
        assertPage(nextStartedActivity(), "隐私政策", "http://203.0.113.10:9004/");

        click(activity.findViewById(R.id.tv_loginOut));
        // Logging out stores an empty id rather than removing it, then moves on to the login
        // screen.
        assertEquals("", MyApplication.getSavedUserId());
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountCancellation() {
        click(activity.findViewById(R.id.ll_zhuxiao));
        // The second attempt below reuses this instance, so the test relies on the screen showing
        // the same fragment again.
        ZhuxiaoDialog dialog = (ZhuxiaoDialog) activity.getSupportFragmentManager().findFragmentByTag("zhuxiaoDialog");
        click(dialog.getView().findViewById(R.id.tv_cancel));
        assertFalse(dialog.isAdded());
        assertEquals(MEMBER, MyApplication.getSavedUserId());

        click(activity.findViewById(R.id.ll_zhuxiao));
        // Confirming ends by exiting the VM; this manager turns that exit into a SecurityException
        // the assertion can catch, and its empty checkPermission lets every other check through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            assertThrows(SecurityException.class, () -> click(dialog.getView().findViewById(R.id.tv_confirm)));
        } finally {
            // Reset in finally so a failed assertion cannot leave later exits blocked; the looper
            // is then idled so main-thread work queued by the confirm has run before the saved
            // state is read.
            System.setSecurityManager(null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", MyApplication.getSavedUserId());
        assertFalse(MyApplication.isFristJion());
    }

    @Test
    public void updateCheckAnswers() {
        // On a device, Download lies in the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.FILE_APK_ROOT).getParent().getParent());
        click(activity.findViewById(R.id.ll_gengxin));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的版本可更新", shadowOf(dialog).getTitle().toString());
        assertEquals("优化充电站列表；修复已知问题。", shadowOf(dialog).getMessage().toString());
        TextView update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("立即更新", update.getText().toString());
        click(update);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a content URI of the app's file provider, not a file path; the
        // part after the authority follows the storage root set at the start of the test.
        assertEquals("content://com.weldeto.petrochemical.fileprovider/download/Download/APP/app.apk", install.getDataString());

        // With the installed versionCode raised to 5, the server's version no longer counts as
        // newer, so the same check only toasts the current version.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 5;
        click(activity.findViewById(R.id.ll_gengxin));
        await(() -> "当前已是最新版本~Version 1.0.4".equals(getTextOfLatestToast()));

        // Points the update client at port 1 on this machine, where no connection is made, so the
        // third check reports a connection error.
        SPUtils.getInstance("pgyer").put("server", "http://127.0.0.1:1");
        click(activity.findViewById(R.id.ll_gengxin));
        // String.valueOf turns a still-missing toast (null) into the text null, so startsWith
        // cannot throw while polling.
        await(() -> String.valueOf(getTextOfLatestToast()).startsWith("无法连接更新服务器"));
    }

    @Test
    public void addRelativeChecksInOrder() {
        String[] given = new String[1];
        AddMyRelativeDialog dialog = AddMyRelativeDialog.getInstance();
        dialog.setOnPassWordConfirmListener((name, card, relation) -> given[0] = name + "|" + card + "|" + relation);
        dialog.show(activity.getSupportFragmentManager(), "add");
        // show() commits its fragment transaction later; idling the main looper adds the dialog so
        // getView() is not null.
        shadowOf(Looper.getMainLooper()).idle();
        View form = dialog.getView();
        View submit = form.findViewById(R.id.tv_submit);
        click(submit);
        // Fields are checked in form order, name, then card number, then relation; each empty one
        // stops the submit with its own toast and no listener call.
        assertEquals("请输入老人姓名~", getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_userName)).setText(" 赵六 ");
        click(submit);
        assertEquals("请输入老人身份证号~", getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_cardNum)).setText("110105194803150012");
        click(submit);
        assertEquals("请输入与老人关系~", getTextOfLatestToast());
        assertEquals(null, given[0]);
        ((EditText) form.findViewById(R.id.et_relation)).setText(" 父亲 ");
        click(submit);
        // The spaces around name and relation were trimmed before the listener got them.
        assertEquals("赵六|110105194803150012|父亲", given[0]);
        assertFalse(dialog.isAdded());
    }

    /**
     * The url extra is trimmed before comparing, so whitespace around the configured address does
     * not fail the match.
     */
    private static void assertPage(Intent intent, String title, String url) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url").trim());
    }
}
