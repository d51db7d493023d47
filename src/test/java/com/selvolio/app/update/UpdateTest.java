/*
 * Covers the in-app update: the offer dialog, the download with its progress notification, and the
 * install intent that follows. Some tests start through MainActivity, whose launch shows the offer
 * when the backend reports a newer version. Others wire DownloadThread, NotifyThread and
 * NotifyHandler by hand against a local HttpServer or a socket that never answers. progress()
 * reads notification 100 by inflating its content view. offer() asserts the dialog's text before
 * returning it, so each flow starts from a checked dialog.
 */
package com.selvolio.app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import backend.BackendServer;

import com.selvolio.app.AppTestBase;
import com.selvolio.app.MainActivity;
import com.selvolio.app.R;
import com.selvolio.app.common.AlertDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTestBase {

	/** Progress text of the update notification, null when none is shown. */
	private static String progress() {
		Context app = RuntimeEnvironment.getApplication();
		// The notification's RemoteViews are applied into a throwaway FrameLayout, so the progress
		// TextView can be read like any view.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
		return n == null ? null : text(n.contentView.apply(app, new FrameLayout(app)), R.id.progresscounttv);
	}

	private static Dialog offer() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// One check covers both conditions: the latest dialog is the app's AlertDialog and it is
		// still showing.
		assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
		assertEquals("发现新版本 1.1，是否更新？", text(dialog.getWindow().getDecorView(), R.id.message));
		return dialog;
	}

	/** The newer server version is offered; "update now" downloads it with a notification and opens the installer. */
	@Test
	public void updateNowDownloadsAndOpensInstaller() {
		MainActivity main = launch();
		Dialog dialog = offer();
		dialog.findViewById(R.id.yes_onclik).performClick();
		assertFalse(dialog.isShowing());
		// Running one main-looper task applies the first progress update, which reads 0% before
		// the download completes.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("0%", progress());
		// The download runs on its own thread, so the test polls until the installer intent is
		// queued.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved file matches the served apk's length, 4096 bytes, so the whole body was
		// written.
		assertEquals(new File("stubs/www/app-1.1.apk").length(), apk.length());
		assertEquals(4096, apk.length());
		// The notification is gone once the download has completed.
		assertNull(progress());
	}

	/** "remind me later" only closes the offer; an app already at the server's version gets none; versions compare part by part. */
	@Test
	public void remindLaterClosesAndSameVersionOffersNothing() {
		MainActivity main = launch();
		Dialog dialog = offer();
		dialog.findViewById(R.id.no_onclik).performClick();
		settle();
		assertFalse(dialog.isShowing());
		assertNull(progress());
		assertNull(shadowOf(main).getNextStartedActivity());

		ShadowDialog.reset();
		Context app = RuntimeEnvironment.getApplication();
		// With the installed version set to the server's 1.1, the launch after the reset must show
		// no dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
		launch();
		assertNull(ShadowDialog.getLatestDialog());

		// Comparing 1.9 with 1.10: as text 1.9 sorts higher, but part by part 9 < 10, so 1.10 is
		// offered.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		serveChanged("\"version\": \"1.1\"", "\"version\": \"1.10\"");
		launch();
		assertEquals("发现新版本 1.10，是否更新？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
	}

	/** NotifyThread and NotifyHandler as the update joins them: a download of unknown length completes; a large one shows its share. */
	@Test
	public void downloadOfUnknownOrLargeLength() throws Exception {
		byte[] apk = new byte[4096];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, 0); // no length: sent in chunks
			try (OutputStream out = ex.getResponseBody()) {
				out.write(apk, 0, 1024);
				out.flush();
				// The 1.5 s pause between the first 1024 bytes and the remaining 3072 keeps the
				// transfer half done for a while, with its total unknown.
				Thread.sleep(1500);
				out.write(apk, 1024, 3072);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		});
		server.start();
		MainActivity main = launch();
		NotifyHandler handler = new NotifyHandler(main);
		FileHelper.sendMsg(0, handler);
		new DownloadThread(main, handler, "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk").start();
		new NotifyThread(main, handler).start();
		try {
			waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		} finally {
			// The server is stopped in finally, so a timeout in waitFor does not leave the port
			// bound.
			server.stop(0);
		}
		assertEquals(4096, new File(shadowOf(main).getNextStartedActivity().getData().getPath()).length());

		// 50000000 × 100 is 5,000,000,000, beyond the int range, so reading 50% shows the share is
		// worked out without that overflow.
		handler.setFilelength(100000000);
		handler.setDownloadFileLength(50000000);
		FileHelper.sendMsg(1, handler);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("50%", progress());
	}

	/** DownloadThread: a server that stops answering fails the download instead of holding it forever. */
	@Test
	public void stalledDownloadFails() throws Exception {
		// The socket is never accepted: a connection waits in its backlog of 1 and no byte is ever
		// answered.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			NotifyHandler handler = new NotifyHandler(RuntimeEnvironment.getApplication());
			DownloadThread download = new DownloadThread(null, handler, "http://127.0.0.1:" + silent.getLocalPort() + "/app.apk");
			download.start();
			// join waits at most 30 s; a download length of -1 then marks the failure.
			download.join(30000);
			assertEquals(-1, handler.getDownloadFileLength());
		}
	}

	/** NotifyHandler: a failed download shows the failure text in the notification and opens nothing. */
	@Test
	public void failedDownloadShowsFailure() {
		MainActivity main = launch();
		Dialog dialog = offer();
		// The backend is stopped before the click, so the download request fails.
		BackendServer.stop();
		dialog.findViewById(R.id.yes_onclik).performClick();
		// The failure text replaces the percentage in the same notification.
		waitFor(() -> "下载失败".equals(progress()));
		settle();
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
