/*
 * Shows one item's detail page for an id passed in through start, and offers routing to it and a
 * scan entry. initView reads the id, asks the presenter to load it, and prepares the price list
 * and the shared map-choice dialog. The presenter's result arrives in onSuccess, which stores it
 * in mHomeDetailInfo, fills the labels and replaces the adapter's rows. The dialog's listener
 * reads that stored object together with MyApplication.baiduLoc, so a choice made before both
 * exist is ignored. The scan entry checks the camera permission, asks for it if needed, and on a
 * later denial offers a jump to the app's system settings page.
 */
package com.weldeto.petrochemical.ui.home.detial;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpActivity;
import com.weldeto.petrochemical.ui.main.QRcodeActivity;
import com.weldeto.petrochemical.utils.ImageLoader;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.weldeto.petrochemical.utils.baidu.MapUtils;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class HomeDetailActivity extends BaseMvpActivity<HomeDetailPresenter> implements HomeDtailContract.IHomeDetailView {

    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;
    @BindView(R.id.tv_kuaic)
    TextView tvKuaic;
    @BindView(R.id.tv_manc)
    TextView tvManc;
    @BindView(R.id.ll_saoma)
    LinearLayout llSaoma;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private HomeDetailAdapter mHomeDetailAdapter;
    /**
     * Holds the id from the intent, or -1 when no "id" extra was passed.
     */
    private int mId;
    /**
     * Stays null until onSuccess runs; the map-choice listener returns early while it is null.
     */
    private HomeDetailInfo mHomeDetailInfo;
    private DaohangDialog mInstance;

    /**
     * The id goes under the "id" key that initView reads back, so both sides must use the same
     * key.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, HomeDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    protected HomeDetailPresenter createPresenter() {
        return new HomeDetailPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("详情");
        // When the extra is missing, the -1 default is still sent to the presenter as the id.
        mId = getIntent().getIntExtra("id", -1);
        mPresenter.loadData(mId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with no data; onSuccess later fills it through setNewData.
        mHomeDetailAdapter = new HomeDetailAdapter(null);
        recyclerView.setAdapter(mHomeDetailAdapter);
        // One dialog instance is reused for every tap on tv_daohang; after a re-creation it is the
        // restored one, which gets the listener again.
        mInstance = (DaohangDialog) getSupportFragmentManager().findFragmentByTag("DaohangDialog");
        // A restored fragment with the "DaohangDialog" tag is reused so it receives the new
        // listener; otherwise a fresh one is created.
        if (mInstance == null) {
            mInstance = DaohangDialog.getInstance();
        }
        mInstance.setOnPassWordConfirmListener(new DaohangDialog.onPassWordConfirmListener() {
            @Override
            public void onConfirm(String type) {
                // Both the current location fix and the loaded details are required; without
                // either one, a tap does nothing and shows no message.
                if (MyApplication.baiduLoc == null || mHomeDetailInfo == null) {
                    return;
                }
                // The origin comes from the app-wide location fix and the destination from the
                // loaded details' lat, lgt and location.
                double mLatitude = MyApplication.baiduLoc.getLatitude();
                double mLongitude = MyApplication.baiduLoc.getLongitude();
                String mAddr = MyApplication.baiduLoc.getLocationDescribe();
                // The cases match the keys DaohangDialog sends; any other key falls through with
                // no action.
                switch (type) {
                    case "baidu":
                        MapUtils.openBaiDuNavi(mContext, mLatitude, mLongitude, mAddr,
                                mHomeDetailInfo.getLat(),
                                mHomeDetailInfo.getLgt(),
                                mHomeDetailInfo.getLocation());
                        break;
                    case "gaode":
                        MapUtils.openGaoDeNavi(mContext, mLatitude, mLongitude, mAddr,
                                mHomeDetailInfo.getLat(),
                                mHomeDetailInfo.getLgt(),
                                mHomeDetailInfo.getLocation());
                        break;
                    case "tengxun":
                        MapUtils.openTencentMap(mContext, mLatitude, mLongitude, mAddr,
                                mHomeDetailInfo.getLat(),
                                mHomeDetailInfo.getLgt(),
                                mHomeDetailInfo.getLocation()
                        );
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_daohang, R.id.ll_saoma})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_daohang:
                // Shown under the same tag that initView searches for, so a re-created activity
                // finds this instance again.
                mInstance.show(getSupportFragmentManager(), "DaohangDialog");
                break;
            case R.id.ll_saoma:
                saoma();
                break;
        }
    }

    @Override
    public void onSuccess(HomeDetailInfo data) {
        // Stored first so the map-choice listener can use it from this point on.
        mHomeDetailInfo = data;
        tvName.setText(data.getName());
        tvKefu.setText(data.getMobile());
        tvDizhi.setText(data.getLocation());
        ImageLoader.glideLoader(mContext, data.getPictureUrl(), ivImg);
        // The counts are joined with "" to make strings, because setText with a bare int would
        // treat the value as a string resource id.
        tvKuaic.setText(data.getFreeChargingPileStatisticalVo().getDcFreeChargingPile()+"");
        tvManc.setText(data.getFreeChargingPileStatisticalVo().getCommunicationFreeChargingPile()+"");

        // Replaces all existing rows with the loaded price periods.
        mHomeDetailAdapter.setNewData(data.getTemplateDetailsList());
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }


    /**
     * Lets onRequestPermissionsResult recognise the answer to the camera request made in saoma.
     */
    private static final int REQ_CODE_PERMISSION = 1;

    private void saoma() {
        // 缺少权限时, 申请相机权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_CODE_PERMISSION);
        } else {
            // The permission is already granted, so the scan screen opens directly.
            startCaptureActivityForResult();
        }

    }

    private void startCaptureActivityForResult() {
        // Opens QRcodeActivity with a plain start; no result is read back on this screen.
        QRcodeActivity.start(mContext);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_CODE_PERMISSION) {
            // The results array can be empty when the request is interrupted, so the length check
            // comes before reading its first entry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCaptureActivityForResult();
            } else {
                showMissingPermissionDialog();
            }
        }
    }

    private void showMissingPermissionDialog() {
        // The dialog cannot be cancelled, so the user has to pick either "取消", which does nothing,
        // or "设置", which opens the settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                // 拒绝, 不做处理
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startAppSettings();
                            }
                        }).setCancelable(false).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings screen open on this app's own details page, where
        // the permission can be turned on.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
