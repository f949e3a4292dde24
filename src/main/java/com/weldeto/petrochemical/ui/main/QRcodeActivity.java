/*
 * Runs a camera scanner limited to QR codes on top of the library's CaptureActivity, and supplies
 * the layout, title and back button. The base class drives setup through initUI and
 * initCameraScan. This class extends those two steps by binding its views and tuning the decoder.
 */
package com.weldeto.petrochemical.ui.main;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.ViewfinderView;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public class QRcodeActivity extends CaptureActivity {

    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.previewView)
    PreviewView previewView;
    @BindView(R.id.ivFlashlight)
    ImageView ivFlashlight;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;

    public static void start(Context context) {
        Intent intent = new Intent(context, QRcodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initUI() {
        super.initUI();
        // Views are bound here because this activity does not extend BaseMvpActivity; the bound
        // fields stay null until this call.
        ButterKnife.bind(this);
        tvTitle.setText("扫码");


    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();

        // Decoding looks only for QR codes inside a centred scan area at a 0.8 ratio with no
        // offset, not across the whole frame.
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        // Vibrates on a successful scan and lets the scanner zoom in automatically.
        getCameraScan().setVibrate(true)
                .setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Passes the result straight to the library, so its default handling applies.
        return super.onScanResultCallback(result);
    }


    @OnClick({R.id.tv_back})
    public void onClick() {
        finish();
    }
}
