/*
 * Hosts three tab fragments in R.id.fl_content and switches among them from three text tabs.
 * showTab hides the current fragment, shows the target or adds it if it is not yet added, commits,
 * and then recolours the tabs. mCurrent tracks the shown index, so a repeat tap does nothing.
 * initView opens tab 0 after BaseActivity has bound the views.
 */
package com.weldeto.petrochemical.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.ui.home.HomeFragment;
import com.weldeto.petrochemical.ui.me.MeFragment;
import com.weldeto.petrochemical.ui.msg.MsgFragment;

/**
 * Main screen: the home, messages and me tabs. A tab's fragment is added on its first selection
 * and then only shown or hidden.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_me)
    TextView tvMe;

    /**
     * Made with the activity and kept for its life, so each tab keeps its state while hidden;
     * index order 0, 1, 2 must match the tab views in showTab.
     */
    private final Fragment[] mFragments = {HomeFragment.newInstance(), MsgFragment.newInstance(), MeFragment.newInstance()};
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int mCurrent = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        showTab(0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_home, R.id.tv_msg, R.id.tv_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                showTab(0);
                break;
            case R.id.tv_msg:
                showTab(1);
                break;
            case R.id.tv_me:
                showTab(2);
                break;
        }
    }

    private void showTab(int index) {
        // A repeat tap on the shown tab skips both the transaction and the recolouring.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        // isAdded tells the first use from later ones; e.g. the first tap on messages adds
        // fragment 1, and a later tap only shows it.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.fl_content, mFragments[index]);
        }
        transaction.commit();
        mCurrent = index;
        // Order must match mFragments: home, messages, me.
        TextView[] tabs = {tvHome, tvMsg, tvMe};
        for (int i = 0; i < tabs.length; i++) {
            // E.g. showTab(1) colours tvMsg #2EA1FB and tvHome and tvMe #666666.
            tabs[i].setTextColor(i == index ? Color.parseColor("#2EA1FB") : Color.parseColor("#666666"));
        }
    }
}
