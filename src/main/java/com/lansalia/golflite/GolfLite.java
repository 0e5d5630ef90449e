/*
 * Hosts the golf game: it lays out the game view, wires touch input and the options menu to the
 * view's game thread, and ties the thread's database and pause state to the activity lifecycle. At
 * creation it shows the user agreement. Accepting it triggers onEulaAgreement, which shows the
 * instructions, and their OK button triggers onInstructionsOK, which puts the game on its splash
 * screen.
 */
package com.lansalia.golflite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public class GolfLite extends Activity implements UserAgreement.OnEulaAgreement, Instructions.OnInstructionsOK {
	private static final int MENU_EXIT= 1;
	private static final int MENU_SOUNDSON= 3;
	private static final int MENU_SOUNDSOFF= 5;
	private static final int MENU_SPLASHSCREEN = 19;
	public static final String PREFS_NAME = "BirdieShotGolfLite";

	private GameView mGameView;
	private GameView.GameThread mGameThread;
	/**
	 * True while no finger is down, so the next ACTION_DOWN may start a move. It is cleared on
	 * down and set again on ACTION_UP.
	 */
	private boolean mReleased= true;
	@SuppressWarnings("unused")
	private boolean mFirstRun= true;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu is rebuilt each time it opens, so only the sound item matching the thread's
		// current sound state appears.
		menu.clear();
		menu.add(0, MENU_SPLASHSCREEN, 0, R.string.menu_splashscreen);
		// When sounds are on, the item shown has id MENU_SOUNDSON, and selecting it turns sounds
		// off; MENU_SOUNDSOFF does the reverse.
		if (mGameThread.getSounds()) {
			menu.add(0, MENU_SOUNDSON, 0, R.string.menu_soundson);
		} else {
			menu.add(0, MENU_SOUNDSOFF, 0, R.string.menu_soundsoff);
		}
		menu.add(0, MENU_EXIT, 0, R.string.menu_exit);
		return true;
	}
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     * @param item item selected
     */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_EXIT:
			finish();
			return true;
		case MENU_SPLASHSCREEN:
			mGameThread.setGameMode(GameView.MODE_SPLASH);
			return true;
		case MENU_SOUNDSON:
			mGameThread.setSounds(false);
			return true;
		case MENU_SOUNDSOFF:
			mGameThread.setSounds(true);
			return true;
		}
		return false;
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Display the user agreement
		mFirstRun= UserAgreement.show(this);

        mReleased= true;
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		mGameView= findViewById(R.id.gameview);
		mGameThread= mGameView.getThread();
		mGameView.setTextView(findViewById(R.id.text));

		mGameView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Only the first down of a press starts a move; a second ACTION_DOWN before
					// ACTION_UP is ignored.
					if (mReleased) {
						mReleased= false;
						mGameThread.doMakeMove(event.getX(), event.getY());
						// After a move the thread may ask for the store page, which is opened with
						// a view intent.
						if (mGameThread.getLoadMarket() == true) {
							Intent intent= new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.lansalia.golf"));
							startActivity(intent);
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					mGameThread.moveFXY(event.getX(), event.getY(), false);
				}
				// Checked apart from the down/move chain, so every release re-arms the next press.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mReleased= true;
				}
				return true;
			}
		});
	}

	public void onDestroy() {
		super.onDestroy();
		// The database is closed before the thread is interrupted, then the process is ended.
		mGameThread.myDbHelper.close();
		mGameThread.interrupt();
		System.exit(0);
	}

	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mGameThread.myDbHelper.close();
	}

	public void onStop() {
		super.onStop();
		mGameThread.myDbHelper.close();
	}

	protected void onPause() {
		super.onPause();
		// Only pauses the thread. The database, closed in onStop, reopens when next used; the thread ends in onDestroy.
		mGameView.getThread().pause();
	}

	/** Shows the instructions once the user agreement is accepted. */
	public void onEulaAgreement() {
		Instructions.show(this);
	}

	/** Puts the game on its splash screen once the instructions are read. */
	public void onInstructionsOK() {
		mGameThread.setGameMode(GameView.MODE_SPLASH);
	}
}
