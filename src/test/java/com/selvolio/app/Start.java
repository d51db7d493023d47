/*
 * Launches MainActivity as the launcher would and prints the texts of its first screen; it asserts
 * nothing.
 */
package com.selvolio.app;

import android.view.View;

import org.junit.Test;

/** The start: `mvn -q test -Dtest=Start` opens MainActivity as the launcher would and prints the first screen. */
public class Start extends AppTestBase {

	@Test
	public void start() {
		MainActivity main = launch();
		View screen = main.findViewById(android.R.id.content);
		System.out.println("MainActivity shows: " + texts(screen));
	}
}
