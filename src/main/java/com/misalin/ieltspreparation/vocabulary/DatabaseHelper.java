/*
 * Builds the SQLite database ielts.db on first open by running the statements in the ielts.sql
 * asset, then serves each list as one query on kind and level. Every public getter calls getData
 * with a fixed kind; only lessons and reading pass a level, and the rest ask for level 0, so their
 * rows must be stored with level 0 to appear. getData maps each row to a ModelClass and closes the
 * database when done, so each call opens it again.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's lists, in one table "items" that the asset ielts.sql creates and fills the first
 * time the database is opened. kind names the list; level is the lesson level, or the reading
 * section (READING_CHECK) for kind "reading".
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ielts.db";
    private static final String SCRIPT = "ielts.sql";
    private final Context context;

    public DatabaseHelper(Context context) {
        // With the version fixed at 1 and an empty onUpgrade, onCreate runs only when no database
        // file exists yet, so a database already on the device is never rebuilt from a changed
        // script.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(SCRIPT)) {
            // Splits the script where a semicolon is followed by optional whitespace and a
            // newline, so each statement must end its line with a semicolon; a semicolon in the
            // middle of a line stays inside its statement.
            Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n");
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                // Skips chunks that are blank after trimming, such as whitespace alone.
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Rethrown as an unchecked exception so the failure surfaces from the
            // getReadableDatabase call that triggered creation.
            throw new SQLException("Cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<ModelClass> getLessonsData(int id) {
        return getData("lesson", id);
    }

    public ArrayList<ModelClass> getConversationsData() {
        return getData("conversation", 0);
    }

    public ArrayList<ModelClass> getIeltsPracticeTest() {
        return getData("test", 0);
    }

    public ArrayList<ModelClass> getSpeakingData() {
        return getData("speaking", 0);
    }

    public ArrayList<ModelClass> getWritingData() {
        return getData("writing", 0);
    }

    public ArrayList<ModelClass> getReadingData(int section) {
        return getData("reading", section);
    }

    private ArrayList<ModelClass> getData(String kind, int level) {
        ArrayList<ModelClass> list = new ArrayList<>();
        // Both values are bound as parameters; rows come in sub_level order, and within one sub
        // level in rowid order, which is the order they were inserted.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT * FROM items WHERE kind = ? AND level = ? ORDER BY sub_level, rowid",
                new String[]{kind, String.valueOf(level)})) {
            while (c.moveToNext()) {
                ModelClass item = new ModelClass();
                item.title = text(c, "title");
                item.desc = text(c, "description");
                item.content = text(c, "content");
                item.definition = text(c, "definition");
                item.example = text(c, "example");
                item.etymology = text(c, "etymology");
                item.baseform = text(c, "baseform");
                item.pastsimple = text(c, "pastsimple");
                item.pastpart = text(c, "pastpart");
                item.person3rd = text(c, "person3rd");
                item.gerund = text(c, "gerund");
                // getColumnIndexOrThrow throws if a column is missing, so the table needs every
                // column read here, even for lists that leave it unused; a NULL cell gives a null
                // string.
                item.subLevel = c.getInt(c.getColumnIndexOrThrow("sub_level"));
                list.add(item);
            }
        } finally {
            // Closes the helper's database after every query, whether it succeeded or threw, so
            // the next getter reopens it.
            close();
        }
        return list;
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
