package com.lansalia.golflite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, its host here, as Android would: `mvn -B test -Dtest=Launcher`.
 * Prints the open dialog's title and the status line, and saves the game's frame in target/screen.png.
 * Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		GolfLite activity= Robolectric.buildActivity(GolfLite.class).setup().get();
		GameView view= activity.findViewById(R.id.gameview);
		// Robolectric's holder never calls back, so the view gets its surface here as the platform gives it
		SurfaceHolder holder= view.getHolder();
		// This starts the game thread.
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		// Runs the status line the game posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog= ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() : "none"));
		System.out.println("Status: " + ((TextView) activity.findViewById(R.id.text)).getText());
		// Robolectric's lockCanvas gives null, so the frame is drawn on a bitmap
		Bitmap frame= Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.getThread().doDraw(new Canvas(frame));
		try (FileOutputStream out= new FileOutputStream("target/screen.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Stops the game thread started above, so it does not keep ticking after the run.
		view.getThread().interrupt();
	}
}
