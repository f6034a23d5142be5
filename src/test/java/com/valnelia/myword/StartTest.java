/*
 * Covers the start screen's first run and its four cards, the Settings check boxes, and the About
 * texts. The @Before hook gives Robolectric's ShadowMediaPlayer a media info provider that counts
 * each data source it is asked about. That count, mPlayersMade, tells how many sounds SoundPlayer
 * set up.
 */
package com.valnelia.myword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

/** The start screen, Settings and About (jobs 1, 5 and 6). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit makes a fresh instance for each test, so this count starts at 0 in every test.
     */
    private int mPlayersMade;

    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            mPlayersMade++;
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @Test
    public void freshStartSeedsTheWordFileAndEachCardOpensItsScreen() {
        MainActivity main = Screens.startApp();

        // A second handler on the same context reads what MainActivity seeded on its first start.
        DatabaseHandler db = new DatabaseHandler(main);
        // res/raw/master holds 13 basic, 13 intermediate and 14 advanced words.
        assertEquals(13, db.getMyWordsCount(MyWord.GRADE_BEGINNER));
        assertEquals(13, db.getMyWordsCount(MyWord.GRADE_INTERMEDIATE));
        assertEquals(14, db.getMyWordsCount(MyWord.GRADE_ADVANCED));
        // Thirteen plus thirteen plus fourteen make the 40 rows, so no row lies outside these
        // three grades.
        assertEquals(40, db.getMyWordsCount());
        MyWord friend = db.getMyWord("friend");
        assertEquals("noun", friend.getPos());
        // The '*' entry is kept as stored text. TestCardTest reads it as the word itself.
        assertEquals("companion, pal, *", friend.getSynonyms());
        assertEquals("My best friend helped me carry the boxes.", friend.getUsage());

        assertEquals(Arrays.asList("Learn", "Test", "Settings", "About"),
                Screens.texts(main.findViewById(R.id.myGrid)));
        List<Class<? extends Activity>> screens = List.of(LearnSectionsActivity.class,
                TestSectionsActivity.class, SettingsActivity.class, AboutActivity.class);
        // Grid positions 0 to 3 must open the screens in the same order as the texts above, and
        // next asserts each intent's class.
        for (int i = 0; i < screens.size(); i++) {
            Screens.tap(main, R.id.myGrid, i);
            Screens.next(main, screens.get(i));
        }
    }

    @Test
    public void aSecondStartDoesNotSeedAgain() {
        Screens.startApp();
        Screens.startApp();
        // Two starts on one application still leave 40 rows, so the second start adds none.
        assertEquals(40, new DatabaseHandler(RuntimeEnvironment.getApplication()).getMyWordsCount());
    }

    @Test
    public void settingsShowBothBoxesAndAnUntickedSoundBoxSilencesSoundPlayer() {
        MainActivity main = Screens.startApp();
        Screens.tap(main, R.id.myGrid, 2);
        SettingsActivity settings = Screens.next(main, SettingsActivity.class);
        assertEquals("Settings", settings.getTitle().toString());
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        CheckBoxPreference sound = (CheckBoxPreference) fragment.findPreference("soundfx_checkbox_preference");
        CheckBoxPreference shuffle = (CheckBoxPreference) fragment.findPreference("test_shuffle_checkbox_preference");
        assertEquals("Sound effects", sound.getTitle().toString());
        assertEquals("Shuffle test cards", shuffle.getTitle().toString());
        // Both boxes start ticked when no value has been saved.
        assertTrue(sound.isChecked());
        assertTrue(shuffle.isChecked());

        SoundPlayer.playRightSound(settings);
        assertEquals(1, mPlayersMade);

        // Unticking writes false to the default shared preferences at once. Both sounds then set
        // up no player, and the count stays at 1.
        sound.setChecked(false);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings)
                .getBoolean("soundfx_checkbox_preference", true));
        SoundPlayer.playRightSound(settings);
        SoundPlayer.playWrongSound(settings);
        assertEquals(1, mPlayersMade);
    }

    @Test
    public void aboutShowsTheAppsNameVersionAndPurpose() {
        MainActivity main = Screens.startApp();
        Screens.tap(main, R.id.myGrid, 3);
        AboutActivity about = Screens.next(main, AboutActivity.class);
        // Screens.texts skips hidden and empty views, so these three texts are everything shown,
        // in order.
        assertEquals(Arrays.asList("MyWord", "Version 1.0", about.getString(R.string.app_description)),
                Screens.texts(about.findViewById(android.R.id.content)));
    }
}
