/*
 * Shows the top-level test menu, with one card for each of three grades. Tapping a card opens
 * TestListActivity with that card's title and grade. The four public keys are intent extra names
 * shared across the test screens: TEST_TITLE and TEST_GRADE are set here, TestListActivity adds
 * TEST_START_POS and TEST_NUM_CARDS when it launches TestCardActivity, and TestCardActivity reads
 * all four.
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

public class TestSectionsActivity extends ActionBarActivity {


    public static final String TEST_TITLE = "com.valnelia.myword.TEST_TITLE";
    public static final String TEST_GRADE = "com.valnelia.myword.TEST_GRADE";
    public static final String TEST_START_POS = "com.valnelia.myword.TEST_START_POS";
    public static final String TEST_NUM_CARDS = "com.valnelia.myword.TEST_NUM_CARDS";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sections);

        ArrayList<Card> cards = new ArrayList<Card>();

        cards.add(addCard("Basic Words", MyWord.GRADE_BEGINNER));
        cards.add(addCard("Intermediate Words", MyWord.GRADE_INTERMEDIATE));
        cards.add(addCard("Advanced Words", MyWord.GRADE_ADVANCED));


        CardArrayAdapter mCardArrayAdapter =  new CardArrayAdapter(this, cards);
        CardListView listView = (CardListView) this.findViewById(R.id.myList);
        // The adapter is attached only if the layout actually contains the list view.
        if (listView!=null){
            listView.setAdapter(mCardArrayAdapter);
        }
    }

    /**
     * The title and grade are final so the click listener can capture them; each card passes on
     * its own pair.
     */
    Card addCard(final String title, final int grade) {

        Card card = new Card(this);

        CardHeader header = new CardHeader(this);
        header.setTitle(title);

        card.addCardHeader(header);
        card.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {

                Intent myIntent = new Intent(TestSectionsActivity.this, TestListActivity.class);
                myIntent.putExtra(TEST_TITLE, title);
                myIntent.putExtra(TEST_GRADE, grade);
                TestSectionsActivity.this.startActivity(myIntent);

            }
        });

        return card;
    }

}
