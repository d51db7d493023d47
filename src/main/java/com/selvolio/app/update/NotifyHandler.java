/*
 * Drives one status-bar notification for the update download from state that DownloadThread writes
 * and NotifyThread polls. The three volatile fields carry that state across threads. NotifyThread
 * posts a message code each second, and handleMessage, running on the handler's looper, redraws
 * the custom RemoteViews layout under a fixed ID. Code 0 means not started, 1 progress, 2
 * finished, which launches the package installer, and -1 failure; the last two also re-enable the
 * optional view.
 */
package com.selvolio.app.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.selvolio.app.R;

import java.io.File;
import java.math.BigDecimal;

public class NotifyHandler extends Handler{
	
	/**
	 * A fixed ID makes every update replace the same notification and lets cancel remove it.
	 */
	private final int NotificationID = 100;
	
	/**
	 * Total bytes reported by the connection; zero or negative when unknown.
	 */
	private volatile int filelength;
	
	/**
	 * Bytes written so far, or -1 once the download has failed.
	 */
	private volatile int downloadFileLength;
	
	private volatile String localFilePath;
	
	private View view;
	
	NotificationManager manager;
	
	private Context mContext;
	
	Notification notification;
	
	public NotifyHandler(Context pContext){
		
		mContext = pContext;
		
		notification = new Notification(R.drawable.logo,
				mContext.getString(R.string.download_file), System.currentTimeMillis());
		
		manager = (NotificationManager) mContext
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				
		// The no-clear flag keeps the user from dismissing it while the download runs; the failure
		// branch swaps it for auto-cancel.
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.contentView = new RemoteViews(mContext.getApplicationContext().getPackageName(),R.layout.notifyprogresslayout);        
        // An empty Intent, so tapping the notification targets no specific screen.
        notification.contentIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public String getLocalFilePath() {
		return localFilePath;
	}

	public void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}

	public View getView() {
		return view;
	}
	
	public void setView(View view) {
		this.view = view;
	}

	public int getDownloadFileLength() {
		return downloadFileLength;
	}

	public void setDownloadFileLength(int downloadFileLength) {
		this.downloadFileLength = downloadFileLength;
	}

	public int getFilelength() {
		return filelength;
	}

	public void setFilelength(int filelength) {
		this.filelength = filelength;
	}

	public void handleMessage(Message msg) {
		// Messages that arrive after the looper thread is interrupted are ignored.
		if(!Thread.currentThread().isInterrupted()){
		String progressText;
		switch (msg.what) {
			case 0:{
				notification.contentView.setProgressBar(R.id.pb, filelength, downloadFileLength, false);
				notification.contentView.setTextViewText(R.id.progresscounttv, "0%");
				notification.contentView.setTextViewText(R.id.appname, mContext.getString(R.string.app_name));
				manager.notify(NotificationID, notification);
				break;
			}
			case 1:{
				// The bar is indeterminate when the total length is unknown.
				notification.contentView.setProgressBar(R.id.pb, filelength, downloadFileLength, filelength <= 0);
					// The product is widened to long so large files cannot overflow int:
					// 30,000,000 bytes times 100 exceeds the int range. For example, 512,000 of
					// 1,024,000 bytes gives "50%".
					progressText = filelength <= 0 ? getSize(downloadFileLength) : downloadFileLength * 100L / filelength + "%";
				notification.contentView.setTextViewText(R.id.progresscounttv,progressText);
				notification.contentView.setTextViewText(R.id.appname, mContext.getString(R.string.app_name)+"(" + getSize(filelength) + ")" );
				manager.notify(NotificationID, notification);
				break;
			}
			case 2:{
				notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE); 
				notification.contentView.setTextViewText(R.id.progresscounttv, mContext.getString(R.string.file_download_success));
				manager.notify(NotificationID, notification);
				// The success text is shown once and then removed straight away, before the
				// installer starts.
				manager.cancel(NotificationID);
				Intent intent = new Intent(Intent.ACTION_VIEW); 
                // Relies on localFilePath being set, which NotifyThread checks before it sends
                // code 2.
                intent.setDataAndType(Uri.fromFile(new File(localFilePath)), "application/vnd.android.package-archive");
                mContext.startActivity(intent);
				if(view != null){
					view.setEnabled(true);
				}
				break;
			}
			case -1:{
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE); 
					notification.contentView.setTextViewText(R.id.progresscounttv, mContext.getString(R.string.file_download_failed));
					manager.notify(NotificationID, notification);
				
					if(view != null){
						view.setEnabled(true);
					}
					break;
			}
		}
		}
		super.handleMessage(msg);
	}
	
	/**
	 * Formats a byte count in 1024-based units, rounded half-up to two decimals. Because the
	 * double drops trailing zeros, 1,572,864 gives "1.5M" and 2,048 gives "2.0K". Below 1024 the
	 * raw count is used, so -1 gives "-1B".
	 */
	private String getSize(long filelength) {
		String count = "";
		if(filelength >= 1048576){
			double f = ((double)filelength) / 1048576d;
			BigDecimal b = new BigDecimal(f);
			double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			count = f1 + "M";
		}else if(filelength < 1048576 && filelength >= 1024){
			double f = ((double)filelength) / 1024d;
			BigDecimal b = new BigDecimal(f);
			double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			count = f1 + "K";
		}else if(filelength < 1024){
			count = filelength + "B";
		}
		return count;
	}
}
