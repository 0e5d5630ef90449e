package com.lansalia.golflite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the best strokes of each hole of the course.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	/** Name of the database file */
	private static final String DATABASE_NAME= "golflite.db";
	/** Version of the database schema */
	private static final int DATABASE_VERSION= 1;
	/** The table of best scores, one row a hole */
	private static final String TABLE_SCORES= "scores";

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_SCORES + " (hole INTEGER PRIMARY KEY, strokes INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Gives the best score of a hole.
	 *
	 * @param hole hole number, 1 to 5
	 * @return the fewest strokes the hole was holed in, or 0 when it was never holed
	 */
	public int getBestScore(int hole) {
		Cursor cursor= getReadableDatabase().rawQuery("SELECT strokes FROM " + TABLE_SCORES + " WHERE hole = ?",
				new String[] { String.valueOf(hole) });
		try {
			// A hole with no row gives 0.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Records a holed hole, keeping the lower of the stored and the new strokes.
	 *
	 * @param hole hole number, 1 to 5
	 * @param strokes strokes the hole was holed in
	 */
	public void recordScore(int hole, int strokes) {
		int best= getBestScore(hole);
		// getBestScore gives 0 only when the hole has no row, and a holed hole takes at least one
		// stroke. So 0 can stand for "none" and never hides a real score.
		if (best == 0 || strokes < best) {
			ContentValues values= new ContentValues();
			values.put("hole", hole);
			values.put("strokes", strokes);
			// The hole is the primary key, so replace swaps out the hole's old row and keeps one
			// row a hole.
			getWritableDatabase().replace(TABLE_SCORES, null, values);
		}
	}
}
