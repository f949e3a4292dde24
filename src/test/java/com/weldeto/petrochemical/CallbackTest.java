/*
 * Exercises the app's OkGo callbacks against the StubServer and small local servers. MyCallBack
 * must pass a good reply to success, and turn a server-side failure code, an HTTP 404, a refused
 * connection or a non-success code into error text. DialogCallback shows a loading dialog, and
 * pressing back on it cancels the request so that no callback runs. The string and bitmap variants
 * close their dialog when done, with the bitmap one scaling a large image down. The file variants
 * save a download, or delete the file when the server answers 404.
 */
package com.weldeto.petrochemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.BitmapDialogCallback;
import com.weldeto.petrochemical.net.callback.DialogCallback;
import com.weldeto.petrochemical.net.callback.DialogFileDownLoadCallback;
import com.weldeto.petrochemical.net.callback.FileDownLoadCallback;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.weldeto.petrochemical.net.callback.StringDialogCallback;
import com.weldeto.petrochemical.ui.me.MemberInfo;
import com.weldeto.petrochemical.ui.video.VideoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

public class CallbackTest extends AppTestCase {

    /**
     * Sends one GET with memberNumber, waits for either callback, and returns "success:" plus the
     * nickname or "error:" plus the message.
     */
    private String memberRequest(String url, String memberNumber) {
        AtomicReference<String> result = new AtomicReference<>();
        HttpParams params = new HttpParams();
        params.put("memberNumber", memberNumber);
        HttpUtil.get(url, params).execute(new MyCallBack<BaseResult<MemberInfo>>() {
            @Override
            public void success(BaseResult<MemberInfo> data) {
                result.set("success:" + data.getData().getNickName());
            }

            @Override
            public void error(String message) {
                result.set("error:" + message);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void myCallBackMapsServerCodesAndFailuresToText() {
        String url = server.url() + "/smallprogram-member/get-by-memberNumber";
        assertTrue(memberRequest(url, MEMBER).startsWith("success:"));
        // An unknown member number gets a failed reply from the server, and MyCallBack is expected
        // to pass on the server's own message as the error.
        assertEquals("error:会员不存在", memberRequest(url, "M0"));
        assertTrue(memberRequest(server.url() + "/nowhere", MEMBER).contains("404"));
        // Port 1 on loopback refuses the connection, which MyCallBack must report with its fixed
        // network-error text rather than the exception's message.
        assertEquals("error:您好，网络异常，请稍后重试", memberRequest("http://127.0.0.1:1/x", MEMBER));

        AtomicReference<String> refused = new AtomicReference<>();
        // onSuccess is called directly with a body whose code is 500, which shows that a
        // well-formed reply with a non-success code goes to error, not success.
        new MyCallBack<BaseResult<MemberInfo>>() {
            @Override
            public void success(BaseResult<MemberInfo> data) {
                refused.set("success");
            }

            @Override
            public void error(String message) {
                refused.set("error");
            }
        }.onSuccess(Response.success(new Gson().fromJson("{\"code\":500}", BaseResult.class), null, null));
        assertEquals("error", refused.get());
    }

    @Test
    public void dialogCallbackShowsLoadingAndBackCancelsItsRequest() throws Exception {
        Activity activity = launch(VideoActivity.class);
        // The test never calls accept on this socket, so the request stays pending and the dialog
        // stays up while back is pressed; try-with-resources closes the socket afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/slow";
            AtomicReference<String> reported = new AtomicReference<>();
            HttpUtil.get(url, new HttpParams()).execute(new DialogCallback<BaseResult<MemberInfo>>(activity, url) {
                @Override
                public void success(BaseResult<MemberInfo> data) {
                    reported.set("success");
                }

                @Override
                public void error(String message) {
                    reported.set("error:" + message);
                }

                @Override
                public void onFinish() {
                    reported.set("finish");
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Back must dismiss the dialog and cancel the request. settle then waits until no call
            // is running, and a null result proves that success, error and onFinish all stayed
            // silent.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(dialog.isShowing());
            HomeTest.settle();
            assertNull(reported.get());
        }
    }

    @Test
    public void textAndBitmapCallbacksFetchWithADialog() throws Exception {
        Activity activity = launch(VideoActivity.class);
        AtomicReference<String> text = new AtomicReference<>();
        HttpUtil.get(server.url() + "/smallprogram-common/get-ad-list", new HttpParams()).execute(new StringDialogCallback(activity, "加载中") {
            @Override
            public void onSuccess(Response<String> response) {
                text.set(response.body());
            }
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Both the body and the dialog's dismissal are awaited, since either could come last.
        await(() -> text.get() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text.get().contains("imageUrl"));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 3000 x 1500 PNG is large enough that the bitmap callback must scale it down.
        ImageIO.write(new BufferedImage(3000, 1500, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler sends the exact length as the header, writes the bytes, and closes the
        // exchange.
        images.createContext("/big.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        images.start();
        try {
            AtomicReference<Bitmap> bitmap = new AtomicReference<>();
            HttpUtil.getFile("http://127.0.0.1:" + images.getAddress().getPort() + "/big.png").execute(new BitmapDialogCallback(activity, "加载中") {
                @Override
                public void onSuccess(Response<Bitmap> response) {
                    bitmap.set(response.body());
                }
            });
            await(() -> bitmap.get() != null);
            // Both sides must end at 1000 or less with the 2:1 ratio kept within 0.05, so the
            // decode scales both sides alike, for example to 1000 x 500.
            assertTrue(bitmap.get().getWidth() <= 1000 && bitmap.get().getHeight() <= 1000);
            assertEquals(2.0, (double) bitmap.get().getWidth() / bitmap.get().getHeight(), 0.05);
        } finally {
            images.stop(0);
        }
    }

    @Test
    public void fileCallbacksSaveTheBuildAndDeleteAFailedDownload() {
        Activity activity = launch(VideoActivity.class);
        String dir = activity.getCacheDir().getPath();
        AtomicReference<Response<File>> saved = new AtomicReference<>();
        // The file is written as ok.apk inside the activity's cache directory, and only its being
        // non-empty is checked.
        HttpUtil.getFile(server.url() + "/pgyer/download/app-1.0.5.apk").execute(new FileDownLoadCallback(dir, "ok.apk") {
            @Override
            public void onSuccess(Response<File> response) {
                saved.set(response);
            }
        });
        await(() -> saved.get() != null);
        assertTrue(saved.get().body().length() > 0);

        AtomicReference<Response<File>> failed = new AtomicReference<>();
        HttpUtil.getFile(server.url() + "/pgyer/download/none.apk").execute(new DialogFileDownLoadCallback(dir, "none.apk", activity, "tag") {
            @Override
            public void onSuccess(Response<File> response) {
            }

            @Override
            public void onError(Response<File> response) {
                failed.set(response);
            }
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> failed.get() != null);
        // The 404 must arrive as an exception whose message carries the HTTP code, and none.apk
        // must not be left on disk.
        assertEquals("文件下载异常,HttpCode=404", failed.get().getException().getMessage());
        assertFalse(new File(dir, "none.apk").exists());
    }
}
