/*
 * Builds a list of deck cards from the number of words per grade in the database. Each grade is
 * split into decks of up to ten words. Each card opens FlashCardActivity with the deck's title,
 * grade, start offset and size as intent extras. initProgress must run before any deck is built,
 * because addDeck reads the shared _prefs field to choose between a progress line and a locked
 * label. Progress is stored in the "LearnProgress" preferences file under the deck title, and
 * initProgress seeds only "Basic Words 1".
 */
package com.valnelia.myword;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.view.CardListView;

import java.util.ArrayList;

public class LearnActivity extends ActionBarActivity {
    /**
     * Name of the preferences file. LearnListActivity uses the same name, so both screens read and
     * write one store.
     */
    public final static String LEARN_PROGRESS = "LearnProgress";
    private static final int NUM_CARDS_IN_DECK = 10;
    /**
     * Intent extra keys. LearnListActivity also reads and writes extras through these constants,
     * so the keys must stay in step.
     */
    public final static String DECK_TITLE = "com.valnelia.myword.DECK_TITLE";
    public final static String DECK_GRADE = "com.valnelia.myword.DECK_GRADE";
    public final static String DECK_START_POS = "com.valnelia.myword.DECK_START_POS";
    public final static String DECK_NUM_CARDS = "com.valnelia.myword.DECK_NUM_CARDS";

	/**
	 * Assigned in initProgress; addDeck dereferences it, so it must be set before any deck card is
	 * built.
	 */
	SharedPreferences _prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);

        // Must come before the deck loops, since addDeck reads _prefs.
        initProgress();

        DatabaseHandler db = new DatabaseHandler(this);
        int numBasicWords = db.getMyWordsCount(MyWord.GRADE_BEGINNER);
        int numIntermediateWords = db.getMyWordsCount(MyWord.GRADE_INTERMEDIATE);
        int numAdvancedWords = db.getMyWordsCount(MyWord.GRADE_ADVANCED);

        // Uses ceiling division, so a grade with no words yields no decks and no cards.
        int numBasicDecks = numDecks(numBasicWords, NUM_CARDS_IN_DECK);
        int numIntermediateDecks = numDecks(numIntermediateWords, NUM_CARDS_IN_DECK);
        int numAdvancedDecks = numDecks(numAdvancedWords, NUM_CARDS_IN_DECK);

        //init ArrayAdapter
        ArrayList<Card> cards = new ArrayList<Card>();
        int i;
        int numCardsRemaining;
        int numCardsInDeck;

        for (i=0; i<numBasicDecks; i++) {
            // Start offset and size of each deck. For 23 words the loop runs for i = 0, 1 and 2,
            // the remaining counts are 23, 13 and 3, so the decks get sizes 10, 10 and 3 and start
            // positions 0, 10 and 20.
            numCardsRemaining = numBasicWords - i*NUM_CARDS_IN_DECK;
            numCardsInDeck = numCardsRemaining > NUM_CARDS_IN_DECK ? NUM_CARDS_IN_DECK : numCardsRemaining;
            cards.add(addDeck("Basic Words " + String.valueOf(i+1), MyWord.GRADE_BEGINNER, i*NUM_CARDS_IN_DECK, numCardsInDeck));
        }

        for (i=0; i<numIntermediateDecks; i++) {
            numCardsRemaining = numIntermediateWords - i*NUM_CARDS_IN_DECK;
            numCardsInDeck = numCardsRemaining > NUM_CARDS_IN_DECK ? NUM_CARDS_IN_DECK : numCardsRemaining;
            cards.add(addDeck("Intermediate Words " + String.valueOf(i+1), MyWord.GRADE_INTERMEDIATE, i*NUM_CARDS_IN_DECK, numCardsInDeck));
        }

        for (i=0; i<numAdvancedDecks; i++) {
            numCardsRemaining = numAdvancedWords - i*NUM_CARDS_IN_DECK;
            numCardsInDeck = numCardsRemaining > NUM_CARDS_IN_DECK ? NUM_CARDS_IN_DECK : numCardsRemaining;
            cards.add(addDeck("Advanced Words " + String.valueOf(i+1), MyWord.GRADE_ADVANCED, i*NUM_CARDS_IN_DECK, numCardsInDeck));
        }

        CardArrayAdapter mCardArrayAdapter =new CardArrayAdapter(this, cards);

        CardListView listView = (CardListView) this.findViewById(R.id.myList);
        if (listView!=null){
            listView.setAdapter(mCardArrayAdapter);
        }
    }

    /**
     * Rounds up: 23 cards in decks of 10 gives 2 full decks, and the remainder of 3 adds one, for
     * 3 decks; 20 gives exactly 2. numCardsInDeck must be nonzero, since integer division by zero
     * throws ArithmeticException.
     */
    protected int numDecks(int numCards, int numCardsInDeck)
    {
        int numDecks = numCards/numCardsInDeck;
        if (numCards%numCardsInDeck!=0)
            numDecks++;
        return numDecks;
    }

    protected Card addDeck(String title, int grade, int startPos, int numCards)
    {
        Card card = new Card(this);
        CardHeader header = new CardHeader(this);
        header.setTitle(title);
        card.addCardHeader(header);
        
        // The listener captures this call's title, grade, startPos and numCards, so each card
        // launches its own deck.
        card.setOnClickListener(new Card.OnCardClickListener() {
			@Override
			public void onClick(Card card, View view) {
	            Intent myIntent = new Intent(LearnActivity.this, FlashCardActivity.class);
	            myIntent.putExtra(DECK_TITLE, title);
	            myIntent.putExtra(DECK_GRADE, grade);
	            myIntent.putExtra(DECK_START_POS, startPos);
	            myIntent.putExtra(DECK_NUM_CARDS, numCards);
	            startActivity(myIntent);
			}
        });

        // A deck with a stored entry under its exact title shows its progress count. Any other
        // deck shows the locked string.
        if (_prefs.contains(title)) {
	        int progress = _prefs.getInt(title, 0);
	        card.setTitle(getResources().getString(R.string.progress_string) + String.valueOf(progress) + " of " + String.valueOf(NUM_CARDS_IN_DECK) + " words studied");        	
        } else {
        	card.setTitle(getResources().getString(R.string.locked_string));
        }
        
        return card;
    }

    /**
     * Opens the progress store and, only on first run, seeds "Basic Words 1" with 0. This makes
     * that deck the one shown as unlocked in a fresh install.
     */
    public void initProgress() {
    	_prefs = getSharedPreferences(LEARN_PROGRESS, Context.MODE_PRIVATE);
    	if (!_prefs.contains("Basic Words 1")) {
    		SharedPreferences.Editor editor = _prefs.edit();
    		editor.putInt("Basic Words 1", 0);
    		editor.commit();
    	}
    }
}
