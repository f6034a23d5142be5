/*
 * Drives multiple-choice test decks from the start screen through the grade and deck lists to
 * TestCardActivity, then answers each card by tapping a row of its choice list. The helpers find a
 * page's card, its rows as children of a LinearListView, its background colour and the score kept
 * in the default shared preferences under "score". mSoundsPlayed counts the sounds handed to the
 * shadow media player. The tests expect that one tap answers a card, colours the row, shows icons,
 * plays one sound and expands the card, and that the card's next button moves on. They also check
 * how choices are picked, the order with shuffle off, and Utils.GetRandomNumbers.
 */
package com.valnelia.myword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import it.gmariotti.cardslib.library.prototypes.LinearListView;
import it.gmariotti.cardslib.library.view.CardViewNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Multiple-choice tests with a score and sounds (job 4). */
@RunWith(RobolectricTestRunner.class)
public class TestCardTest {

    private static final int I_DONT_KNOW = 4;

    /**
     * Raised once for each sound source handed to a shadow media player, so each answered card
     * should add exactly one.
     */
    private int mSoundsPlayed;

    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            mSoundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    /** Test, then the grade at gradePosition, then its deck at deckPosition. */
    private static TestCardActivity deck(int gradePosition, int deckPosition) {
        // Grid position 1 is Test, and the grade and deck taps follow the same path as learning.
        MainActivity main = Screens.startApp();
        Screens.tap(main, R.id.myGrid, 1);
        TestSectionsActivity sections = Screens.next(main, TestSectionsActivity.class);
        Screens.tap(sections, R.id.myList, gradePosition);
        TestListActivity decks = Screens.next(sections, TestListActivity.class);
        Screens.tap(decks, R.id.myList, deckPosition);
        return Screens.next(decks, TestCardActivity.class);
    }

    private static CustomViewPager pager(TestCardActivity deck) {
        return (CustomViewPager) deck.findViewById(R.id.viewpager);
    }

    private static CardViewNative card(TestCardActivity deck, int page) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager(deck).getAdapter();
        return (CardViewNative) adapter.getItem(page).getView().findViewById(R.id.test_card);
    }

    private static View row(CardViewNative card, int position) {
        // The first LinearListView under the card holds the choice rows, indexed the same way as
        // _correctAnswer and I_DONT_KNOW.
        return Screens.find(card, LinearListView.class).getChildAt(position);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int score(TestCardActivity deck) {
        return PreferenceManager.getDefaultSharedPreferences(deck).getInt("score", 0);
    }

    private static int background(View row) {
        // 0 means there is no background. A coloured row holds a ColorDrawable whose colour is
        // compared with the resource colours.
        return row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void aWholeDeckIsAnsweredScoredAndClosed() {
        TestCardActivity deck = deck(0, 0);
        assertEquals("Basic Words 1", deck.getTitle().toString());
        assertEquals(10, pager(deck).getAdapter().getCount());

        List<String> words = new ArrayList<String>();
        for (int page = 0; page < 10; page++) {
            assertEquals(page, pager(deck).getCurrentItem());
            CardViewNative card = card(deck, page);
            TestCard testCard = (TestCard) card.getCard();
            words.add(testCard.getWord().getWord());
            assertEquals(testCard.getWord().getWord(), Screens.texts(card).get(0));
            assertFalse(card.isExpanded());

            boolean answerRight = page % 3 != 0;
            View tapped = row(card, answerRight ? testCard._correctAnswer : I_DONT_KNOW);
            tap(tapped);
            int colour = answerRight ? R.color.correct_choice : R.color.wrong_choice;
            assertEquals(deck.getResources().getColor(colour), background(tapped));
            // The right row's icon shows even when the tapped row was wrong.
            assertEquals(View.VISIBLE, row(card, testCard._correctAnswer).findViewById(R.id.icon).getVisibility());
            assertEquals(View.VISIBLE, tapped.findViewById(R.id.icon).getVisibility());
            assertEquals(page + 1, mSoundsPlayed);
            assertTrue(card.isExpanded());

            // Moving on goes through the card's own button because swiping is off, and on the last
            // page that button leads to the result dialog.
            tap(card.findViewById(R.id.next_button));
        }
        // Compared as sets, because the cards may be shuffled, but they must still be the first
        // ten basic words.
        assertEquals(new HashSet<String>(Arrays.asList("anger", "beginning", "brave", "build", "calm",
                "danger", "friend", "gather", "happy", "help")), new HashSet<String>(words));
        assertEquals(6, score(deck));

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You got 6 out of 10 words right!", shadowOf(result).getMessage().toString());
        assertFalse(deck.isFinishing());
        tap(result.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(deck.isFinishing());
    }

    @Test
    public void aDeckRecreatedPartwayKeepsItsScoreAndShowsEachWordOnce() {
        // Rebuilt from the started deck's intent so that this test holds a controller it can
        // recreate.
        ActivityController<TestCardActivity> controller =
                Robolectric.buildActivity(TestCardActivity.class, deck(0, 0).getIntent()).setup();
        TestCardActivity deck = controller.get();
        CardViewNative card = card(deck, 0);
        List<String> words = new ArrayList<String>(List.of(((TestCard) card.getCard()).getWord().getWord()));
        tap(row(card, ((TestCard) card.getCard())._correctAnswer));
        tap(card.findViewById(R.id.next_button));

        // After recreation the score of 1 must remain, and the ten words gathered in total must
        // all differ, so no card repeats across recreation.
        deck = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, score(deck));
        for (int page = 1; page < 10; page++) {
            card = card(deck, page);
            words.add(((TestCard) card.getCard()).getWord().getWord());
            tap(row(card, I_DONT_KNOW));
            tap(card.findViewById(R.id.next_button));
        }
        assertEquals(10, new HashSet<String>(words).size());
        assertEquals("You got 1 out of 10 words right!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aWordAloneInItsPartOfSpeechTakesItsChoicesFromItsGrade() throws InterruptedException {
        TestCardActivity deck = deck(0, 0);
        // Inserted after the deck is built, so it is only a word to build one card for and not one
        // of the deck's cards.
        MyWord alone = new MyWord("abroad", 0, "adverb", "in a foreign country", "overseas", "home", "They live abroad.");
        new DatabaseHandler(deck).addMyWord(alone);
        TestCardFragment fragment = (TestCardFragment) ((FragmentPagerAdapter) pager(deck).getAdapter()).getItem(0);
        // Built on a thread of its own, so that a search for choices that never ends fails the test.
        TestCard[] built = new TestCard[1];
        // The join waits at most 20 seconds. If building never finishes, built[0] stays null and
        // the loop below fails, and as a daemon the thread does not keep the JVM alive.
        Thread building = new Thread(() -> built[0] = (TestCard) fragment.testCard(alone, false));
        building.setDaemon(true);
        building.start();
        building.join(20000);
        List<String> others = new ArrayList<String>();
        for (MyWord other : new MyWord[] {built[0].getChoice1(), built[0].getChoice2(), built[0].getChoice3()}) {
            assertEquals(0, other.getGrade());
            others.add(other.getWord());
        }
        assertFalse(others.contains("abroad"));
        assertEquals(3, new HashSet<String>(others).size());
    }

    @Test
    public void swipingIsOffIDontKnowIsWrongAndLaterTapsOnTheCardDoNothing() {
        TestCardActivity deck = deck(1, 0);
        CardViewNative card = card(deck, 0);
        assertEquals("I don't know", Screens.texts(row(card, I_DONT_KNOW)).get(0));
        tap(row(card, I_DONT_KNOW));
        assertEquals(0, score(deck));
        assertEquals(1, mSoundsPlayed);
        assertTrue(card.isExpanded());

        View right = row(card, ((TestCard) card.getCard())._correctAnswer);
        tap(right);
        // Across a row of the answered card: a drag on the card itself would open or close it.
        Screens.swipeLeft(pager(deck), right);
        // The page stays at 0 because paging is off on this CustomViewPager, and the second tap on
        // the answered card left no background, score or sound.
        assertEquals(0, pager(deck).getCurrentItem());
        assertEquals(0, score(deck));
        assertEquals(0, background(right));
        assertEquals(1, mSoundsPlayed);
    }

    @Test
    public void theRightRowHoldsASynonymOfTheWordAndTheOthersComeFromItsGradeAndPartOfSpeech() {
        TestCardActivity deck = deck(2, 0);
        for (int page = 0; page < 2; page++) {
            CardViewNative card = card(deck, page);
            TestCard testCard = (TestCard) card.getCard();
            MyWord word = testCard.getWord();
            List<String> synonyms = new ArrayList<String>();
            for (String synonym : word.getSynonymStrings())
                synonyms.add(synonym.equals("*") ? word.getWord().toLowerCase() : synonym);
            String right = Screens.texts(row(card, testCard._correctAnswer)).get(0);
            assertTrue(right + " for " + word.getWord(), synonyms.contains(right));
            for (MyWord other : new MyWord[] {testCard.getChoice1(), testCard.getChoice2(), testCard.getChoice3()}) {
                // Each wrong choice must differ from the word but share its grade and part of
                // speech.
                assertFalse(other.getWord().equals(word.getWord()));
                assertEquals(word.getGrade(), other.getGrade());
                assertEquals(word.getPos(), other.getPos());
            }
        }
    }

    @Test
    public void withShuffleOffTheCardsKeepWordOrderAndOnlyTheLastButtonReadsFinish() {
        // Turned off before the deck opens, so the cards should keep stored word order.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("test_shuffle_checkbox_preference", false).commit();
        TestCardActivity deck = deck(0, 1);
        List<String> expected = List.of("quick", "shout", "tiny");
        for (int page = 0; page < expected.size(); page++) {
            CardViewNative card = card(deck, page);
            assertEquals(expected.get(page), ((TestCard) card.getCard()).getWord().getWord());
            String button = ((TextView) card.findViewById(R.id.next_button)).getText().toString();
            // Only the last card's button reads FINISH; the others read NEXT.
            assertEquals(page == expected.size() - 1 ? "FINISH" : "NEXT", button);
            tap(row(card, I_DONT_KNOW));
            tap(card.findViewById(R.id.next_button));
        }
    }

    @Test
    public void randomNumbersAreDistinctInRangeAndNeverTheAvoidedOne() {
        for (int i = 0; i < 200; i++) {
            // As the asserts read these arguments, the range is 0 to 3, three numbers are drawn
            // and 1 is avoided, so each draw is 0, 2 and 3 in some order.
            List<Integer> numbers = Utils.GetRandomNumbers(0, 3, 3, 1);
            assertEquals(3, new HashSet<Integer>(numbers).size());
            assertFalse(numbers.contains(1));
            for (int number : numbers)
                assertTrue(number >= 0 && number <= 3);
            // This call must give four distinct numbers, and running 200 rounds gives rare random
            // repeats a chance to show.
            assertEquals(4, new HashSet<Integer>(Utils.GetRandomNumbers(2, 5, 4)).size());
        }
    }
}
