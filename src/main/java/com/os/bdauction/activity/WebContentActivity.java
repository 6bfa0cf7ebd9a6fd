/*
 * Loads the URL from the EXTRA_URL intent extra into a WebView and keeps the title bar in step
 * with the page. A CustomWebViewClient runs a callback after each finished load that copies the
 * WebView's page title into the TitleView. getStartIntent and startWithUrl build the same intent:
 * one returns it and the other starts it.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.widget.TitleView;

public class WebContentActivity extends BaseActivity
{
	private static final String EXTRA_URL = "extra_url";

	@Bind(R.id.at_web_content_webview) WebView mWebView;
	@Bind(R.id.at_web_content_title) TitleView mTitle;

	public static Intent getStartIntent(Context context, String url)
	{
		Intent intent = new Intent(context, WebContentActivity.class);
		intent.putExtra(EXTRA_URL, url);
		return intent;
	}

	public static void startWithUrl(@NonNull Context context, @NonNull String url)
	{
		context.startActivity(new Intent(context, WebContentActivity.class).putExtra(WebContentActivity.EXTRA_URL, url));
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra(EXTRA_URL);

		setContentView(R.layout.activity_web_content);

		ButterKnife.bind(this);

		// The callback runs on every finished load, including pages reached by following links
		// inside the WebView, so the title follows the current page.
		mWebView.setWebViewClient(new CustomWebViewClient(() -> mTitle.setTitle(mWebView.getTitle())));
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.loadUrl(url);
	}

	private static class CustomWebViewClient extends WebViewClient
	{
		public Runnable onPageFinishAction;

		private CustomWebViewClient(Runnable onPageFinishAction)
		{
			this.onPageFinishAction = onPageFinishAction;
		}

		@Override public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			// A null action is skipped, so the client also works without a callback.
			if (onPageFinishAction != null)
			{
				onPageFinishAction.run();
			}
		}
	}
}
