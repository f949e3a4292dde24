/*
 * Opened through start, which puts the title and url into the intent's extras. initView reads both
 * back under the same keys, sets the title, turns on JavaScript and loads the url. The back text
 * finishes the activity.
 */
package com.weldeto.petrochemical.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

/**
 * Shows a web page with its title in the title row.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The keys "title" and "url" must match the getStringExtra calls in initView.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Links open inside this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Pages that depend on scripts need this; WebView has JavaScript off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        // Finishes the activity outright; it does not step back through the WebView's history.
        finish();
    }
}
