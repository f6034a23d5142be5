/*
 * Keeps word entries in one SQLite table and turns rows into MyWord objects and back. The open
 * helper creates the table on first use and drops and recreates it, losing every row, when the
 * version number rises. Every read maps columns by position in the order id, word, grade, pos,
 * meaning, synonyms, antonyms, usage, so the column lists and the row-to-object code must stay in
 * step with the CREATE statement. Some writes close the database handle after use, while reads
 * leave it open.
 */
package com.valnelia.myword;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "myWordsManager";

    // Words table name
    private static final String TABLE_WORDS = "myWords";

    // Words table column names
    private static final String KEY_ID = "id";
    private static final String KEY_WORD = "word";
    private static final String KEY_GRADE = "grade";
    private static final String KEY_POS = "pos";
    private static final String KEY_MEANING = "meaning";
    private static final String KEY_SYNONYMS = "synonyms";
    private static final String KEY_ANTONYMS = "antonyms";
    private static final String KEY_USAGE = "usage";

    /**
     * A null cursor factory selects the default cursors. With version 1, onCreate runs once per
     * install, and onUpgrade runs only after DATABASE_VERSION is raised.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so rows inserted without an id are
        // given one automatically.
        String CREATE_WORDS_TABLE = "CREATE TABLE " + TABLE_WORDS + " ("

        + KEY_ID + " INTEGER PRIMARY KEY," 
        + KEY_WORD + " TEXT," 
        + KEY_GRADE + " INTEGER," 
        + KEY_POS + " TEXT,"
        + KEY_MEANING + " TEXT," 
        + KEY_SYNONYMS + " TEXT," 
        + KEY_ANTONYMS + " TEXT," 
        + KEY_USAGE + " TEXT"
        + " )";

        // The helper calls this only when the database file does not exist yet.
        db.execSQL(CREATE_WORDS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop old table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WORDS);

        // Create tables again
        onCreate(db);
    }

    /*
     * Check if database exists in the data directory of the app
     */
    public static boolean databaseExists(ContextWrapper context) {
        // Checks for the file in the app's database directory without opening it, so calling this
        // never triggers onCreate.
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    /*
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new word
    void addMyWord(MyWord myWord) {
        // The id is not put into the values, so SQLite assigns it. The new row id returned by
        // insert is not passed back, and the given MyWord keeps whatever ID it had.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_WORD, myWord.getWord());
        values.put(KEY_GRADE, myWord.getGrade());
        values.put(KEY_POS, myWord.getPos());
        values.put(KEY_MEANING, myWord.getMeaning());
        values.put(KEY_SYNONYMS, myWord.getSynonyms());
        values.put(KEY_ANTONYMS, myWord.getAntonyms());
        values.put(KEY_USAGE, myWord.getUsage());

        // Inserting Row
        db.insert(TABLE_WORDS, null, values);
        // A later getWritableDatabase or getReadableDatabase call on the helper opens the database
        // again after this close.
        db.close(); // Closing database connection
    }

    // Getting single MyWord
    MyWord getMyWord(String word) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Matches the word exactly through a bound argument, and comparison under SQLite's default
        // collation is case-sensitive. If several rows hold the same word, only the first row
        // returned is used.
        Cursor cursor = db.query(TABLE_WORDS, new String[] { KEY_ID,
                KEY_WORD, KEY_GRADE, KEY_POS, KEY_MEANING, KEY_SYNONYMS, KEY_ANTONYMS, KEY_USAGE }, KEY_WORD + "=?",
                new String[] { word }, null, null, null, null);

        // No row holds the word: there is no word to give back.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        
        // The id and grade are read as strings and parsed, so a row whose grade is NULL makes
        // parseInt throw.
        MyWord myWord = new MyWord(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), Integer.parseInt(cursor.getString(2)),
                cursor.getString(3), cursor.getString(4),
                cursor.getString(5), cursor.getString(6),
                cursor.getString(7));
        cursor.close();
        
        return myWord;
    }

    // Getting all words
    public List<MyWord> getAllMyWords() {
        
        List<MyWord> wordList = new ArrayList<MyWord>();
        
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WORDS;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table-definition order, which is what the positional indexes
        // 0 to 7 below depend on.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                
                MyWord myWord = new MyWord();
                
                myWord.setID(Integer.parseInt(cursor.getString(0)));
                myWord.setWord(cursor.getString(1));
                myWord.setGrade(Integer.parseInt(cursor.getString(2)));
                myWord.setPos(cursor.getString(3));
                myWord.setMeaning(cursor.getString(4));
                myWord.setSynonyms(cursor.getString(5));
                myWord.setAntonyms(cursor.getString(6));
                myWord.setUsage(cursor.getString(7));

                // Adding word to list
                wordList.add(myWord);
                
            } while (cursor.moveToNext());
        }
        
        // Sort the list by word in ascending order
        // Note: Since MyWord implements Comparable<MyWord>,
        // Collections.sort can be applied to a ArrayList<MyWord>
        Collections.sort(wordList);
        cursor.close();
        
        // Return the sorted word list
        return wordList;
    }

    // Getting all words by grade
    public List<MyWord> getAllMyWords(int grade) {
        
        List<MyWord> wordList = new ArrayList<MyWord>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        
        // The grade is bound as text, and SQLite applies the column's INTEGER affinity to it, so
        // grade 3 matches rows stored as 3. Unlike the unfiltered overload, ordering here comes
        // from the SQL ORDER BY on word.
        Cursor cursor = db.query(TABLE_WORDS, new String[] { KEY_ID,
                KEY_WORD, KEY_GRADE, KEY_POS, KEY_MEANING, KEY_SYNONYMS, KEY_ANTONYMS, KEY_USAGE }, KEY_GRADE + "=?",
                new String[] { String.valueOf(grade) }, null, null, KEY_WORD + " ASC", null);
        
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                
                MyWord myWord = new MyWord();
                
                myWord.setID(Integer.parseInt(cursor.getString(0)));
                myWord.setWord(cursor.getString(1));
                myWord.setGrade(Integer.parseInt(cursor.getString(2)));
                myWord.setPos(cursor.getString(3));
                myWord.setMeaning(cursor.getString(4));
                myWord.setSynonyms(cursor.getString(5));
                myWord.setAntonyms(cursor.getString(6));
                myWord.setUsage(cursor.getString(7));

                // Adding word to list
                wordList.add(myWord);
                
            } while (cursor.moveToNext());
        }
        cursor.close();
        
        // Return the sorted word list
        return wordList;
    }
    
    // Getting all words by grade and pos
    public List<MyWord> getAllMyWords(int grade, String pos) {
        
        List<MyWord> wordList = new ArrayList<MyWord>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        
        // Both the grade and the part of speech must match, and the part of speech is compared
        // exactly.
        Cursor cursor = db.query(TABLE_WORDS, new String[] { KEY_ID,
                KEY_WORD, KEY_GRADE, KEY_POS, KEY_MEANING, KEY_SYNONYMS, KEY_ANTONYMS, KEY_USAGE }, KEY_GRADE + "=? and " + KEY_POS + "=?",
                new String[] { String.valueOf(grade), pos }, null, null, KEY_WORD + " ASC", null);
        
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                
                MyWord myWord = new MyWord();
                
                myWord.setID(Integer.parseInt(cursor.getString(0)));
                myWord.setWord(cursor.getString(1));
                myWord.setGrade(Integer.parseInt(cursor.getString(2)));
                myWord.setPos(cursor.getString(3));
                myWord.setMeaning(cursor.getString(4));
                myWord.setSynonyms(cursor.getString(5));
                myWord.setAntonyms(cursor.getString(6));
                myWord.setUsage(cursor.getString(7));

                // Adding word to list
                wordList.add(myWord);
                
            } while (cursor.moveToNext());
        }
        cursor.close();
        
        // Return the sorted word list
        return wordList;
    }
    
    // Getting all words by grade, starting position and total number of words needed
    public List<MyWord> getAllMyWords(int grade, int startPos, int count) {
        
        List<MyWord> wordList = new ArrayList<MyWord>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        
        // Fetches every row of the grade in word order, then pages by stepping the cursor instead
        // of using LIMIT or OFFSET.
        Cursor cursor = db.query(TABLE_WORDS, new String[] { KEY_ID,
                KEY_WORD, KEY_GRADE, KEY_POS, KEY_MEANING, KEY_SYNONYMS, KEY_ANTONYMS, KEY_USAGE }, KEY_GRADE + "=?",
                new String[] { String.valueOf(grade) }, null, null, KEY_WORD + " ASC", null);
        
        // Looping through all rows and adding to list; a start at or past the last row gives none
        if (startPos < cursor.getCount() && cursor.moveToFirst()) {
            
            // The guard above keeps startPos below the row count, so these steps always land on a
            // real row. A negative startPos skips nothing and starts at row 0.
            for (int i = 0; i<startPos; i++)
                cursor.moveToNext();

            // Example: with 10 rows, startPos 4 and count 3, rows 4, 5 and 6 are added. After row
            // 6 the cursor moves to row 7, but counter is 3 and the loop stops. With startPos 8
            // and count 5, only rows 8 and 9 come back because moveToNext fails. A count of 0 or
            // less still yields one word, since the body runs before the check.
            int counter = 0;

            do {
                
                MyWord myWord = new MyWord();
                
                myWord.setID(Integer.parseInt(cursor.getString(0)));
                myWord.setWord(cursor.getString(1));
                myWord.setGrade(Integer.parseInt(cursor.getString(2)));
                myWord.setPos(cursor.getString(3));
                myWord.setMeaning(cursor.getString(4));
                myWord.setSynonyms(cursor.getString(5));
                myWord.setAntonyms(cursor.getString(6));
                myWord.setUsage(cursor.getString(7));

                // Adding word to list
                wordList.add(myWord);
                
                counter++;
                
            } while (cursor.moveToNext() && counter < count);
            
        }
        cursor.close();
        
        // Return the sorted word list
        return wordList;
    }
    
    // Updating a word
    public int updateMyWord(MyWord myWord) {
        // Only the id selects the row, and the id itself is not rewritten. The return value is the
        // number of rows changed, which is 0 when no row has that ID.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_WORD, myWord.getWord());
        values.put(KEY_GRADE, myWord.getGrade());
        values.put(KEY_POS, myWord.getPos());
        values.put(KEY_MEANING, myWord.getMeaning());
        values.put(KEY_SYNONYMS, myWord.getSynonyms());
        values.put(KEY_ANTONYMS, myWord.getAntonyms());
        values.put(KEY_USAGE, myWord.getUsage());

        // Updating row
        return db.update(TABLE_WORDS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(myWord.getID()) });
    }

    // Deleting a single word
    public void deleteMyWord(MyWord myWord) {
        // Only the word's ID is used to pick the row; its other fields are ignored.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_WORDS, KEY_ID + " = ?",
                new String[] { String.valueOf(myWord.getID()) });
        db.close();
    }

    // Getting words count
    public int getMyWordsCount() {
        // Counts by fetching every row and taking the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_WORDS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    
    // Getting the count per grade
    public int getMyWordsCount(int grade) {       
        
        // Stays 0 when no row has the grade, because moveToFirst fails on an empty cursor.
        int i = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_WORDS, new String[] { KEY_ID,
                KEY_WORD, KEY_GRADE, KEY_POS, KEY_MEANING, KEY_SYNONYMS, KEY_ANTONYMS, KEY_USAGE }, KEY_GRADE + "=?",
                new String[] { String.valueOf(grade) }, null, null, null, null);
        
        if (cursor.moveToFirst())
            i = cursor.getCount();
        
        cursor.close();

        return i;
    }
    
    // Delete all words
    public void deleteAllMyWords() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row but keeps the table.
        db.delete(TABLE_WORDS, null, null);
        db.close();
    }
    
}
