/*
 * Opens and caches an SQLite database at a given file path, running create or upgrade callbacks
 * when the stored version differs from the expected one. getWritableDatabase replaces the cached
 * connection on each call with flag 0. getReadableDatabase falls back to opening read-only, and
 * close releases the connection. All three are synchronized on the instance, and mIsInitializing
 * rejects reentry while callbacks run.
 */
package com.evmelin.dreye.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Debug;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public class DreDatabaseUtil {
	public final String TAG = DreDatabaseUtil.class.getSimpleName();

	public SQLiteDatabase mDatabase = null;
	public boolean mIsInitializing = false;
	public String mDatabasePath;
	public int mNewVersion;
	public Context mContext;
	public SQLiteDatabase.CursorFactory mFactory;
	public String mFilePath = "";

	/**
	 * Fair, so waiting threads acquire it in arrival order.
	 */
	public final ReentrantLock mLock = new ReentrantLock(true);
	public long mLockAcquiredWallTime = 0L;
	public long mLockAcquiredThreadTime = 0L;

	// minimum interval between two lock hold warnings
	public final int LOCK_WARNING_WINDOW_IN_MS = 20 * 1000;
	// lock hold time below which no warning is logged
	public final int LOCK_ACQUIRED_WARNING_TIME_IN_MS = 300;
	public final int LOCK_ACQUIRED_WARNING_THREAD_TIME_IN_MS = 100;
	public final int LOCK_ACQUIRED_WARNING_TIME_IN_MS_ALWAYS_PRINT = 2000;
	public long mLastLockMessageTime = 0L;

	public boolean mLockingEnabled = true;

	public DreDatabaseUtil(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		if (version < 1)
			throw new IllegalArgumentException("Version must be >= 1, was "
					+ version);

		mContext = context;
		mDatabasePath = name;
		mFactory = factory;
		mNewVersion = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase(int flag) {
		if ((mDatabase != null) && (mDatabase.isOpen())
				&& (!mDatabase.isReadOnly())) {
			// Flag 0 forces the open writable connection to be closed and a new one opened; any
			// other flag reuses it.
			if (flag == 0) {
				mDatabase.close();
				mDatabase = null;
			} else {
				return mDatabase;
			}
		}
		if (mIsInitializing) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}

		// mDatabase is still set here only when the cached connection is closed or read-only,
		// because flag 0 cleared it above.
		if (mDatabase != null) {
			lock();
		}
		boolean success = false;
		SQLiteDatabase db = null;

		try {
			mIsInitializing = true;
			if (mDatabasePath == null) {
				// A null path gives an in-memory database.
				db = SQLiteDatabase.create(null);
			} else {
				db = SQLiteDatabase.openDatabase(mDatabasePath, null,
						SQLiteDatabase.OPEN_READWRITE
								| SQLiteDatabase.CREATE_IF_NECESSARY);
			}

			int version = db.getVersion();
			// Any mismatch runs a callback. A stored 0 calls onCreate, while a stored 40 or 57
			// against 56 both call onUpgrade with those numbers, even when the target is lower.
			if (mNewVersion != version) {
				try {
					Log.e("DreDatabaseUtil : ", "  mNewVersion != version" + version);
					if (version == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, version, mNewVersion);
					}
					Log.e("DreDatabaseUtil : ", "  set mNewVersion");
					db.setVersion(mNewVersion);
				} catch (Exception e) {
					
					e.printStackTrace();
					throw e;
				}
			}
			onOpen(db);
			success = true;
			return db;
		} finally {
			mIsInitializing = false;
			// On success the previous connection is closed, the lock is released and db is cached.
			// On failure the new db is closed and the old one stays cached.
			if (success) {
				if (mDatabase != null) {
					try {
						mDatabase.close();
					} catch (Exception e) {
						// ignored
					}

					unlock();
				}
				mDatabase = db;
			} else {
				if (mDatabase != null)
					unlock();
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * Returns any open cached connection, even a writable one. Otherwise it tries a writable open
	 * and falls back to read-only only when there is a file path.
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {
		if ((this.mDatabase != null) && (this.mDatabase.isOpen())) {
			return this.mDatabase;
		}

		if (this.mIsInitializing) {
			throw new IllegalStateException(
					"getReadableDatabase called recursively");
		}
		try {
			return getWritableDatabase(0);
		} catch (SQLiteException e) {
			if (mDatabasePath == null)
				throw e;
		
			Log.e(TAG, "Couldn't open " + mDatabasePath
					+ " for writing (will try read-only):", e);
		
		}
		SQLiteDatabase db = null;
		try {
			mIsInitializing = true;
			db = SQLiteDatabase.openDatabase(mDatabasePath, null,
					SQLiteDatabase.OPEN_READONLY);
			// A read-only file cannot be created or upgraded, so its version must already equal
			// mNewVersion.
			if (db.getVersion() != mNewVersion) {
				throw new SQLiteException("Can't upgrade read-only database"
						+ " from version " + db.getVersion() + " to "
						+ mNewVersion + ": " + mDatabasePath);
			}

			onOpen(db);
			Log.w(TAG, "Opened " + mDatabasePath + " in read-only mode");
			mDatabase = db;
			return mDatabase;
		} finally {
			mIsInitializing = false;
			// Closes db only if it was not cached, which happens when an exception stopped it
			// being assigned.
			if ((db != null) && (db != mDatabase))
				db.close();
		}
	}

	public synchronized void close() {
		Log.i("====================", "close ==================");
		if (mIsInitializing)
			throw new IllegalStateException("Closed during initialization");

		if ((mDatabase != null) && (mDatabase.isOpen())) {
			mDatabase.close();
			mDatabase = null;
			Log.i("====================", "closed ==================");
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		Log.i("====================", "finalize ==================");
	}

	public void onCreate(SQLiteDatabase db) {
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void onOpen(SQLiteDatabase db) {
	}

	public void lock() {
		if (mLockingEnabled) {
			mLock.lock();
		}
	}

	public void unlock() {
		if (mLockingEnabled) {
			mLock.unlock();
		}
	}

	/**
	 * Logs how long the lock was held, measured from mLockAcquiredWallTime. For example, a 500 ms
	 * hold with 50 ms of thread CPU time logs nothing, since neither the 100 ms CPU limit nor the
	 * 2000 ms wall limit is exceeded; a 2500 ms hold always logs.
	 */
	public void checkLockHoldTime() {
		long now = SystemClock.elapsedRealtime();
		long elapsed = now - mLockAcquiredWallTime;

		// Below 2000 ms, a message is skipped unless verbose logging (level 2) is on for TAG or 20
		// seconds have passed since the last message.
		if (((elapsed < LOCK_ACQUIRED_WARNING_TIME_IN_MS_ALWAYS_PRINT))
				&& (!Log.isLoggable(TAG, 2))
				&& (now - mLastLockMessageTime < LOCK_WARNING_WINDOW_IN_MS)) {
			return;
		}
		if (elapsed <= LOCK_ACQUIRED_WARNING_TIME_IN_MS) {
			return;
		}

		int transactionTime = (int) ((Debug.threadCpuTimeNanos() - mLockAcquiredThreadTime) / 1000000L);

		if ((transactionTime > LOCK_ACQUIRED_WARNING_THREAD_TIME_IN_MS)
				|| (elapsed > LOCK_ACQUIRED_WARNING_TIME_IN_MS_ALWAYS_PRINT)) {
			mLastLockMessageTime = now;
			String msg = "lock held on  for " + elapsed
					+ "ms. Thread time was " + transactionTime + "ms";

			Log.d(TAG, msg);
		}
	}
}
