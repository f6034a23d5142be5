/*
 * Top level of the Learn flow. It shows one card for each of the three grades, and each card opens
 * LearnListActivity with that grade's title and grade number. The extra key strings equal
 * LearnActivity's, which are the constants LearnListActivity reads, so the values arrive under the
 * expected keys. NUM_CARDS_IN_DECK here is the deck size LearnListActivity uses.
 */
package com.valnelia.myword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.view.CardListView;

import java.util.ArrayList;

public class LearnSectionsActivity extends ActionBarActivity {
    public final static String DECK_TITLE = "com.valnelia.myword.DECK_TITLE";
    public final static String DECK_GRADE = "com.valnelia.myword.DECK_GRADE";
    public final static String DECK_START_POS = "com.valnelia.myword.DECK_START_POS";
    public final static String DECK_NUM_CARDS = "com.valnelia.myword.DECK_NUM_CARDS";
    /**
     * Read by LearnListActivity to split a grade into decks.
     */
    public final static int NUM_CARDS_IN_DECK = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_sections);
        
        ArrayList<Card> cards = new ArrayList<Card>();   //init ArrayAdapter
                
        // Each title becomes the prefix of every deck title in the list screen.
        cards.add(addCard("Basic Words", MyWord.GRADE_BEGINNER));
        cards.add(addCard("Intermediate Words", MyWord.GRADE_INTERMEDIATE));
        cards.add(addCard("Advanced Words", MyWord.GRADE_ADVANCED));

        CardArrayAdapter mCardArrayAdapter =new CardArrayAdapter(this, cards);

        CardListView listView = (CardListView) this.findViewById(R.id.myList);
        if (listView!=null){
            listView.setAdapter(mCardArrayAdapter);
        }
    }
    
    /**
     * The listener captures title and grade, so each card opens the list screen for its own grade.
     */
    Card addCard(String title, int grade)
    {
        Card card = new Card(this);
        CardHeader header = new CardHeader(this);
        header.setTitle(title);
        card.addCardHeader(header);
        
        card.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {
                Intent myIntent = new Intent(LearnSectionsActivity.this, LearnListActivity.class);
                // Only title and grade are sent. The list screen computes start offsets and sizes
                // itself.
                myIntent.putExtra(DECK_TITLE, title);
                myIntent.putExtra(DECK_GRADE, grade);
                startActivity(myIntent);
            }
        });
        return card;
    }

}
