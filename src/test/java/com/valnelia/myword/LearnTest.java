/*
 * Drives the learning screens as a user would: from the start screen through a grade's deck list
 * to a deck of flash cards, or through the list of every grade's decks. The helpers build on
 * Screens. deckList taps Learn and then a grade. shownWord reads a page's texts from the pager's
 * adapter. settle lets the pager finish a scroll. menu builds a fresh options menu so item states
 * can be read. The tests expect decks of ten words, a last deck that holds what is left, Previous
 * and Next moving the pager, and deck progress keys in a shared preferences file.
 */
package com.valnelia.myword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import it.gmariotti.cardslib.library.view.CardListView;

import java.time.Duration;
import java.util.List;

/** Learning by grade and the all-decks list (jobs 2 and 3). */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    /**
     * The thirteen grade-0 words in alphabetical order. Decks of ten put the first ten in Basic
     * Words 1 and quick, shout and tiny in Basic Words 2.
     */
    private static final List<String> BASIC_WORDS = List.of("anger", "beginning", "brave", "build",
            "calm", "danger", "friend", "gather", "happy", "help", "quick", "shout", "tiny");

    /** Learn, then the grade at gradePosition: its deck list. */
    private static LearnListActivity deckList(int gradePosition) {
        MainActivity main = Screens.startApp();
        Screens.tap(main, R.id.myGrid, 0);
        LearnSectionsActivity sections = Screens.next(main, LearnSectionsActivity.class);
        Screens.tap(sections, R.id.myList, gradePosition);
        return Screens.next(sections, LearnListActivity.class);
    }

    private static String shownWord(FlashCardActivity deck, int page) {
        CustomViewPager pager = (CustomViewPager) deck.findViewById(R.id.viewpager);
        // Index 0 is the card's word, because the word is the first shown TextView on the page.
        return Screens.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()).get(0);
    }

    /** Runs the pager's scroll to its end, as the device's frames do, which tells its listener. */
    private static void settle(FlashCardActivity deck) {
        // The looper clock moves ahead a second so that a smooth scroll's time has run out before
        // computeScroll is called, and the last idle runs what the listener posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        deck.findViewById(R.id.viewpager).computeScroll();
        deck.findViewById(R.id.viewpager).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Menu menu(FlashCardActivity deck) {
        // A new RoboMenu on each call, so the enabled state and titles reflect the page shown at
        // that moment.
        Menu menu = new RoboMenu(deck);
        deck.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void aDeckShowsItsWordsAsFlashCardsFromFirstToFinish() {
        LearnListActivity decks = deckList(0);
        assertEquals("Basic Words", decks.getTitle().toString());
        Screens.tap(decks, R.id.myList, 0);
        FlashCardActivity deck = Screens.next(decks, FlashCardActivity.class);
        assertEquals("Basic Words 1", deck.getTitle().toString());
        CustomViewPager pager = (CustomViewPager) deck.findViewById(R.id.viewpager);
        assertEquals(10, pager.getAdapter().getCount());

        assertEquals(List.of("anger", "(noun)", "a strong feeling of annoyance or hostility",
                        "rage, fury, wrath", "calmness, pleasure",
                        "He could not hide his anger at the unfair decision."),
                Screens.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()));
        assertFalse(menu(deck).findItem(R.id.action_previous).isEnabled());
        assertEquals("Next", menu(deck).findItem(R.id.action_next).getTitle().toString());

        // A swipe moves this pager, whereas the test cards in TestCardTest keep paging off.
        Screens.swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        shadowOf(deck).clickMenuItem(R.id.action_previous);
        assertEquals(0, pager.getCurrentItem());

        // Next is pressed nine times, walking pages 0 to 8 and checking each word against
        // BASIC_WORDS, which leaves the pager on page 9.
        for (int page = 0; page < 9; page++) {
            assertEquals(BASIC_WORDS.get(page), shownWord(deck, page));
            shadowOf(deck).clickMenuItem(R.id.action_next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(9, pager.getCurrentItem());
        assertEquals(BASIC_WORDS.get(9), shownWord(deck, 9));
        assertTrue(menu(deck).findItem(R.id.action_previous).isEnabled());
        assertEquals("Finish", menu(deck).findItem(R.id.action_next).getTitle().toString());

        // From page 8 the first Next only returns to page 9. The second, pressed on the last page,
        // finishes the activity.
        shadowOf(deck).clickMenuItem(R.id.action_previous);
        assertEquals(8, pager.getCurrentItem());
        shadowOf(deck).clickMenuItem(R.id.action_next);
        assertFalse(deck.isFinishing());
        shadowOf(deck).clickMenuItem(R.id.action_next);
        assertTrue(deck.isFinishing());

        // Up leads to the deck list, shown with the Up arrow.
        assertEquals(LearnListActivity.class.getName(), NavUtils.getParentActivityName(deck));
        assertTrue((deck.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void aDeckRecreatedPartwayMovesOnFromItsShownCard() {
        LearnListActivity decks = deckList(0);
        Screens.tap(decks, R.id.myList, 0);
        // The intent is taken rather than started through Screens, so the test keeps the
        // controller and can recreate the activity.
        Intent intent = shadowOf(decks).getNextStartedActivity();
        ActivityController<FlashCardActivity> controller = Robolectric.buildActivity(FlashCardActivity.class, intent).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();

        FlashCardActivity deck = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The card on screen after recreation is page 1, so one more Next must reach page 2. This
        // means the current page has to survive recreation and Next has to count from it.
        shadowOf(deck).clickMenuItem(R.id.action_next);
        settle(deck);
        assertEquals(2, ((CustomViewPager) deck.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(BASIC_WORDS.get(2), shownWord(deck, 2));
    }

    @Test
    public void learnActivityListsEveryGradesDecksWithProgressAndADeckOpensItsCards() {
        Screens.startApp();
        // startApp runs first so that the word store is seeded before LearnActivity lists it.
        LearnActivity all = Screens.start(LearnActivity.class, null);
        CardListView list = (CardListView) all.findViewById(R.id.myList);
        String[] titles = {"Basic Words 1", "Basic Words 2", "Intermediate Words 1",
                "Intermediate Words 2", "Advanced Words 1", "Advanced Words 2"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Only Basic Words 1 shows progress (0 of 10 studied). Every other deck reads Locked.
            String subtitle = i == 0 ? "Progress: 0 of 10 words studied" : "Locked";
            assertEquals(List.of(titles[i], subtitle), Screens.texts(list.getAdapter().getView(i, null, list)));
        }

        // Tapping position 1, a Locked deck, still opens its three cards.
        Screens.tap(all, R.id.myList, 1);
        FlashCardActivity deck = Screens.next(all, FlashCardActivity.class);
        assertEquals("Basic Words 2", deck.getTitle().toString());
        assertEquals(3, ((CustomViewPager) deck.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("quick", shownWord(deck, 0));
    }

    @Test
    public void decksRoundUpAndTheLastDeckHoldsWhatIsLeft() {
        LearnListActivity decks = deckList(1);
        // numDecks rounds up: 13 words in decks of 10 make 2, 20 make exactly 2, and 0 make 0.
        assertEquals(2, decks.numDecks(13, 10));
        assertEquals(2, decks.numDecks(20, 10));
        assertEquals(0, decks.numDecks(0, 10));
        assertEquals(2, ((CardListView) decks.findViewById(R.id.myList)).getAdapter().getCount());

        // The second intermediate deck holds the three words left after the first ten, starting
        // with mistake.
        Screens.tap(decks, R.id.myList, 1);
        FlashCardActivity deck = Screens.next(decks, FlashCardActivity.class);
        assertEquals("Intermediate Words 2", deck.getTitle().toString());
        assertEquals(3, ((CustomViewPager) deck.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("mistake", shownWord(deck, 0));
    }

    @Test
    public void deckProgressKeysAreWrittenOnceAndAnExistingValueIsKept() {
        SharedPreferences progress = RuntimeEnvironment.getApplication()
                .getSharedPreferences(LearnListActivity.LEARN_PROGRESS, Context.MODE_PRIVATE);
        // Values written before the deck list opens must survive its opening.
        progress.edit().putInt("Basic Words 1_progress", 7).putInt("Basic Words 1_count", 9).commit();

        deckList(0);
        assertEquals(7, progress.getInt("Basic Words 1_progress", 0));
        assertEquals(9, progress.getInt("Basic Words 1_count", 0));
        // Keys that were absent get written: progress -1 and count 3 for the three-word second
        // deck, where the getInt default would read 0.
        assertEquals(-1, progress.getInt("Basic Words 2_progress", 0));
        assertEquals(3, progress.getInt("Basic Words 2_count", 0));

        // A later change is kept on the next visit too, so keys are written only where none exist.
        progress.edit().putInt("Basic Words 2_progress", 2).commit();
        deckList(0);
        assertEquals(2, progress.getInt("Basic Words 2_progress", 0));
    }
}
