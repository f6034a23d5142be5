/*
 * Runs one test deck as a pager of word-question fragments and reports the score at the end.
 * onCreate reads the grade, start position and card count from the launching intent. getFragments
 * turns those into a fragment list, loading words from the database and optionally shuffling them
 * with mShuffleSeed, and the list is handed to the adapter on a CustomViewPager with
 * setPagingEnabled(false). pageNext moves one card forward; on the last card it shows the "score"
 * value from default shared preferences, then finishes the activity. onSaveInstanceState keeps the
 * seed so a recreated activity rebuilds the same order.
 */
package com.valnelia.myword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestCardActivity extends ActionBarActivity {

    /**
     * pageNext uses its getCount both to detect the last card and as the total in the score
     * message.
     */
    MyPageAdapter mPagerAdapter;
    /**
     * Set by onPageSelected and cleared again once the scroll state returns to idle.
     */
    Boolean mPageChanged = false;
    /**
     * Holds the item that was current when the latest drag began.
     */
    int lastPage = 0;
    /** Shuffles the deck, and again in the same order when the activity is recreated. */
    long mShuffleSeed = new Random().nextLong();

    private CustomViewPager mPager;

    /**
     * Serves a fixed, prebuilt fragment list. Each position indexes straight into that list, so
     * getItem and getCount always agree. instantiateItem puts the fragment that the pager really
     * shows in the list, a restored one after the activity is recreated.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        /**
         * The list is kept rather than copied, so the fragments that instantiateItem stores land
         * in the same list that getFragments built.
         */
        public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            this.fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_card);

        // Get the Intent that started this activity and extract the parameters
        Intent intent = getIntent();
        String title = intent.getStringExtra(TestSectionsActivity.TEST_TITLE);
        // Missing extras fall back to 0 for grade, start position and card count.
        int grade = intent.getIntExtra(TestSectionsActivity.TEST_GRADE, 0);
        int startPos = intent.getIntExtra(TestSectionsActivity.TEST_START_POS, 0);
        int numCards = intent.getIntExtra(TestSectionsActivity.TEST_NUM_CARDS, 0);

        setTitle(title);
        // This must run before getFragments below, because the shuffle reads mShuffleSeed;
        // restoring it afterwards would give a recreated activity a different card order from its
        // restored fragments.
        if (savedInstanceState != null) {
            mShuffleSeed = savedInstanceState.getLong("shuffle_seed");
        }

        List<Fragment> fragments = getFragments(grade, startPos, numCards);

        mPagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        mPager = (CustomViewPager)findViewById(R.id.viewpager);
        mPager.setAdapter(mPagerAdapter);
        // The adapter is attached before the listener, so the listener is registered on a pager
        // that already has its pages.
        mPager.setPagingEnabled(false);

        // Track page changes and the page that was shown when a drag started
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                           @Override
                                           public void onPageSelected(int position) {

                                               // Rebuilds the options menu for the newly selected
                                               // card.
                                               invalidateOptionsMenu();
                                               mPageChanged = true;

                                           }

                                           @Override
                                           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                               super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                           }

                                           @Override
                                           public void onPageScrollStateChanged(int state) {
                                               super.onPageScrollStateChanged(state);
                                               switch (state) {
                                                   case ViewPager.SCROLL_STATE_IDLE:

                                                       if (mPageChanged) {

                                                           mPageChanged = false;
                                                       }
                                                       break;
                                                   case ViewPager.SCROLL_STATE_DRAGGING:

                                                       // A drag is starting, so the current item is still
                                                       // the page being left.
                                                       lastPage = mPager.getCurrentItem();
                                                       break;
                                                   default:
                                                       break;
                                               }
                                           }
                                       }

        );

        // The score is reset to 0 each time a deck starts, and kept when the activity is
        // recreated. pageNext reads the same "score" key, so its total covers only this deck.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        // On a recreation the stored score is left as it is, so answers already counted survive a
        // rotation.
        if (savedInstanceState == null)
            editor.putInt("score", 0);
        editor.apply();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the reshuffle after recreation repeats the same order.
        outState.putLong("shuffle_seed", mShuffleSeed);
    }

    private List<Fragment> getFragments(int grade, int startPos, int numCards) {

        List<Fragment> fList = new ArrayList<Fragment>();

        DatabaseHandler db = new DatabaseHandler(this);

        // Loads this deck's words by grade, start position and count; each word becomes one card.
        List<MyWord> myWords=db.getAllMyWords(grade,startPos,numCards);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // If the user never set this preference, shuffling is on.
        Boolean shuffle = sharedPref.getBoolean("test_shuffle_checkbox_preference", true);

        if (shuffle) {
            // With the same seed and the same word list the permutation is identical, so, for
            // example, a ten-word deck comes back in the same order after the activity is
            // recreated.
            Collections.shuffle(myWords, new Random(mShuffleSeed));
        }

        // One fragment per word
        for (int i=0; i<myWords.size(); i++) {

            Boolean lastCard = false;
            // Only the final word is flagged; an empty word list produces no fragments at all.
            if (i == myWords.size() - 1) {
                lastCard = true;
            }

            MyWord myWord = myWords.get(i);

            fList.add(TestCardFragment.newInstance(myWord.getWord(),
                    myWord.getGrade(),
                    myWord.getPos(),
                    myWord.getMeaning(),
                    myWord.getSynonyms(),
                    myWord.getAntonyms(),
                    myWord.getUsage(),
                    lastCard));

        }

        return fList;
    }

    // onClick for next
    public void pageNext(View v) {

        // On the last card show the score, otherwise go to the next card
        if (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1) {
            // send OK for message box
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            // Read only when the last card's next button is pressed, so it includes every answer
            // scored in this deck.
            int NumCorrect = sharedPref.getInt("score", 0);

            // For example, 7 correct in a ten-card deck gives "You got 7 out of 10 words right!".
            String msg = "You got " + NumCorrect + " out of " + mPagerAdapter.getCount() + " words right!";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the back key can't dismiss it; only OK closes it, and OK also
            // finishes the activity.
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        TestCardActivity.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Not the last card, so the next index is always within the adapter's count.
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    }
}
