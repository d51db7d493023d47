/*
 * Polls the shared NotifyHandler once a second and posts the matching status code, stopping after
 * it sends failure or completion. Failure is tested first, and completion is tested before
 * progress.
 */
package com.selvolio.app.update;

import android.content.Context;

//提示线程
public class NotifyThread extends Thread {

	private NotifyHandler mNotifyHandler;

	public NotifyThread(Context context, NotifyHandler pNotifyHandler){
		mNotifyHandler = pNotifyHandler;
	}
	 
	@Override
	public void run() {
		while(true){
			// Any exception, including an interrupted sleep, is printed and the loop keeps
			// polling.
			try {
				if (mNotifyHandler.getDownloadFileLength() == -1) {
					FileHelper.sendMsg(-1, mNotifyHandler);
					return;
				}
				if(mNotifyHandler.getDownloadFileLength() == 0){
					FileHelper.sendMsg(0, mNotifyHandler);
				}else if(mNotifyHandler.getLocalFilePath() != null){//文件写完才有路径（长度可能未知）
					FileHelper.sendMsg(2, mNotifyHandler);
					break;
				}else{
					FileHelper.sendMsg(1, mNotifyHandler);
				}
				Thread.sleep(1000);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
