/*
 * Shows a web page with a title bar: the title and URL arrive as intent extras, and the back icon
 * closes the screen. The extras are read during layout loading, then setListener shows the title
 * and loads the page.
 */
package com.zenranor.cjtask.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.base.BaseActivity;
import com.zenranor.cjtask.util.StatusBarUtil;
import com.zenranor.cjtask.widget.JSWebViewSetting;
import com.zenranor.cjtask.widget.LollipopFixedWebView;

import java.util.HashMap;

public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.webview) LollipopFixedWebView webView;
    @BindView(R.id.tv_title) TextView tv_title;

    JSWebViewSetting webViewSetting;
	String title,url;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web);
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_color);
		// Both extras are read here so that setListener can use them later.
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
		iv_back.setOnClickListener(this);
		tv_title.setText(title);
		loadData();
    }

    @Override
    protected void findViewById() {

    }

	private void loadData(){
		// A new settings helper configures the bound WebView before any URL is loaded.
		webViewSetting = new JSWebViewSetting();
		webViewSetting.setting(this, webView);
		HashMap<String, String> extraHeaders = new HashMap<String, String>();
		// The page URL itself is sent as the Referer header on the first request.
		extraHeaders.put("Referer",url);
		webView.loadUrl(url, extraHeaders);
	}

    @Override
    protected Context getActivityContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                // Finishing the activity is the only click action handled.
                finish();
            break;
        }
    }

}
