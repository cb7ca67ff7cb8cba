/*
 * Stores named playlists and their songs in an SQLite database with two tables: one maps a
 * playlist name to a numeric PlaylistID, the other holds one row per song, tagged with that
 * PlaylistID. Most public methods take a playlist name, turn it into an ID through getPlaylistID
 * (which gives -1 when the name is absent), and then read or change rows by that ID. Within a
 * playlist, a song is identified by its link: addSong asks getSong whether the link is already
 * there and updates that row instead of inserting a second one. Each path that writes opens the
 * writable database and closes it before returning, while the readers leave it open.
 */
package com.brabelor.musiclib.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabelor.musiclib.template.AudioCls;

import java.util.ArrayList;

public class DatabaseHelper_Playlist extends SQLiteOpenHelper {

	public final String TAG = "DatabaseHelper_Playlist";

	/**
	 * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on existing installs, and
	 * that discards every stored playlist.
	 */
	static final String DATABASE_NAME = "Playlist";
	static final int DATABASE_VERSION = 1;

	final String _TABLE_PLAYLIST_NAMES = "PlaylistNames";
	final String _TABLE_PLAYLIST_DETAILS = "PlaylistDetails";

	/**
	 * RowID is the SQLite primary key in both tables, and PlaylistID is the value that links a
	 * details row to its name row.
	 */
	final String _RowID = "RowID";
	final String _PlaylistID = "PlaylistID";
	final String _PlaylistName = "PlaylistName";

	final String _SongID = "SongID";
	final String _SongTitle = "SongTitle";
	final String _SongAlbum = "SongAlbum";
	final String _SongArtist = "SongArtist";
	final String _SongComposer = "SongComposer";
	final String _SongLink = "SongLink";
	/**
	 * Queries refer to the column by this exact string. onCreate runs only once per database, so
	 * changing the string without raising DATABASE_VERSION would point queries at a column that
	 * existing databases lack.
	 */
	final String _SongThumbLink = "SongThumbLnik";
	final String _SongDuration = "SongDuration";

	public DatabaseHelper_Playlist(Context context) {
		// Passing null uses the default cursor factory. The file and tables are created lazily, on
		// the first getReadableDatabase or getWritableDatabase call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// PlaylistName has no UNIQUE constraint, so names stay unique only because addPlaylist
		// updates a matching name instead of inserting it again.
		String CREATE_TABLE_PLAYLIST_NAMES = "CREATE TABLE "
				+ _TABLE_PLAYLIST_NAMES + "(" + _RowID
				+ " INTEGER PRIMARY KEY," + _PlaylistID + " INTEGER,"
				+ _PlaylistName + " VARCHAR)";
		db.execSQL(CREATE_TABLE_PLAYLIST_NAMES);

		// Each details row keeps its own copy of the song's metadata, with the duration stored as
		// text, so reading a playlist needs no other source.
		String CREATE_TABLE_PLAYLIST_DETAILS = "CREATE TABLE "
				+ _TABLE_PLAYLIST_DETAILS + "(" + _RowID
				+ " INTEGER PRIMARY KEY," + _PlaylistID + " INTEGER,"
				+ _SongID + " INTEGER," + _SongTitle + " VARCHAR," + _SongAlbum
				+ " VARCHAR," + _SongArtist + " VARCHAR," + _SongComposer
				+ " VARCHAR," + _SongLink + " VARCHAR," + _SongThumbLink
				+ " VARCHAR," + _SongDuration + " VARCHAR)";
		db.execSQL(CREATE_TABLE_PLAYLIST_DETAILS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drops both tables and rebuilds the empty schema, so upgrading keeps no data.
		db.execSQL("DROP TABLE IF EXISTS " + _TABLE_PLAYLIST_NAMES);
		db.execSQL("DROP TABLE IF EXISTS " + _TABLE_PLAYLIST_DETAILS);
		onCreate(db);
	}

	/**
	 * Returns every stored name.
	 */
	public ArrayList<String> getAllPlaylists() {

		// Returns the name column of every row, in whatever order SQLite yields since there is no
		// ORDER BY. An empty table gives an empty list, because moveToFirst is then false.
		ArrayList<String> arrPlaylist = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT * FROM " + _TABLE_PLAYLIST_NAMES;

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {

				arrPlaylist.add(cursor.getString(cursor
						.getColumnIndex(_PlaylistName)));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return arrPlaylist;
	}
	
	/**
	 * Only addPlaylist calls this, and only after the name has matched an existing row, so it
	 * rewrites the same name and returns true. For example, adding "Rock" twice leaves one row,
	 * and the second call still returns true.
	 */
	private boolean updatePlaylist(String strPlaylistName, int iPlaylistID) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(_PlaylistName, strPlaylistName);
		int row = db.update(_TABLE_PLAYLIST_NAMES, values, _PlaylistID + " = ?",
				new String[] { String.valueOf(iPlaylistID) });
		if (row > 0) {
			db.close();
			return true;
		} else {
			db.close();
			return false;
		}
	}

	public boolean addPlaylist(String strPlaylistName) {

		int iPlaylistID = -1;
		if ((iPlaylistID = getPlaylistID(strPlaylistName)) != -1) {
			return updatePlaylist(strPlaylistName, iPlaylistID);
		} else {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			// The new PlaylistID is one above the highest in use, so an ID freed by a deleted
			// playlist is never handed out again while others still hold it. The first gets 0.
			values.put(_PlaylistID, DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX("
					+ _PlaylistID + "), -1) + 1 FROM " + _TABLE_PLAYLIST_NAMES, null));
			values.put(_PlaylistName, strPlaylistName);

			long row = db.insert(_TABLE_PLAYLIST_NAMES, null, values);
			db.close();

			// SQLiteDatabase.insert returns -1 when the row could not be written.
			if (row == -1)
				return false;
			else
				return true;
		}
	}

	/**
	 * Removes the playlist's songs but keeps its name row. It returns false when there were no
	 * songs to remove, even if the playlist exists.
	 */
	public boolean clearPlaylist(String strPlaylistName) {

		int iPlaylistID = getPlaylistID(strPlaylistName);

		SQLiteDatabase db = this.getWritableDatabase();

		int row = db.delete(_TABLE_PLAYLIST_DETAILS, _PlaylistID + " = ?",
				new String[] { String.valueOf(iPlaylistID) });
		db.close();
		if (row > 0)
			return true;
		else
			return false;
	}

	public boolean deletePlaylist(String strPlaylistName) {

		// The ID is resolved here before clearPlaylist runs, and the result depends only on
		// whether the name row was deleted, not on whether any songs were removed.
		int iPlaylistID = getPlaylistID(strPlaylistName);

		clearPlaylist(strPlaylistName);

		SQLiteDatabase db = this.getWritableDatabase();

		int row = db.delete(_TABLE_PLAYLIST_NAMES, _PlaylistID + " = ?",
				new String[] { String.valueOf(iPlaylistID) });
		db.close();

		if (row > 0)
			return true;
		else
			return false;
	}

	/**
	 * Name matching is exact and uses SQLite's default case-sensitive comparison. The first
	 * matching row's ID is returned, and -1 when none matches.
	 */
	public int getPlaylistID(String strPlaylistName) {

		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT * FROM " + _TABLE_PLAYLIST_NAMES
				+ " WHERE " + _PlaylistName + "=?";

		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(strPlaylistName) });
		if (cursor.moveToFirst()) {

			int iPlaylistID = cursor.getInt(cursor.getColumnIndex(_PlaylistID));
			cursor.close();
			return iPlaylistID;
		}
		cursor.close();

		return -1;
	}

	public ArrayList<AudioCls> getAllSongs(String strPlaylistName) {

		ArrayList<AudioCls> arrSongs = new ArrayList<AudioCls>();
		SQLiteDatabase db = this.getReadableDatabase();

		// An unknown name yields -1, so the filter selects only rows whose PlaylistID is -1. The
		// integer is concatenated into the SQL rather than bound.
		int iPlaylistID = getPlaylistID(strPlaylistName);

		String selectQuery = "SELECT * FROM " + _TABLE_PLAYLIST_DETAILS
				+ " WHERE " + _PlaylistID + "=" + iPlaylistID;

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				AudioCls clsAudio = new AudioCls();

				clsAudio.setiId(cursor.getInt(cursor.getColumnIndex(_SongID)));
				clsAudio.setStrTitle(cursor.getString(cursor
						.getColumnIndex(_SongTitle)));
				clsAudio.setStrAlbum(cursor.getString(cursor
						.getColumnIndex(_SongAlbum)));
				clsAudio.setStrArtist(cursor.getString(cursor
						.getColumnIndex(_SongArtist)));
				clsAudio.setStrComposer(cursor.getString(cursor
						.getColumnIndex(_SongComposer)));
				clsAudio.setStrSLink(cursor.getString(cursor
						.getColumnIndex(_SongLink)));
				clsAudio.setStrTlink(cursor.getString(cursor
						.getColumnIndex(_SongThumbLink)));
				clsAudio.setStrDura(cursor.getString(cursor
						.getColumnIndex(_SongDuration)));

				arrSongs.add(clsAudio);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return arrSongs;
	}

	/**
	 * Finds the row by link within the playlist and overwrites every metadata column, including
	 * SongID. It returns false when no row has that link.
	 */
	public boolean updateSong(AudioCls clsAudio, String strPlaylistName) {

		int iPlaylistID = getPlaylistID(strPlaylistName);

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(_SongID, clsAudio.getiId());
		values.put(_SongTitle, clsAudio.getStrTitle());
		values.put(_SongAlbum, clsAudio.getStrAlbum());
		values.put(_SongArtist, clsAudio.getStrArtist());
		values.put(_SongComposer, clsAudio.getStrComposer());
		values.put(_SongLink, clsAudio.getStrSLink());
		values.put(_SongThumbLink, clsAudio.getStrTlink());
		values.put(_SongDuration, clsAudio.getStrDura());
		int row = db.update(_TABLE_PLAYLIST_DETAILS, values, _SongLink
				+ " = ? AND " + _PlaylistID + " = ?",
				new String[] { String.valueOf(clsAudio.getStrSLink()),
						String.valueOf(iPlaylistID) });

		if (row > 0) {
			db.close();
			return true;
		} else {
			db.close();
			return false;
		}
	}

	public boolean addSong(AudioCls clsAudio, String strPlaylistName) {

		int iPlaylistID = getPlaylistID(strPlaylistName);
		// An unknown name has no playlist to add to.
		if (iPlaylistID == -1)
			return false;

		// For example, adding a song whose link is already in the playlist refreshes that row's
		// title, artist and other fields, leaving a single entry instead of a duplicate.
		if (getSong(clsAudio.getStrSLink(), iPlaylistID) != null) {
			return updateSong(clsAudio, strPlaylistName);
		} else {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put(_PlaylistID, iPlaylistID);
			values.put(_SongID, clsAudio.getiId());
			values.put(_SongTitle, clsAudio.getStrTitle());
			values.put(_SongAlbum, clsAudio.getStrAlbum());
			values.put(_SongArtist, clsAudio.getStrArtist());
			values.put(_SongComposer, clsAudio.getStrComposer());
			values.put(_SongLink, clsAudio.getStrSLink());
			values.put(_SongThumbLink, clsAudio.getStrTlink());
			values.put(_SongDuration, clsAudio.getStrDura());

			long row = db.insert(_TABLE_PLAYLIST_DETAILS, null, values);
			db.close();
			if (row == -1) {

				return false;
			} else {

				return true;
			}
		}
	}

	/**
	 * Only the link of clsAudio is used to pick the row. Its other fields are ignored.
	 */
	public boolean deleteSong(AudioCls clsAudio, String strPlaylistName) {

		int iPlaylistID = getPlaylistID(strPlaylistName);

		SQLiteDatabase db = this.getWritableDatabase();

		int row = db.delete(_TABLE_PLAYLIST_DETAILS, _PlaylistID
				+ " = ? AND " + _SongLink + " = ? ",
				new String[] { String.valueOf(iPlaylistID),
						String.valueOf(clsAudio.getStrSLink()) });
		db.close();

		if (row > 0)
			return true;
		else
			return false;
	}

	
	/**
	 * Returns the first row matching both link and playlist ID, or null when there is none.
	 */
	public AudioCls getSong(String strSongLink, int iPlaylistID) {

		
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = new String[]{_PlaylistID,_SongID,_SongTitle,_SongAlbum,_SongArtist,_SongComposer,_SongLink,_SongThumbLink,_SongDuration};
		Cursor cursor = db.query(_TABLE_PLAYLIST_DETAILS, columns,
				_SongLink + "=? AND " + _PlaylistID + " = ?", new String[] {

				String.valueOf(strSongLink),
				String.valueOf(iPlaylistID)

				}, null, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst() && cursor.getCount() > 0) {

				AudioCls clsAudio = new AudioCls();

				// SongID is read as text and parsed back to an int, whereas getAllSongs reads it
				// with getInt.
				clsAudio.setiId(Integer.parseInt(cursor
						.getString(cursor.getColumnIndex(_SongID))));

				clsAudio.setStrTitle(cursor.getString(cursor
						.getColumnIndex(_SongTitle)));
				clsAudio.setStrAlbum(cursor.getString(cursor
						.getColumnIndex(_SongAlbum)));
				clsAudio.setStrArtist(cursor.getString(cursor
						.getColumnIndex(_SongArtist)));
				clsAudio.setStrComposer(cursor.getString(cursor
						.getColumnIndex(_SongComposer)));
				clsAudio.setStrSLink(cursor.getString(cursor
						.getColumnIndex(_SongLink)));
				clsAudio.setStrTlink(cursor.getString(cursor
						.getColumnIndex(_SongThumbLink)));
				clsAudio.setStrDura(cursor.getString(cursor
						.getColumnIndex(_SongDuration)));

				cursor.close();
				return clsAudio;
			}
			cursor.close();
		}
		return null;
	}
}
