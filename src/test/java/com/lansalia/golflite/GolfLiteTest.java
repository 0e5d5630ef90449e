/*
 * Robolectric tests that play GolfLite through its GameView as a player would: they dispatch
 * touches at places computed the way setSurfaceSize lays out a 400 by 500 surface, step the game
 * thread's tick() by hand until the meter or the ball is where they need it, and then check the
 * sounds played, the status line, the thread's fields and the stored best scores. Calling start()
 * again builds a fresh activity, which the later tests use to check what carries over: the sound
 * setting and the answered agreement.
 */
package com.lansalia.golflite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GolfLiteTest {
	/**
	 * The course takes the top 400 pixels and the panel the bottom 100.
	 */
	private static final int WIDTH= 400, HEIGHT= 500;
	private ActivityController<GolfLite> controller;
	private GolfLite activity;
	private GameView view;
	private GameView.GameThread game;

	@Before
	public void start() {
		controller= Robolectric.buildActivity(GolfLite.class).setup();
		activity= controller.get();
		view= activity.findViewById(R.id.gameview);
		game= view.getThread();
		// Nothing calls this for the tests, so it is called here; without it the buttons and panel
		// places stay unset and every press would fail.
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
	}

	private void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses the splash button of a course: holes 0 to 4, then the practices */
	private void choose(int course) {
		// These are the centres of the splash buttons: for example, course 6 gives k 1 of 3, so
		// the press lands at (200, 425), inside the practice row from 400 to 450.
		int row= course < GameView.HOLES ? 5 : 3, k= course < GameView.HOLES ? course : course - GameView.HOLES;
		press((k + 0.5f) * WIDTH / row, (course < GameView.HOLES ? 0.55f : 0.85f) * HEIGHT);
	}

	private void swing() {
		// This lands inside the swing button, which spans 272 to 388 across and 415 to 485 down.
		press(WIDTH * 0.8f, HEIGHT * 0.9f);
	}

	/** Drags the aim to a point of the course, swings with the given power and lets the ball come to rest */
	private void shoot(float x, float y, int power) {
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		// Course y is scaled by the course height, 0.8 of HEIGHT, not by the whole surface.
		touch(MotionEvent.ACTION_MOVE, x * WIDTH, y * HEIGHT * 0.8f);
		touch(MotionEvent.ACTION_UP, x * WIDTH, y * HEIGHT * 0.8f);
		swing();
		// The meter starts at 0 and moves one step a tick, turning back at 25, so power must be
		// between 0 and METER_STEPS or this never ends.
		while (game.mPower != power) {
			game.tick();
		}
		swing();
		// After ten ticks land() leaves MODE_FLIGHT.
		while (game.mMode == GameView.MODE_FLIGHT) {
			game.tick();
		}
	}

	/** Shoots at the cup with the power that reaches it */
	private void shootAtCup() {
		float[] course= GameView.COURSES[game.mCourse];
		double distance= Math.hypot(course[2] - game.mBallX, course[3] - game.mBallY);
		// On hole 1 the tee is 0.55 from the cup and the driver reaches 0.5, giving full power 25;
		// the ball stops 0.05 short, on the green, so the putter gives round(0.05 / 0.15 * 25) = 8
		// and leaves it 0.002 away, inside the cup.
		shoot(course[2], course[3], (int) Math.round(Math.min(1, distance / game.reach()) * GameView.METER_STEPS));
	}

	private boolean played(int sound) {
		return shadowOf(game.mSoundPool).wasResourcePlayed(sound);
	}

	private String status() {
		// updateStatus posts its text to the main looper, so the looper is run first.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.text)).getText().toString();
	}

	private String asset(String name) throws IOException {
		return new String(activity.getAssets().open(name).readAllBytes());
	}

	@Test
	public void playsHoleOneFromTeeToCup() {
		assertEquals(activity.getString(R.string.first_message), status());
		choose(0);
		shootAtCup();
		assertTrue(played(R.raw.drive) && played(R.raw.ballroll));
		shootAtCup();
		assertTrue(played(R.raw.ballhit));
		assertEquals(GameView.MODE_HOLED, game.mMode);
		assertTrue("holed under par 3", played(R.raw.ballin2));
		assertEquals("Hole 1   Par 3   Strokes 2", status());
		assertEquals(2, game.myDbHelper.getBestScore(1));
		press(1, 1);
		assertEquals(1, game.mCourse);
	}

	@Test
	public void waterOrOffTheCourseCostsAStrokeAndComesBack() {
		choose(0);
		// Power 20 drives 0.4 toward the water's centre, 0.39 away, so the ball ends in the water;
		// the lie stays on the tee, and so the driver is used again.
		shoot(0.75f, 0.55f, 20);
		assertTrue(played(R.raw.inwater));
		assertEquals(2, game.mStrokes);
		assertEquals(0.85f, game.mBallY, 0);
		// A full drive straight down would reach y 1.35, off the course.
		shoot(0.5f, 0.99f, 25);
		assertTrue(played(R.raw.ob));
		assertEquals(4, game.mStrokes);
		assertEquals(0.85f, game.mBallY, 0);
		assertFalse("still driving from the tee", played(R.raw.iron));
	}

	@Test
	public void sandCutsTheIronsReach() {
		choose(0);
		// This drive ends inside the sand at (0.3, 0.5), far enough from the cup for the iron,
		// whose reach the sand cuts to 0.175.
		shoot(0.3f, 0.5f, 20);
		assertTrue(played(R.raw.insand));
		float x= game.mBallX, y= game.mBallY;
		shoot(0.3f, 0.1f, 25);
		assertTrue(played(R.raw.iron));
		assertEquals(GameView.IRON / 2, Math.hypot(game.mBallX - x, game.mBallY - y), 1e-4);
	}

	@Test
	public void windDriftsTheDriveDownwind() {
		choose(1);
		// Wind 3 blows east with drift 0.06, so a full 0.5 drive north moves 0.03 east and its y
		// is unchanged.
		shoot(0.2f, 0.1f, 25);
		assertEquals(0.2f + 0.06f * GameView.DRIVE, game.mBallX, 1e-4);
		assertEquals(0.9f - GameView.DRIVE, game.mBallY, 1e-4);
	}

	@Test
	public void practicePuttStartsAgainWhenHoledAndStoresNothing() {
		choose(7);
		// The ball is 0.06 from the cup, and 0.06 * 400 gives 24 yards.
		assertEquals("Practice: 24 yards to the cup", status());
		shootAtCup();
		assertTrue(played(R.raw.ballin));
		// A holed practice restarts the same practice, since only holes move on.
		press(1, 1);
		assertEquals(GameView.MODE_AIM, game.mMode);
		assertEquals(GameView.COURSES[7][1], game.mBallY, 0);
		assertEquals(0, game.myDbHelper.getBestScore(8));
	}

	@Test
	public void menuFlipsAndKeepsSoundsReturnsToSplashAndExits() {
		choose(0);
		Menu menu= new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals(GameView.MODE_SPLASH, game.mMode);
		activity.onOptionsItemSelected(menu.getItem(1));
		// The new activity's thread reads the sound choice stored before.
		start();
		assertFalse(game.getSounds());
		activity.onPrepareOptionsMenu(menu);
		assertEquals(activity.getString(R.string.menu_soundsoff), menu.getItem(1).getTitle().toString());
		choose(0);
		shootAtCup();
		assertFalse(played(R.raw.drive));
		activity.onOptionsItemSelected(menu.getItem(2));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsTheGameUntilATouchThatOnlyResumes() throws InterruptedException {
		choose(0);
		swing();
		game.tick();
		controller.pause();
		// While paused the tick leaves the meter at 1.
		game.tick();
		assertEquals(1, game.mPower);
		// The first press after the pause only resumes, so the meter keeps running.
		swing();
		assertEquals(GameView.MODE_METER, game.mMode);
		game.tick();
		assertEquals(2, game.mPower);
		view.surfaceCreated(view.getHolder());
		controller.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
		// The thread is no longer NEW, so this second call does not start it again.
		view.surfaceCreated(view.getHolder());
		game.join(100);
		assertTrue("the game goes on after leaving and coming back", game.isAlive());
		assertEquals(GameView.MODE_METER, game.mMode);
		game.interrupt();
	}

	@Test
	public void bestScoreKeepsTheLowerStrokes() {
		assertEquals(0, game.myDbHelper.getBestScore(3));
		game.myDbHelper.recordScore(3, 4);
		game.myDbHelper.recordScore(3, 6);
		assertEquals(4, game.myDbHelper.getBestScore(3));
		game.myDbHelper.recordScore(3, 3);
		assertEquals(3, game.myDbHelper.getBestScore(3));
	}

	@Test
	public void bestScoresAfterHoleFiveOfferTheFullGameOnce() {
		game.myDbHelper.recordScore(2, 5);
		choose(4);
		while (game.mMode != GameView.MODE_HOLED) {
			shootAtCup();
		}
		// Pressing after hole 5 reads the best scores and shows them.
		press(1, 1);
		final List<String> lines= new ArrayList<String>();
		game.doDraw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				lines.add(text);
			}
		});
		assertEquals("Hole 1   Par 3   Best -", lines.get(0));
		assertEquals("Hole 2   Par 4   Best 5", lines.get(1));
		assertEquals("Hole 5   Par 4   Best " + game.mStrokes, lines.get(4));
		// Any press below 0.85 of the height, 425 here, asks for the store page.
		press(1, HEIGHT - 1);
		assertEquals("market://details?id=com.lansalia.golf", shadowOf(activity).getNextStartedActivity().getDataString());
		// The request is made only once.
		assertNull(shadowOf(activity).getNextStartedActivity());
		press(1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(GameView.MODE_SPLASH, game.mMode);
	}

	@Test
	public void firstStartGoesAgreementAcceptInstructionsThenSplash() throws IOException {
		AlertDialog eula= ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(asset("EULA"), shadowOf(eula).getMessage().toString());
		choose(0);
		eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog instructions= ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(asset("INSTRUCTIONS"), shadowOf(instructions).getMessage().toString());
		instructions.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(instructions.isShowing());
		assertEquals(GameView.MODE_SPLASH, game.mMode);
		start();
		// Once the agreement is accepted, a new start shows no new dialog.
		assertSame(instructions, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void refusingOrCancellingTheAgreementFinishes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// A refused agreement is shown again on the next start, where cancelling it also finishes.
		start();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
