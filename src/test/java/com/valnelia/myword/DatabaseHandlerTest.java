/*
 * Checks the word store against an empty database in each test, adding rows through add and
 * comparing results as ordered word lists built by words. The assertions expect lists sorted by
 * word, filters by grade and by part of speech, paging by offset and limit, and updates and
 * deletes that match the row id alone.
 */
package com.valnelia.myword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The word store (job 7). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private DatabaseHandler db;

    @Before
    public void openStore() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /**
     * Meaning and usage are built from the word, so a lookup can check "apple means" and "use
     * apple".
     */
    private void add(String word, int grade, String pos) {
        db.addMyWord(new MyWord(word, grade, pos, word + " means", "syn, *", "ant", "use " + word));
    }

    private static List<String> words(List<MyWord> myWords) {
        List<String> words = new ArrayList<String>();
        for (MyWord myWord : myWords)
            words.add(myWord.getWord());
        return words;
    }

    @Test
    public void storesLooksUpListsUpdatesAndDeletesWords() {
        // Inserted as pear, apple, run, yet the full list expects alphabetical order rather than
        // insertion order.
        add("pear", 1, "noun");
        add("apple", 0, "noun");
        add("run", 0, "verb");
        assertTrue(DatabaseHandler.databaseExists(RuntimeEnvironment.getApplication()));

        MyWord apple = db.getMyWord("apple");
        assertEquals("apple means", apple.getMeaning());
        assertEquals(0, apple.getGrade());
        assertEquals("syn, *", apple.getSynonyms());
        assertEquals("use apple", apple.getUsage());
        assertEquals(List.of("apple", "pear", "run"), words(db.getAllMyWords()));
        assertEquals(List.of("apple", "run"), words(db.getAllMyWords(0)));
        assertEquals(List.of("run"), words(db.getAllMyWords(0, "verb")));
        assertEquals(3, db.getMyWordsCount());

        apple.setMeaning("a round fruit");
        assertEquals(1, db.updateMyWord(apple));
        assertEquals("a round fruit", db.getMyWord("apple").getMeaning());

        db.deleteMyWord(apple);
        assertNull(db.getMyWord("apple"));
        assertEquals(List.of("pear", "run"), words(db.getAllMyWords()));
        db.deleteAllMyWords();
        assertEquals(0, db.getMyWordsCount());
    }

    @Test
    public void pagesOfAGradeStartWhereAskedAndTheLastOneIsShort() {
        for (String word : new String[] {"g", "c", "a", "e", "b", "f", "d"})
            add(word, 2, "noun");
        add("aa", 1, "noun");
        // The arguments read as grade, offset, limit. Offset 3 gives d, e, f and offset 6 leaves
        // only g. Offset 7 equals the count and gives an empty page. "aa", of grade 1, never
        // shows.
        assertEquals(List.of("a", "b", "c"), words(db.getAllMyWords(2, 0, 3)));
        assertEquals(List.of("d", "e", "f"), words(db.getAllMyWords(2, 3, 3)));
        assertEquals(List.of("g"), words(db.getAllMyWords(2, 6, 3)));
        assertEquals(List.of(), words(db.getAllMyWords(2, 7, 3)));
    }

    @Test
    public void countsAndFiltersKeepToTheirGradeAndPartOfSpeech() {
        add("a", 0, "noun");
        add("b", 0, "verb");
        add("c", 1, "noun");
        add("d", 0, "noun");
        assertEquals(3, db.getMyWordsCount(0));
        assertEquals(1, db.getMyWordsCount(1));
        assertEquals(0, db.getMyWordsCount(2));
        assertEquals(List.of("a", "d"), words(db.getAllMyWords(0, "noun")));
        assertEquals(List.of(), words(db.getAllMyWords(1, "verb")));
    }

    @Test
    public void updateAndDeleteFindTheRowByIdAlone() {
        add("first", 0, "noun");
        add("second", 0, "noun");
        // Read back so that the object carries the id that update and delete match on.
        MyWord first = db.getMyWord("first");

        first.setWord("renamed");
        // The rename keeps the same id, so the row is found by its id and not by its old word.
        assertEquals(1, db.updateMyWord(first));
        assertEquals(first.getID(), db.getMyWord("renamed").getID());
        assertEquals(List.of("renamed", "second"), words(db.getAllMyWords()));

        // Id 999 was never inserted. Although its word matches a real row, update changes 0 rows
        // and delete removes nothing.
        MyWord missing = new MyWord(999, "second", 0, "noun", "", "", "", "");
        assertEquals(0, db.updateMyWord(missing));
        db.deleteMyWord(missing);
        assertEquals(2, db.getMyWordsCount());

        // Only the id is set here, and the delete still removes the renamed row.
        MyWord byIdOnly = new MyWord();
        byIdOnly.setID(first.getID());
        db.deleteMyWord(byIdOnly);
        assertEquals(List.of("second"), words(db.getAllMyWords()));
    }
}
