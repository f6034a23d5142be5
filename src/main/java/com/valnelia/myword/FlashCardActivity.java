/*
 * Shows a deck of flash cards, one word per page of a swipeable pager. The words are loaded from
 * the database for the grade, start position and card count passed in the launching intent.
 * Selecting a page rebuilds the action bar menu, which enables previous only after the first card
 * and labels the added item finish on the last card. Once a scroll settles on a new page, the card
 * left behind is collapsed. Choosing next on the last card closes the activity.
 */
package com.valnelia.myword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlashCardActivity extends ActionBarActivity {

    private CustomViewPager mPager;
    MyPageAdapter mPagerAdapter;
    /**
     * Set when a new page is selected, and cleared once the previous card has been collapsed at
     * idle.
     */
    Boolean mPageChanged = false;
    /**
     * The page showing when the last drag began or a menu item was chosen; it names the card to
     * collapse.
     */
    int lastPage = 0;
    
    /**
     * Every fragment is built up front. instantiateItem puts the fragment that the pager really
     * shows in the list, a restored one after the activity is recreated, so collapseCard reaches
     * the shown fragment for a page.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by page: getItem and getCount read it, and instantiateItem overwrites its
         * entries.
         */
        private List<Fragment> fragments;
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
        
        setContentView(R.layout.activity_flash_card);
                    
        Intent intent = getIntent();
        
        String title = intent.getStringExtra(LearnActivity.DECK_TITLE);
        int grade = intent.getIntExtra(LearnActivity.DECK_GRADE, 0);
        // A missing extra reads as 0. With numCards 0 the deck still holds one word if the grade
        // has any rows past startPos, because of how the paged query counts.
        int startPos = intent.getIntExtra(LearnActivity.DECK_START_POS, 0);
        int numCards = intent.getIntExtra(LearnActivity.DECK_NUM_CARDS, 0);

        // Set the title of the activity
        setTitle(title);
        
        // Get a list of deck of cards
        List<Fragment> fragments = getFragments(grade, startPos, numCards);
        
        // Initialize the ViewPager and set an adapter
        mPagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        
        // The cast needs the layout's viewpager view to be a CustomViewPager.
        mPager = (CustomViewPager) findViewById(R.id.viewpager);
        
        mPager.setAdapter(mPagerAdapter);
        
        // Listen for changes
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {
                
                // This makes onCreateOptionsMenu run again, so the enabled state and the next or
                // finish label follow the new page.
                invalidateOptionsMenu();
                
                mPageChanged = true;
                
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // The collapse waits until the scroll has settled and runs only if a new
                        // page was selected, so a drag that returns to the same page leaves the
                        // card as it is.
                        if (mPageChanged) {
                            // Collapse the previous card
                            FlashCardFragment f = (FlashCardFragment) mPagerAdapter.getItem(lastPage);
                            // getItem returns the list entry that instantiateItem replaced, which
                            // is the fragment on screen whose view collapseCard needs.
                            f.collapseCard();
    
                            mPageChanged = false;
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // Get the current card position in the viewpager
                        lastPage = mPager.getCurrentItem();
                        break;
                }
            }
        });

    }

    private List<Fragment> getFragments(int grade, int startPos, int numCards) {
        
        List<Fragment> fList = new ArrayList<Fragment>();
        
        // Get all words
        DatabaseHandler db = new DatabaseHandler(this);
        // The words come back already ordered by word from the query.
        List<MyWord> myWords = db.getAllMyWords(grade, startPos, numCards);
        
        // Create a fragment for each word
        for (MyWord myWord : myWords) {
            fList.add(FlashCardFragment.newInstance(myWord.getWord(),
                    myWord.getGrade(), 
                    myWord.getPos(), 
                    myWord.getMeaning(), 
                    myWord.getSynonyms(), 
                    myWord.getAntonyms(), 
                    myWord.getUsage()));
        }
        
        return fList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_flash_card, menu);
        // Disabled on the first page, index 0.
        menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);

        // Add either a "next" or "finish" button to the action bar, depending on which page
        // is currently selected.
        MenuItem item = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
                (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
                        ? R.string.action_finish
                        : R.string.action_next);
        
        // The next item is added in code so its label can vary. With five cards, index 4 equals
        // getCount() - 1 and the item reads finish; any other index reads next.
        item.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        // Button moves do not pass through the dragging state, so this assignment is what names
        // the page to collapse after a menu move.
        lastPage = mPager.getCurrentItem();

        switch (item.getItemId()) {
            
            case android.R.id.home:
                
                // Up always returns to LearnListActivity, whatever screen started this one.
                NavUtils.navigateUpTo(this, new Intent(this, LearnListActivity.class));
                
                break;

            case R.id.action_previous:
                
                // Go to the previous card. If there is no previous card,
                // setCurrentItem will do nothing.
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                
                break;

            case R.id.action_next:
                
                // Advance to the next card, or close the deck on the last one.
                if (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1) {
                    
                    finish();
                    
                } else {
                    
                    // With an empty deck getCount() - 1 is -1, so next never finishes, and this
                    // call has no page to move to.
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);

                }
                
                break;
                
            default:
                // Unhandled items go to the superclass, and its result is returned instead of
                // true.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
