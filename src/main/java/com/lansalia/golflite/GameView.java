package com.lansalia.golflite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

/**
 * The game's surface: the course, the panel and the screens that the game thread draws.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/** Game modes: the splash screen, aiming, the power meter running, the ball travelling, holed, the best scores */
	static final int MODE_SPLASH= 1, MODE_AIM= 2, MODE_METER= 3, MODE_FLIGHT= 4, MODE_HOLED= 5, MODE_SCORES= 6;
	/** Hazard types, and the lie of a ball on the tee; a lie of 0 is the fairway */
	private static final int SAND= 1, WATER= 2, TREES= 3, TEE= 4;
	/** Number of holes; the courses after them are the practices */
	static final int HOLES= 5;
	/** The chip practice, whose ball starts off the tee */
	private static final int PRACTICE_CHIP= 6;
	/** Reach of the driver, the iron and the putter at full power, in course widths */
	static final float DRIVE= 0.5f, IRON= 0.35f, PUTT= 0.15f;
	/** Radius of the green and of the cup round the cup's centre */
	private static final float GREEN= 0.08f, CUP= 0.015f;
	/** Steps of the power meter from empty to full */
	static final int METER_STEPS= 25;
	/** Ticks the ball takes to travel */
	private static final int FLIGHT_TICKS= 10;
	/** Share of the surface's height above which a touch on the best scores takes the full game's offer */
	private static final float OFFER_TOP= 0.85f;
	/** Yards in a course width, for the distance left in practice */
	private static final int YARDS= 400;
	/** Milliseconds between ticks */
	private static final long TICK_MS= 40;
	/** Key of the sound setting in the preferences */
	private static final String PREF_SOUNDS= "sounds";
	/**
	 * The courses: holes 1 to 5, then practice drive, chip and putt. Each row holds, in course-relative
	 * coordinates (0 to 1 across and down the course), the tee's x and y, the cup's x and y, the wind (0
	 * calm, 1 to 8 the direction it blows toward, north first and clockwise) and its drift per unit of
	 * distance, then any number of hazards: type, centre x and y, radius.
	 */
	static final float[][] COURSES= {
		{0.5f, 0.85f, 0.5f, 0.3f, 0, 0, SAND, 0.3f, 0.5f, 0.06f, WATER, 0.75f, 0.55f, 0.1f, TREES, 0.2f, 0.25f, 0.08f},
		{0.2f, 0.9f, 0.75f, 0.2f, 3, 0.06f, WATER, 0.45f, 0.55f, 0.1f, SAND, 0.62f, 0.28f, 0.05f, TREES, 0.85f, 0.6f, 0.1f},
		{0.8f, 0.85f, 0.4f, 0.35f, 1, 0.04f, SAND, 0.5f, 0.25f, 0.05f, WATER, 0.3f, 0.65f, 0.1f, TREES, 0.85f, 0.4f, 0.1f},
		{0.1f, 0.92f, 0.9f, 0.1f, 6, 0.05f, WATER, 0.5f, 0.5f, 0.12f, SAND, 0.78f, 0.22f, 0.05f, TREES, 0.3f, 0.2f, 0.12f},
		{0.5f, 0.92f, 0.3f, 0.12f, 0, 0, TREES, 0.65f, 0.5f, 0.1f, SAND, 0.45f, 0.15f, 0.05f, WATER, 0.2f, 0.6f, 0.1f},
		{0.5f, 0.9f, 0.5f, 0.42f, 0, 0},
		{0.5f, 0.7f, 0.5f, 0.4f, 0, 0},
		{0.5f, 0.51f, 0.5f, 0.45f, 0, 0}
	};
	/** Par of holes 1 to 5 */
	private static final int[] PAR= {3, 4, 3, 5, 4};
	/** Picture of each course */
	private static final int[] PICTURES= {R.drawable.hole1, R.drawable.hole2, R.drawable.hole3, R.drawable.hole4,
		R.drawable.hole5, R.drawable.practice_drive, R.drawable.practice_chip, R.drawable.practice_putt};
	/** Splash screen button of each course */
	private static final int[] BUTTONS= {R.drawable.hole1u, R.drawable.hole2u, R.drawable.hole3u, R.drawable.hole4u,
		R.drawable.hole5u, R.drawable.practice_drive_u, R.drawable.practice_chip_u, R.drawable.practice_putt_u};
	/** Image of each wind, calm first */
	private static final int[] WINDS= {R.drawable.wind_blank, R.drawable.wind_north, R.drawable.wind_ne, R.drawable.wind_east,
		R.drawable.wind_se, R.drawable.wind_south, R.drawable.wind_sw, R.drawable.wind_west, R.drawable.wind_nw};
	/** The game's sounds */
	private static final int[] SOUNDS= {R.raw.ballhit, R.raw.ballin, R.raw.ballin2, R.raw.ballroll, R.raw.drive,
		R.raw.insand, R.raw.intrees, R.raw.inwater, R.raw.iron, R.raw.ob};
	/** Colour of each hazard type */
	private static final int[] HAZARD_COLORS= {0, 0xFFE6D28C, 0xFF2F6FD0, 0xFF1B4D1B};

	/** The game thread */
	private final GameThread mThread;
	/** Shows the status lines */
	private TextView mTextView;

	/**
	 * The game: ticks, draws its frames on the surface and makes the player's moves.
	 */
	class GameThread extends Thread {
		/** Stores the best scores */
		DataBaseHelper myDbHelper;
		/** Plays the sounds */
		final SoundPool mSoundPool;
		/** The surface's holder, also the lock of the game's state */
		private final SurfaceHolder mSurfaceHolder;
		private final Context mContext;
		/** Sound ids by raw resource id */
		private final SparseIntArray mSoundIds= new SparseIntArray();
		/** Loaded images by drawable resource id */
		private final SparseArray<Bitmap> mImages= new SparseArray<Bitmap>();
		/** Posts the status lines to the UI thread */
		private final Handler mHandler= new Handler(Looper.getMainLooper());
		private final Paint mPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
		/** Best strokes of holes 1 to 5 (0 for none), read when the best scores are shown */
		private final int[] mBest= new int[HOLES];
		private boolean mSounds;
		private boolean mPaused;
		private boolean mLoadMarket;
		int mMode;
		/** The course played: a hole, or a practice after them */
		int mCourse;
		int mStrokes;
		/** Where the ball lies: 0 the fairway, SAND, TREES or TEE */
		private int mLie;
		/** The power meter, 0 to METER_STEPS, and its step on the next tick */
		int mPower;
		private int mPowerStep;
		/** Ticks the ball has travelled */
		private int mFlight;
		/** Positions in course-relative coordinates: the ball, the aim, and the travel's start and end */
		float mBallX, mBallY;
		private float mAimX, mAimY, mFromX, mFromY, mToX, mToY;
		private int mWidth, mHeight;
		private float mCourseHeight;
		/** Splash screen buttons of the courses */
		private final RectF[] mButtons= new RectF[COURSES.length];
		/** Places on the panel */
		private RectF mWind, mSlope, mMeter, mSwing;

		GameThread(SurfaceHolder surfaceHolder, Context context) {
			mSurfaceHolder= surfaceHolder;
			mContext= context;
			myDbHelper= new DataBaseHelper(context);
			// A hit plays the club's sound and the roll together, so at least two streams are
			// needed.
			mSoundPool= new SoundPool.Builder().setMaxStreams(4).build();
			for (int sound : SOUNDS) {
				mSoundIds.put(sound, mSoundPool.load(context, sound, 1));
			}
			mSounds= context.getSharedPreferences(GolfLite.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(PREF_SOUNDS, true);
			setGameMode(MODE_SPLASH);
		}

		/** Ticks and draws until interrupted. */
		@Override
		public void run() {
			while (!isInterrupted()) {
				Canvas canvas= null;
				try {
					// The game's state is read and changed under the holder's lock, so presses
					// from the UI thread never land in the middle of a tick or a frame.
					synchronized (mSurfaceHolder) {
						tick();
						// lockCanvas gives null while there is no surface; the tick still advances
						// and only the drawing is skipped.
						canvas= mSurfaceHolder.lockCanvas();
						if (canvas != null) {
							doDraw(canvas);
						}
					}
				} finally {
					if (canvas != null) {
						mSurfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
				try {
					sleep(TICK_MS);
				} catch (InterruptedException e) {
					// The exception clears the interrupt flag, so the loop would not see it;
					// returning ends the thread.
					return;
				}
			}
		}

		/** One tick of the game: the power meter rises or falls a step, or the travelling ball moves on. */
		void tick() {
			if (mPaused) {
				return;
			}
			if (mMode == MODE_METER) {
				mPower+= mPowerStep;
				// The meter climbs 0, 1, … 25, then falls back to 0 and climbs again. Each step is
				// 1, so every power from 0 to 25 comes round.
				if (mPower == METER_STEPS || mPower == 0) {
					mPowerStep= -mPowerStep;
				}
			} else if (mMode == MODE_FLIGHT) {
				mFlight++;
				// The ball moves in a straight line and reaches the end point on the tenth tick,
				// where land() takes it out of MODE_FLIGHT.
				mBallX= mFromX + (mToX - mFromX) * mFlight / FLIGHT_TICKS;
				mBallY= mFromY + (mToY - mFromY) * mFlight / FLIGHT_TICKS;
				if (mFlight == FLIGHT_TICKS) {
					land();
				}
			}
		}

		/**
		 * Makes the move of a press on the surface. On the splash a button starts its hole or practice; on
		 * the course the press aims, on the swing button it starts the power meter, on the stop button it
		 * hits; after holing it goes on; on the best scores it takes the offer or goes back to the splash.
		 * The first press after pause() only resumes the game.
		 */
		public void doMakeMove(float x, float y) {
			synchronized (mSurfaceHolder) {
				// This press is used up by resuming and makes no move.
				if (mPaused) {
					mPaused= false;
					return;
				}
				switch (mMode) {
				case MODE_SPLASH:
					// The hole and practice rows do not overlap, so a press starts at most one
					// course.
					for (int i= 0; i < mButtons.length; i++) {
						if (mButtons[i].contains(x, y)) {
							startCourse(i);
						}
					}
					break;
				case MODE_AIM:
				case MODE_METER:
					// Any press off the swing button moves the aim; moveFXY ignores presses on the
					// panel.
					if (!mSwing.contains(x, y)) {
						moveFXY(x, y, false);
					} else if (mMode == MODE_AIM) {
						mPower= 0;
						mPowerStep= 1;
						mMode= MODE_METER;
					} else {
						hit();
					}
					break;
				case MODE_HOLED:
					// The best scores are read once here, not while drawing every frame. Holes 1
					// to 4 go on to the next hole, and a practice starts again on itself.
					if (mCourse == HOLES - 1) {
						for (int i= 0; i < HOLES; i++) {
							mBest[i]= myDbHelper.getBestScore(i + 1);
						}
						setGameMode(MODE_SCORES);
					} else {
						startCourse(mCourse < HOLES ? mCourse + 1 : mCourse);
					}
					break;
				case MODE_SCORES:
					// Only the bottom 15% of the surface takes the offer; the flag waits for
					// getLoadMarket.
					if (y > mHeight * OFFER_TOP) {
						mLoadMarket= true;
					} else {
						setGameMode(MODE_SPLASH);
					}
					break;
				}
			}
		}

		/**
		 * Moves the aim to where a finger drags on the course.
		 *
		 * @param hit whether the move also hits, while the power meter runs
		 */
		public void moveFXY(float x, float y, boolean hit) {
			synchronized (mSurfaceHolder) {
				// Presses below the course are on the panel and do not move the aim.
				if ((mMode == MODE_AIM || mMode == MODE_METER) && y < mCourseHeight) {
					mAimX= x / mWidth;
					mAimY= y / mCourseHeight;
					if (hit && mMode == MODE_METER) {
						hit();
					}
				}
			}
		}

		/** Hits the ball toward the aim with the meter's power and the club of its lie; the wind drifts all but putts. */
		private void hit() {
			// An aim on the ball has no direction, so the press does nothing and costs no stroke.
			float dx= mAimX - mBallX, dy= mAimY - mBallY, aim= (float) Math.hypot(dx, dy);
			if (aim == 0) {
				return;
			}
			float[] course= COURSES[mCourse];
			// The distance grows with the meter. For example, the driver at power 20 carries 0.5 ×
			// 20 / 25 = 0.4.
			float distance= reach() * mPower / METER_STEPS;
			int club= club();
			mFromX= mBallX;
			mFromY= mBallY;
			mToX= mBallX + dx / aim * distance;
			mToY= mBallY + dy / aim * distance;
			// Putts are never drifted by the wind.
			if (club != R.raw.ballhit) {
				// Direction 1 is north, at 0°, and each step turns 45° clockwise. North is up, so
				// y falls. On hole 2 (east, drift 0.06), a full drive moves x by 0.06 × 0.5 =
				// 0.03.
				double toward= Math.toRadians(45 * (course[4] - 1));
				mToX+= (float) Math.sin(toward) * course[5] * distance;
				mToY-= (float) Math.cos(toward) * course[5] * distance;
			}
			mStrokes++;
			play(club);
			play(R.raw.ballroll);
			mFlight= 0;
			mMode= MODE_FLIGHT;
			updateStatus();
		}

		/** The ball comes to rest: holed, back with a penalty stroke from water or off the course, or lying where it fell. */
		private void land() {
			float[] course= COURSES[mCourse];
			int hazard= hazard();
			// The water, out-of-bounds and rest branches all leave the player aiming; only holing
			// changes the mode again.
			mMode= MODE_AIM;
			// The cup is tested before any hazard, so a ball within 0.015 of the cup is holed even
			// inside a hazard's circle.
			if (toCup() <= CUP) {
				play(underPar() ? R.raw.ballin2 : R.raw.ballin);
				if (mCourse < HOLES) {
					myDbHelper.recordScore(mCourse + 1, mStrokes);
				}
				mMode= MODE_HOLED;
			} else if (hazard == WATER || mBallX < 0 || mBallX > 1 || mBallY < 0 || mBallY > 1) {
				play(hazard == WATER ? R.raw.inwater : R.raw.ob);
				mStrokes++;
				mBallX= mFromX;
				mBallY= mFromY;
			} else {
				// Water never becomes the lie; the lie is 0, SAND or TREES after any landing.
				mLie= hazard;
				if (hazard != 0) {
					play(hazard == SAND ? R.raw.insand : R.raw.intrees);
				}
			}
			// After every landing the aim is reset to the cup.
			mAimX= course[2];
			mAimY= course[3];
			updateStatus();
		}

		/** The club for the ball's lie, named by its sound: the putter on the green, the driver from the tee, else the iron. */
		private int club() {
			// The green is tested first, so the putter is used from any lie within 0.08 of the
			// cup.
			return toCup() <= GREEN ? R.raw.ballhit : mLie == TEE ? R.raw.drive : R.raw.iron;
		}

		/** The reach at full power of the club for the ball's lie, cut by half in sand or trees. */
		float reach() {
			int club= club();
			float reach= club == R.raw.ballhit ? PUTT : club == R.raw.drive ? DRIVE : IRON;
			// Any club is halved, the putter included; the iron from sand carries 0.35 / 2 =
			// 0.175.
			return mLie == SAND || mLie == TREES ? reach / 2 : reach;
		}

		/** The hazard type that the ball lies in, or 0 */
		private int hazard() {
			float[] course= COURSES[mCourse];
			// Hazards start at index 6 in groups of four. Where circles overlap, the first listed
			// wins.
			for (int i= 6; i < course.length; i+= 4) {
				if (distance(course[i + 1], course[i + 2]) <= course[i + 3]) {
					return (int) course[i];
				}
			}
			return 0;
		}

		private float distance(float x, float y) {
			return (float) Math.hypot(mBallX - x, mBallY - y);
		}

		/** The ball's distance to the cup, in course widths */
		private float toCup() {
			return distance(COURSES[mCourse][2], COURSES[mCourse][3]);
		}

		private boolean underPar() {
			// Practices are never under par.
			return mCourse < HOLES && mStrokes < PAR[mCourse];
		}

		/** Puts the ball on the course's tee, or its practice spot, aiming at the cup. */
		private void startCourse(int course) {
			float[] c= COURSES[course];
			mCourse= course;
			mBallX= c[0];
			mBallY= c[1];
			mAimX= c[2];
			mAimY= c[3];
			// The chip practice starts on the fairway, so it uses the iron. The putt practice
			// starts on the green, so its TEE lie still gives the putter.
			mLie= course == PRACTICE_CHIP ? 0 : TEE;
			mStrokes= 0;
			setGameMode(MODE_AIM);
		}

		/** Sets the game's mode; MODE_SPLASH goes back to the splash screen from anywhere. */
		public void setGameMode(int mode) {
			synchronized (mSurfaceHolder) {
				mMode= mode;
				updateStatus();
			}
		}

		/** Shows the status line of the game's state in the text view. */
		private void updateStatus() {
			final String status;
			if (mMode == MODE_SPLASH) {
				status= mContext.getString(R.string.first_message);
			} else if (mMode == MODE_SCORES) {
				status= mContext.getString(R.string.message_blank);
			} else if (mCourse >= HOLES) {
				// A course width is 400 yards; the putt practice's 0.06 to the cup shows as 24
				// yards.
				status= "Practice: " + Math.round(toCup() * YARDS) + " yards to the cup";
			} else {
				status= "Hole " + (mCourse + 1) + "   Par " + PAR[mCourse] + "   Strokes " + mStrokes;
			}
			// The text view must be set on the UI thread, and this may run on the game thread. The
			// view may not be set yet.
			mHandler.post(new Runnable() {
				public void run() {
					if (mTextView != null) {
						mTextView.setText(status);
					}
				}
			});
		}

		private void play(int sound) {
			if (mSounds) {
				mSoundPool.play(mSoundIds.get(sound), 1, 1, 0, 0, 1);
			}
		}

		public boolean getSounds() {
			return mSounds;
		}

		/** Turns the sounds on or off, and stores the choice for the next start. */
		public void setSounds(boolean sounds) {
			mSounds= sounds;
			// commit writes the preference before returning.
			mContext.getSharedPreferences(GolfLite.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREF_SOUNDS, sounds).commit();
		}

		/** Stops the ticks until the next press. */
		public void pause() {
			synchronized (mSurfaceHolder) {
				mPaused= true;
			}
		}

		/**
		 * @return true once after the press that asked for the full game's store page
		 */
		public boolean getLoadMarket() {
			// The flag is cleared on reading, so one press starts the store page once.
			boolean loadMarket= mLoadMarket;
			mLoadMarket= false;
			return loadMarket;
		}

		/** Lays out the course, the panel and the buttons for the surface's size. */
		void setSurfaceSize(int width, int height) {
			synchronized (mSurfaceHolder) {
				mWidth= width;
				mHeight= height;
				// The course takes the top 80% of the surface, and the panel the bottom 20%.
				mCourseHeight= height * 0.8f;
				for (int i= 0; i < mButtons.length; i++) {
					// Holes sit in a row of 5 at half height and practices in a row of 3 at 0.8,
					// with 4 pixels between buttons. The integer division snaps edges to whole
					// pixels; at 400 × 500, hole 1 spans 4–76 across and 250–300 down.
					int row= i < HOLES ? HOLES : mButtons.length - HOLES, k= i < HOLES ? i : i - HOLES;
					float top= (i < HOLES ? 0.5f : 0.8f) * height;
					mButtons[i]= new RectF(width * k / row + 4, top, width * (k + 1) / row - 4, top + height / 10f);
				}
				mWind= panel(0.03f, 0.18f);
				mSlope= panel(0.2f, 0.35f);
				mMeter= panel(0.45f, 0.55f);
				mSwing= panel(0.68f, 0.97f);
			}
		}

		private RectF panel(float left, float right) {
			float panel= mHeight - mCourseHeight;
			// The panel's places take the middle 70% of the panel's height.
			return new RectF(left * mWidth, mCourseHeight + panel * 0.15f, right * mWidth, mCourseHeight + panel * 0.85f);
		}

		/** Draws one frame of the game. */
		void doDraw(Canvas canvas) {
			if (mMode == MODE_SPLASH) {
				draw(canvas, R.drawable.welcome, new RectF(0, 0, mWidth, mHeight));
				for (int i= 0; i < mButtons.length; i++) {
					draw(canvas, BUTTONS[i], mButtons[i]);
				}
				draw(canvas, R.drawable.practice, new RectF(mWidth * 0.3f, mHeight * 0.68f, mWidth * 0.7f, mHeight * 0.77f));
				return;
			}
			if (mMode == MODE_SCORES) {
				draw(canvas, R.drawable.bestscores, new RectF(0, 0, mWidth, mHeight));
				mPaint.setColor(Color.WHITE);
				mPaint.setTextSize(mWidth / 20f);
				for (int i= 0; i < HOLES; i++) {
					canvas.drawText("Hole " + (i + 1) + "   Par " + PAR[i] + "   Best " + (mBest[i] == 0 ? "-" : String.valueOf(mBest[i])),
							mWidth * 0.05f, mHeight * (0.25f + 0.1f * i), mPaint);
				}
				canvas.drawText("More holes: get the full version", mWidth * 0.05f, mHeight * 0.93f, mPaint);
				return;
			}
			float[] course= COURSES[mCourse];
			boolean practice= mCourse >= HOLES;
			draw(canvas, PICTURES[mCourse], new RectF(0, 0, mWidth, mCourseHeight));
			for (int i= 6; i < course.length; i+= 4) {
				// Colours are indexed by hazard type 1 to 3; index 0 is unused.
				circle(canvas, HAZARD_COLORS[(int) course[i]], course[i + 1], course[i + 2], course[i + 3]);
			}
			draw(canvas, R.drawable.bighole, onCourse(course[2], course[3], GREEN));
			circle(canvas, Color.BLACK, course[2], course[3], CUP);
			circle(canvas, Color.RED, mAimX, mAimY, 0.01f);
			circle(canvas, Color.WHITE, mBallX, mBallY, 0.012f);
			draw(canvas, practice ? R.drawable.gameboard_practice : R.drawable.gameboard, new RectF(0, mCourseHeight, mWidth, mHeight));
			if (practice) {
				draw(canvas, R.drawable.practice2, new RectF(mWidth * 0.3f, 0, mWidth * 0.7f, mCourseHeight * 0.08f));
			}
			draw(canvas, WINDS[(int) course[4]], mWind);
			draw(canvas, R.drawable.slope_blank, mSlope);
			draw(canvas, R.drawable.colors, mMeter);
			// Power 0 puts the mark at the meter's bottom, and 25 at its top.
			float mark= mMeter.bottom - mMeter.height() * mPower / METER_STEPS;
			mPaint.setColor(Color.WHITE);
			canvas.drawRect(mMeter.left, mark - 2, mMeter.right, mark + 2, mPaint);
			draw(canvas, mMode == MODE_METER ? R.drawable.stop : R.drawable.swing, mSwing);
			if (mMode == MODE_HOLED) {
				draw(canvas, underPar() ? R.drawable.incup2 : R.drawable.incup,
						new RectF(mWidth * 0.2f, mCourseHeight * 0.35f, mWidth * 0.8f, mCourseHeight * 0.6f));
			}
		}

		/** Draws an image scaled to the given place. */
		private void draw(Canvas canvas, int image, RectF where) {
			Bitmap bitmap= mImages.get(image);
			// Each image is decoded once, on first drawing, and kept for later frames.
			if (bitmap == null) {
				bitmap= BitmapFactory.decodeResource(mContext.getResources(), image);
				mImages.put(image, bitmap);
			}
			canvas.drawBitmap(bitmap, null, where, null);
		}

		private void circle(Canvas canvas, int color, float x, float y, float radius) {
			mPaint.setColor(color);
			canvas.drawOval(onCourse(x, y, radius), mPaint);
		}

		/** The place on the surface of a circle given in course-relative coordinates */
		private RectF onCourse(float x, float y, float radius) {
			// x scales with the width and y with the course's height, so circles become ovals when
			// the two differ.
			return new RectF((x - radius) * mWidth, (y - radius) * mCourseHeight, (x + radius) * mWidth, (y + radius) * mCourseHeight);
		}
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceHolder holder= getHolder();
		holder.addCallback(this);
		mThread= new GameThread(holder, context);
	}

	public GameThread getThread() {
		return mThread;
	}

	/** Sets the text view that shows the status lines. */
	public void setTextView(TextView textView) {
		mTextView= textView;
	}

	/** Starts the game thread when the first surface can be drawn on; it goes on through later surfaces. */
	public void surfaceCreated(SurfaceHolder holder) {
		// A thread can start only once; it keeps running through later surfaces.
		if (mThread.getState() == Thread.State.NEW) {
			mThread.start();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mThread.setSurfaceSize(width, height);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
