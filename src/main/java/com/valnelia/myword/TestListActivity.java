/*
 * Splits one grade's words into decks of up to ten and lists one card for each deck. onCreate
 * counts the grade's words, gets a rounded-up deck count from numDecks, and for each deck works
 * out its start offset and size. addDeck then builds a card whose click opens TestCardActivity
 * with that title, grade, start position and count. The grade and title come from the intent sent
 * by TestSectionsActivity.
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

public class TestListActivity extends ActionBarActivity {

    private static final int NUM_CARDS_IN_DECK = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);

        // Get the Intent that started this activity and extract the string
        Intent intent = getIntent();
        String title = intent.getStringExtra(TestSectionsActivity.TEST_TITLE);
        setTitle(title);

        int grade = intent.getIntExtra(TestSectionsActivity.TEST_GRADE, 0);

        // Figure out how many cards are in the list for this grade
        DatabaseHandler db = new DatabaseHandler(this);

        int numWords = db.getMyWordsCount(grade);
        int numDecks = numDecks(numWords,NUM_CARDS_IN_DECK);
        ArrayList<Card> cards = new ArrayList<Card>();

        for (int i=0; i < numDecks; i++) {
            // For example, with 23 words, deck index 2 has 23 - 20 = 3 remaining, so it starts at
            // 20 and holds 3 cards, while decks 0 and 1 hold 10 each.
            int cardsRemaining = numWords - (i * NUM_CARDS_IN_DECK);
            int cardsInDeck = (cardsRemaining > NUM_CARDS_IN_DECK)?NUM_CARDS_IN_DECK: cardsRemaining;
            // Deck titles are numbered from 1, such as "Basic Words 1".
            cards.add(addDeck(title + " " + (i + 1), grade, i * NUM_CARDS_IN_DECK, cardsInDeck));
        }

        CardArrayAdapter mCardArrayAdapter =  new CardArrayAdapter(this, cards);
        CardListView listView = (CardListView) this.findViewById(R.id.myList);
        if (listView!=null){
            listView.setAdapter(mCardArrayAdapter);
        }
    }

    protected int numDecks(int numCards, int numCardsInDeck) {

        // Rounded-up division: 23 words give 23/10 = 2 full decks plus one for the remainder 3, so
        // 3 decks; 20 give exactly 2; 0 give none, which leaves the list empty.
        int numDecks = numCards/numCardsInDeck;

        if ((numCards % numCardsInDeck) != 0) {
            numDecks++;
        }

        return numDecks;
    }

    /**
     * The parameters are final so the click listener can capture them; each card therefore
     * launches its own deck's range.
     */
    protected Card addDeck(final String title, final int grade, final int startPos, final int numCards) {

        Card card = new Card(this);

        CardHeader header = new CardHeader(this);
        header.setTitle(title);

        card.addCardHeader(header);

        card.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {

                Intent myIntent = new Intent(TestListActivity.this, TestCardActivity.class);
                myIntent.putExtra(TestSectionsActivity.TEST_TITLE, title);
                myIntent.putExtra(TestSectionsActivity.TEST_GRADE, grade);
                myIntent.putExtra(TestSectionsActivity.TEST_START_POS, startPos);
                myIntent.putExtra(TestSectionsActivity.TEST_NUM_CARDS, numCards);
                TestListActivity.this.startActivity(myIntent);

            }
        });

        return card;
    }
}
