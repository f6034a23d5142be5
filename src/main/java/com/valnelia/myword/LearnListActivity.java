/*
 * Shows the decks of one grade picked on the sections screen. It reads the title and grade from
 * the launching intent, counts that grade's words, and splits them into decks of
 * LearnSectionsActivity.NUM_CARDS_IN_DECK. Each deck card opens FlashCardActivity. While each card
 * is built, addDeck seeds "<title>_progress" and "<title>_count" in the shared "LearnProgress"
 * preferences, so _prefs has to be assigned before the loop.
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

public class LearnListActivity extends ActionBarActivity {
    public final static String LEARN_PROGRESS = "LearnProgress";

	SharedPreferences _prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_list);

    	_prefs = getSharedPreferences(LEARN_PROGRESS, Context.MODE_PRIVATE);

    	Intent intent = getIntent();
        // Each deck is titled with this title plus a 1-based number, so "Basic Words" yields
        // "Basic Words 1", "Basic Words 2" and so on.
        final String title = intent.getStringExtra(LearnActivity.DECK_TITLE);
        setTitle(title);

        // Falls back to 0, the value of MyWord.GRADE_BEGINNER, when the extra is missing.
        int grade = intent.getIntExtra(LearnActivity.DECK_GRADE, 0);
        DatabaseHandler db = new DatabaseHandler(this);
        final int numWords = db.getMyWordsCount(grade);
        final int unit = LearnSectionsActivity.NUM_CARDS_IN_DECK;
        final int numDecks = numDecks(numWords, unit);

        //init ArrayAdapter
        ArrayList<Card> cards = new ArrayList<Card>();
        int i;
        int numCardsRemaining;
        int numCardsInDeck;

        for (i=0; i<numDecks; i++) {
            numCardsRemaining = numWords - i*unit;
            numCardsInDeck = numCardsRemaining > unit ? unit : numCardsRemaining;
            // Same offset scheme as LearnActivity: for 15 words the decks are start 0 with size
            // 10, and start 10 with size 5.
            cards.add(addDeck(title + " " + String.valueOf(i+1), grade, i*unit, numCardsInDeck));
        }

        CardArrayAdapter mCardArrayAdapter =new CardArrayAdapter(this, cards);

        CardListView listView = (CardListView) this.findViewById(R.id.myList);
        if (listView!=null){
            listView.setAdapter(mCardArrayAdapter);
        }
    }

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
        
        card.setOnClickListener(new Card.OnCardClickListener() {
			@Override
			public void onClick(Card card, View view) {
	            Intent myIntent = new Intent(LearnListActivity.this, FlashCardActivity.class);
	            myIntent.putExtra(LearnActivity.DECK_TITLE, title);
	            myIntent.putExtra(LearnActivity.DECK_GRADE, grade);
	            myIntent.putExtra(LearnActivity.DECK_START_POS, startPos);
	            myIntent.putExtra(LearnActivity.DECK_NUM_CARDS, numCards);
	            startActivity(myIntent);
			}
        });
        
        // Runs for every deck as its card is built, so each deck on this screen gets its progress
        // entries before the list is shown.
        initProgress(title, numCards);
        return card;
    }

    /**
     * Writes only when "<title>_progress" is absent, so a later call never overwrites saved
     * progress or count. "Basic Words 1" starts at 0 and every other deck starts at -1. The count
     * stores the deck size passed in, for example 5 for a short last deck.
     */
    void initProgress(String title, int count) {
    	if (!_prefs.contains(title + "_progress")) {
    		SharedPreferences.Editor editor = _prefs.edit();
    		if (title.equals("Basic Words 1")) {
    			editor.putInt(title + "_progress", 0);
    		} else {
    			editor.putInt(title + "_progress", -1);
    		}
    		editor.putInt(title + "_count", count);
    		editor.commit();
    	}
    }

}
