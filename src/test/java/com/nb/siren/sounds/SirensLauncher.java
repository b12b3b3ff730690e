/*
 * Launches the app with native graphics, so views really render. It draws the window's decor view
 * into an ARGB bitmap of the same size and writes that bitmap as a PNG.
 */
package com.nb.siren.sounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): opens the app on its host and writes a screenshot of its window to
 * target/siren_sounds.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SirensLauncher {

	@Test
	public void start() throws Exception {
		View window = Host.launch().get().getWindow().getDecorView();
		// The size comes from layout done by setup; a zero width or height makes createBitmap
		// throw.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory, and it throws FileNotFoundException if
		// target does not exist.
		FileOutputStream png = new FileOutputStream("target/siren_sounds.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
	}
}
