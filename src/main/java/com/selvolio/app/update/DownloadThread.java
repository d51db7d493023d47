/*
 * Downloads a URL to a fixed APK file in the temp folder on a background thread, and reports only
 * through the shared NotifyHandler, never by return value. The total length is published once
 * before copying begins, the running byte count after every chunk, and the local path only after
 * the copy loop ends. Any failure writes -1 as the downloaded length, which the polling thread
 * reads as the error signal.
 */
package com.selvolio.app.update;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {
	
	private String url;
	
	private URLConnection connection;
	
	private InputStream inputStream;
	
	private OutputStream outputStream;
	
	private NotifyHandler mNotifyHandler;
	
	private int fileLength;
	
	private int downloadFileLength;

	/**
	 * The context argument is not stored; only the handler and the URL are kept.
	 */
	public DownloadThread(Context context, NotifyHandler pNotifyHandler, String url){
		this.mNotifyHandler = pNotifyHandler;
		this.url = url;
	}
	
	@Override
	public void run() {
		DownFile(url);
	}
	
	private void DownFile(String url) {  
        try {  
	        URL downloadUrl = new URL(url);
	    		connection = downloadUrl.openConnection();
	    		connection.setConnectTimeout(15 * 1000);
	    		connection.setReadTimeout(15 * 1000);
	    		if (connection.getReadTimeout() == 15) {
                mNotifyHandler.setDownloadFileLength(-1);
                return;
            }
    	        	inputStream = connection.getInputStream();  
        } catch (IOException e) {  
        		mNotifyHandler.setDownloadFileLength(-1);
            return;
        }  

        // The same file name is reused on every run, so the FileOutputStream below overwrites any
        // earlier download.
        String filePath = SystemSettings.getTempPath()+"/"+"AykjApp.apk";
        File file = new File(filePath);   
        if (!file.exists()) {  
	        try {  
	        	    file.createNewFile();  
	        } catch (IOException e) {  
		    	    mNotifyHandler.setDownloadFileLength(-1);
		        return;
	        }  
        }
	    try {  
	    		outputStream = new FileOutputStream(file);
	    		// getContentLength returns -1 when the server sends no length; the handler then
	    		// shows an indeterminate bar and a byte size instead of a percentage.
	    		fileLength = connection.getContentLength();
	        int temp = 0;
	        byte[] buf = new byte[1024];  
	        mNotifyHandler.setFilelength(fileLength);
            while ((temp = inputStream.read(buf)) != -1) {  	            	
            		outputStream.write(buf, 0, temp);  
            		// Running total: after three full 1024-byte reads and one 300-byte read it is
            		// 3372.
            		downloadFileLength += temp;
            		mNotifyHandler.setDownloadFileLength(downloadFileLength);
            }
        	// Set only after the loop finishes, because the polling thread treats a non-null path
        	// as completion.
        	mNotifyHandler.setLocalFilePath(filePath);
        	outputStream.flush();
        } catch (Exception e) {  
            e.printStackTrace();
    	    mNotifyHandler.setDownloadFileLength(-1);
        } finally {
            // inputStream is non-null here because every path that fails to open it has already
            // returned.
            try {
                inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
            }
        }
    }
}
