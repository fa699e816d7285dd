package com.obrifen.shah.driver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

public class CP01_ClientTripPresent extends ContentProvider {

    private SQLiteDatabase database;
    private static final String AUTHORITY = "com.obrifen.shah.driver";
    private static final String BASE_PATH = "ClientTrips";
    public static  final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/" + BASE_PATH);
    /**
     * Match codes returned by uriMatcher. Only CONTACTS is handled in query; a CONTACT_ID match,
     * such as ClientTrips/5, falls to the default branch.
     */
    private static final int CONTACTS = 1;
    private static final int CONTACT_ID = 2;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, BASE_PATH, CONTACTS);
        uriMatcher.addURI(AUTHORITY, BASE_PATH+"/#", CONTACT_ID);
    }

    public CP01_ClientTripPresent() {
    }

    @Override
    public boolean onCreate() {
        DatabaseHandler vobj = new DatabaseHandler(getContext());
        database = vobj.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        Cursor cursor;
        Log.i("fnCheckContentProvider","D1");


        switch (uriMatcher.match(uri)) {
            case CONTACTS:
                Log.i("fnCheckContentProvider","D2");
                SQLiteQueryBuilder vQueryBuilder = new SQLiteQueryBuilder();
                vQueryBuilder.setTables("tbl_AnyTrip_Android");
                // Strict mode makes the builder check the selection so that it cannot close the
                // WHERE clause early or add further SQL.
                vQueryBuilder.setStrict(true);
                Log.i("fnCheckContentProvider","D3 "+ s);

                // Run the trip query, binding the selection arguments
                cursor = vQueryBuilder.query(database, null, s, strings1, null, null, null, "1");

                // make sure that potential listeners are getting notified
                Log.i("fnCheckContentProvider","D3");
                Log.i("fnCheckContentProvider","D5");
                // Observers of this URI are told when a change to it is reported through the
                // content resolver.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                Log.i("fnCheckContentProvider","D6");
                return cursor;

            default:
                Log.i("fnCheckContentProvider","D4");
                // Any other URI, including an id path, throws this exception, which reaches the
                // caller.
                throw new IllegalArgumentException("This is an Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report 0 affected rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
