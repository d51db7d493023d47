/*
 * Detail screen that shows either a news item or a medical institution page in a WebView. The
 * choice depends on what another screen left in YjkjApplication.dataMap: an "infoDetail" entry
 * wins and enables the bookmark icon, otherwise "medicalVo" is used and the icon is hidden. Either
 * request returns an InfoDetailResult whose data is a URL handed to loadUrl. Bookmarks are InfoVo
 * rows stored through LiteOrmDBUtil and toggled by the right icon. onDestroy cancels both requests
 * and clears both map entries so the next launch does not reuse them.
 */
package com.selvolio.app.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.bo.InfoDetailResult;
import com.selvolio.app.data.vo.InfoVo;
import com.selvolio.app.data.vo.MedicalinsVo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.LiteOrmDBUtil;

import java.util.List;

/**
 * 资讯详情
 *
 */
public class InfoDetailChromeActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.myProgressBar)
	ProgressBar myProgressBar;
	@InjectView(R.id.myWebView)
	WebView webview;
	private LiteOrmDBUtil dbUtil;
	private ImageView mRight;
	private InfoVo infoVo;
	/**
	 * Result of the last lookup by infoVo's id; a non-empty list means the item is already
	 * bookmarked.
	 */
	private List<InfoVo> infoVos;
	private MedicalinsVo medicalVo;
	/**
	 * Id sent by whichever request runs: the news id or the medical institution id.
	 */
	private String newsId;
	private AsyncHttpPost getInfoDetail;
	private AsyncHttpPost getMedicalDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chrome_activity);
		showBackbtn();
		setTitleRes(R.string.detail);
		// getRight comes from the base activity and must be fetched before init, which sets its
		// image, visibility and listener.
		mRight = getRight();
		init();
	}

	private void init() {
		dbUtil = new LiteOrmDBUtil(this);
		infoVo = (InfoVo) YjkjApplication.dataMap.get("infoDetail");
		if (infoVo != null) {
			newsId = infoVo.getId();
			// Queries the stored rows by id so the icon starts as pressed when the item is already
			// bookmarked.
			infoVos = LiteOrmDBUtil.getQueryByWhere(InfoVo.class, "id", new String[] { infoVo.getId() });
			if (infoVos != null && infoVos.size() > 0) {
				mRight.setImageResource(R.drawable.collect_press);
			} else {
				mRight.setImageResource(R.drawable.collect_normal);
			}
			getInfoDetail();
		} else {
			// When neither entry is present, newsId stays null and getMedicalDetail is still
			// called with it.
			medicalVo = (MedicalinsVo) YjkjApplication.dataMap.get("medicalVo");
			if (medicalVo != null) {
				newsId = medicalVo.getId();
				mRight.setVisibility(View.GONE);
			}
			getMedicalDetail();
		}
		// The listener is set in both branches, but onClick acts only when infoVo is non-null, so
		// taps in the medical case do nothing.
		mRight.setOnClickListener(this);
	}

	/** 加载资讯详情 **/
	private void getInfoDetail() {
		RequestParameter requestParams = new RequestParameter();
		requestParams.setUrl("http://api.backend.example:8020/backendInterface/getNewsDetails.do?");
		requestParams.setParam("newsId", newsId);
		getInfoDetail = new AsyncHttpPost(this, requestParams,
				InfoDetailResult.class, false, new RequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						InfoDetailResult bo = (InfoDetailResult) result;
						if (bo != null) {
							// data is used as the page URL; a null bo leaves the WebView empty.
							loadUrl(bo.getData());
						}
					}

					@Override
					public void onFail(Exception e) {
					}
				});
		getInfoDetail.execute();
	}

	/** 获取医疗机构详情 **/
	private void getMedicalDetail() {
		RequestParameter requestParams = new RequestParameter();
		requestParams.setUrl("http://api.backend.example:8020/backendInterface/getMedicalInsDetails.do?");
		requestParams.setParam("id", newsId);
		getMedicalDetail = new AsyncHttpPost(this, requestParams,
				InfoDetailResult.class, false, new RequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						InfoDetailResult bo = (InfoDetailResult) result;
						if (bo != null) {
							loadUrl(bo.getData());
						}
					}

					@Override
					public void onFail(Exception e) {
					}
				});
		getMedicalDetail.execute();
	}
	
	private void loadUrl(String urlstr) {
		// The settings are applied before every loadUrl call: file access is off, JavaScript is on
		// and no cache is used, so each open fetches the page fresh.
		webview.getSettings().setAllowFileAccess(false);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.loadUrl(urlstr);

		// Downloads are not handled in the WebView. http and https links are passed to another app
		// through ACTION_VIEW, and any other scheme is ignored.
		webview.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(url)));
				}
			}
		});
		webview.setWebViewClient(new MyWebViewClient());

		webview.setWebChromeClient(new MyWebChromeClient());
	}

	/**
	 * Loading the url itself and returning true keeps every link navigation inside this WebView
	 * instead of handing it to another app.
	 */
	private class MyWebViewClient extends WebViewClient {
		// 链接在当前WebView内打开
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		// * 支持加载网页进度条显示
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100. The bar is hidden once it reaches 100 and nothing here
			// shows it again, so later navigations show no progress.
			myProgressBar.setProgress(newProgress);
			if (newProgress == 100) {
				// 这个就是页面加载完成后执行的东西了
				myProgressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (getInfoDetail != null) {
			getInfoDetail.cancel();
		}
		
		if (getMedicalDetail != null) {
			getMedicalDetail.cancel();
		}

		// Clearing both keys matters because init picks its mode from them; a stale "infoDetail"
		// entry would otherwise override a later medical launch.
		YjkjApplication.dataMap.put("infoDetail", null);
		YjkjApplication.dataMap.put("medicalVo", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			if (infoVo != null) {
				// Queries again rather than trusting the earlier list, so the toggle follows the
				// current stored state: a stored row is deleted and the icon shown as normal, and
				// a missing row is inserted and the icon shown as pressed.
				infoVos = LiteOrmDBUtil.getQueryByWhere(InfoVo.class, "id",
						new String[] { infoVo.getId() });
				if (infoVos != null && infoVos.size() > 0) {
					mRight.setImageResource(R.drawable.collect_normal);
					// 取消收藏
					LiteOrmDBUtil.deleteWhere(InfoVo.class, "id",
							new String[] { infoVo.getId() });
				} else {
					mRight.setImageResource(R.drawable.collect_press);
					// 收藏
					LiteOrmDBUtil.insert(infoVo);
				}
			}
			break;
		default:
			break;
		}
	}
}
