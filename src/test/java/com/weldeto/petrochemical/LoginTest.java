/*
 * Drives the login screen through its first-launch privacy notice, its agreement and privacy links
 * and its two-step SMS login. Agreeing to the notice must keep it from showing on the next launch.
 * The links start a web activity that takes its title and URL from the intent extras. Login checks
 * the phone, the code and the agreement box in that order before it asks the server. The happy
 * path reads the code the test server recorded for the phone, types it back, and expects MEMBER to
 * be saved and the main activity to start.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.ui.login.LoginActivity;
import com.weldeto.petrochemical.ui.login.YingsiDialog;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.weldeto.petrochemical.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    @Test
    public void privacyNoticeShowsOnFirstLaunchOnly() {
        LoginActivity first = launch(LoginActivity.class);
        // The dialog is found by the fragment tag it is added under, so a null here means the
        // notice was not shown.
        YingsiDialog dialog = (YingsiDialog) first.getSupportFragmentManager().findFragmentByTag("mAddMyRelativeDialog");
        assertNotNull(dialog);
        click(dialog.getDialog().findViewById(R.id.tv_agree));
        // Agreeing removes the dialog after the click returns, so the test waits until it is no
        // longer added; the second launch must then find no fragment under the same tag.
        await(() -> !dialog.isAdded());
        LoginActivity second = launch(LoginActivity.class);
        assertEquals(null, second.getSupportFragmentManager().findFragmentByTag("mAddMyRelativeDialog"));
    }

    @Test
    public void agreementAndPrivacyLinksOpenWebPages() {
        LoginActivity activity = launch(LoginActivity.class);
        click(activity.findViewById(R.id.tv_xieyi));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户协议", page.getStringExtra("title"));
        assertEquals(API.XIEYI, page.getStringExtra("url"));
        click(activity.findViewById(R.id.tv_yinsi));
        page = shadowOf(activity).getNextStartedActivity();
        // The privacy intent is launched for real, which checks that WebActivity shows the title
        // extra and loads the url extra into its WebView.
        WebActivity web = launch(WebActivity.class, page);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(API.YINGSI, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void smsCodeThenLoginOpensMain() {
        LoginActivity activity = launch(LoginActivity.class);
        TextView getCode = activity.findViewById(R.id.tv_getCode);
        click(getCode);
        // With the phone field empty, the code request is refused on the device with a toast
        // before any request is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_userName)).setText("13800000001");
        click(getCode);
        // Both parts are waited on together: the server must have recorded a code for this number,
        // and the success toast must be the latest one shown.
        await(() -> server.lastCode("13800000001") != null && "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send, the button text turns into a countdown that ends with the
        // resend suffix.
        assertTrue(getCode.getText().toString().endsWith("秒后可重新发送"));

        ((EditText) activity.findViewById(R.id.et_pwd)).setText(server.lastCode("13800000001"));
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        click(activity.findViewById(R.id.tv_login));
        await(() -> MEMBER.equals(MyApplication.getSavedUserId()));
        // The main screen is only checked as the next started intent, and only after the member id
        // has been saved.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginChecksPhoneCodeAgreementInOrderThenServer() {
        LoginActivity activity = launch(LoginActivity.class);
        EditText phone = activity.findViewById(R.id.et_userName);
        EditText code = activity.findViewById(R.id.et_pwd);
        TextView login = activity.findViewById(R.id.tv_login);
        // Each click fixes only the previous complaint, which proves the checks run in the order
        // phone, code, agreement.
        click(login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        click(login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        click(login);
        assertEquals("请先阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        click(login);
        // Here all local checks pass, so the request reaches the server; no code was ever
        // requested for this number, so the server refuses and its message arrives as a toast.
        await(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MEMBER.equals(MyApplication.getSavedUserId()));
        // After the refused login the saved id is the empty string, not null and not the member.
        assertEquals("", MyApplication.getSavedUserId());
    }
}
