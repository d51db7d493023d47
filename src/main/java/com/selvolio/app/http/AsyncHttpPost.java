/*
 * Runs a JSON POST on a background AsyncTask and delivers the outcome to a RequestResultCallback
 * on the UI thread, with an optional loading dialog and alert. The constructors capture the URL
 * and body from a RequestParameter and show or hide the dialog. execute() starts an HttpPostTask
 * whose doInBackground calls the static postParm and returns either the body string or an
 * exception object. onPostExecute branches on that object's type, parses strings with Gson into
 * the given BaseRemoteBo subclass, and calls onSuccess or onFail. All instances share one lazily
 * created HTTP client.
 */
package com.selvolio.app.http;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvolio.app.common.CustomerAlterView;
import com.selvolio.app.common.LoadingDialog;
import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.http.exception.BizException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class AsyncHttpPost {

	private RequestParameter mUrlParams;
	private String mUrl;
	private HttpPostTask mAsyncTask = null;
	private   RequestResultCallback mRequestCallback;
	private   LoadingDialog mProgressDialog;
	private Class<?extends BaseRemoteBo >cls;   //传进的响应对象类
	private Context context;
	/**
	 * When false, failures still reach onFail but no message dialog is shown.
	 */
	private boolean mShowAlterView=true;//Alter提醒框


	private static final String TAG = AsyncHttpPost.class.getSimpleName();
	/**
	 * Shared by every instance and created on the first postParm call; requests lock on it, so
	 * they run one at a time.
	 */
	private static DefaultHttpClient httpClient;

	/**
	 * @param showAlterView ：设置Alter提醒框是否显示
	 */
	public AsyncHttpPost(Context context, RequestParameter requestParams,Class<?extends BaseRemoteBo > cls, boolean showDialog,boolean showAlterView, RequestResultCallback callback) {
		this.mUrlParams = requestParams;
		this.mUrl = requestParams.getUrl();
		this.mShowAlterView=showAlterView;
		this.mRequestCallback = callback;
		this.cls=cls;
		this.context=context;
		this.mProgressDialog = new LoadingDialog(context, true);
		if (showDialog) {
			mProgressDialog.show();
		} else {
			mProgressDialog.dismiss();
		}
	}

	

	/**
	 * Same as the first constructor, with the alert always enabled.
	 */
	public AsyncHttpPost(Context context, RequestParameter requestParams,Class<?extends BaseRemoteBo > cls, boolean showDialog, RequestResultCallback callback) {
		this.mUrlParams = requestParams;
		this.mUrl = requestParams.getUrl();
		this.mShowAlterView=true;
		this.mRequestCallback = callback;
		this.cls=cls;
		this.context=context;
		
		this.mProgressDialog=new LoadingDialog(context, true);
		if (showDialog) {
			mProgressDialog.show();
		} else {
			mProgressDialog.dismiss();
		}
	}

	

	private static void initHttpClient(HttpClient httpClient, int timeout) {
		HttpParams httpParams = httpClient.getParams();
		// The connect timeout is fixed at 2000 ms; only the read timeout comes from the argument,
		// which postParm sets to 20 s.
		HttpConnectionParams.setConnectionTimeout(httpParams, 2 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
	}

	/**
	 * Blocks, so it is called only from a background thread. Returns the body only for status 200.
	 * Any failure inside the try, the non-200 case included, is caught and rethrown as a
	 * BizException with the network-error message. BizException is unchecked here, since no throws
	 * clause is declared.
	 */
	public static String postParm(String url, String json) {
		String res = "";
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
			initHttpClient(httpClient, 20 * 1000);
		}
		try {
			HttpPost httpPost = new HttpPost(url);
			StringEntity sEntity = new StringEntity(json, "UTF-8");
			sEntity.setContentType("application/json");
			httpPost.setEntity(sEntity);
			synchronized (httpClient) {
				HttpResponse response = httpClient.execute(httpPost);

				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					res = EntityUtils.toString(entity);
				} else {
					// Consuming the unused entity releases the connection so the shared client can
					// be reused.
					EntityUtils.consume(response.getEntity());
					throw new BizException("服务器返回 " + response.getStatusLine().getStatusCode());
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
			throw new BizException("网络连接出错，可能是未连接到网络");
		}
		return res;
	}

	public AsyncHttpPost(Context context, RequestParameter requestParams,  Class<?extends BaseRemoteBo >  cls, RequestResultCallback callback) {

		// Defaults to showing the loading dialog and the alert.
		this(context, requestParams, cls, true, callback);
	}
	/***
	 *
	 *http post异步请求
	 *
	 * */
	public void execute() {
		// Cancels any task still running from this instance, so at most one request per instance
		// is in flight.
		cancel();
		mAsyncTask = new HttpPostTask();
		mAsyncTask.execute();
	}

	public void cancel() {
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
			mAsyncTask = null;
			mProgressDialog.dismiss();//取消后onPostExecute不再执行，加载框在此关闭
		}

	}

	private class HttpPostTask extends AsyncTask<Void, Void, Object> {
	
	
		// 4. onPostExecute方法用于在执行完后台任务后更新UI,显示结果
		@Override
		protected void onPostExecute(Object result) {

			if (mRequestCallback != null) {
				// The result type tells which path produced it: a RequestException comes from the
				// IllegalArgumentException catch, a BizException from any other exception, and a
				// String means success.
				if (result instanceof RequestException) {// 网络出错
					mRequestCallback.onFail((RequestException) result);
					mProgressDialog.dismiss();
					if(mShowAlterView){
						CustomerAlterView.showMsgDialog(context, null, "连接错误！", null);
					}

					
				} else if (result instanceof BizException) {//接口返回错误

					mRequestCallback.onFail((BizException) result);
					if(mShowAlterView){
						CustomerAlterView.showMsgDialog(context, null, "网络连接超时！", null);
					}

					mProgressDialog.dismiss();
				} else {
					// 解析json数据

					Gson gson = new Gson();
					Object responeObject;
					try {
						// The cast holds because doInBackground returns a String whenever it
						// returns no exception.
						responeObject = gson.fromJson((String) result, cls);
					} catch (JsonParseException e) {
						// The default BaseRemoteBo then goes through the same isSuccess check
						// below.
						responeObject = new BaseRemoteBo();//不是json：按响应包错误处理
					}
					if (responeObject instanceof BaseRemoteBo   ) {
						BaseRemoteBo baseRemoteBo = (BaseRemoteBo) responeObject;
						if (baseRemoteBo.isSuccess()) {
							//响应包成功

							mProgressDialog.dismiss();

							// Even when isSuccess is true, status "-1" is treated as a business
							// error, and its errMsg is both passed to onFail and shown.
							if (baseRemoteBo.getStatus().equals("-1")){
								String exceptionCode = baseRemoteBo.getErrMsg();
								mRequestCallback.onFail(new BizException(exceptionCode));
                                if(mShowAlterView){
                                    //Alter 提醒
                                    CustomerAlterView.showMsgDialog(context, null, exceptionCode, null);
                                }
							}else {
                                mProgressDialog.dismiss();

                                mRequestCallback.onSuccess(responeObject);
                            }

						} else {
							//响应包错误

							mProgressDialog.dismiss();
							// This message is the same one used for thrown exceptions, so the user
							// sees the same alert in both cases.
							mRequestCallback.onFail(new BizException("网络连接超时！"));

                            if(mShowAlterView){
                                CustomerAlterView.showMsgDialog(context, null, "网络连接超时！", null);
                            }
						}

					}
				}
			} else {
				// With no callback, the result is dropped and only the dialog is closed.
				mProgressDialog.dismiss();

			}

		}

		// 3. doInBackground方法内部执行后台任务,不可在此方法内修改UI
		@Override
		protected Object doInBackground(Void... params) {
			
			Object result;
			try {
				// The body is the string form of the JSON object; mUrlParams must be non-null and
				// have a URL set.
				result =  postParm(mUrl, mUrlParams.getParams().toString());

			} catch (IllegalArgumentException e) {
				// Exceptions are returned rather than thrown, so onPostExecute can pass them to
				// the callback on the UI thread.
				result = new RequestException(RequestException.IO_EXCEPTION, "连接错误!");
				printErr(e);
			} catch (Exception e) {
				result = new BizException("网络连接超时！");
				printErr(e);
			}
			
			
					return result;
		}

		private void printErr(Exception e) {
			e.printStackTrace();
		}

	}

}
