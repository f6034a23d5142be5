/*
 * Stand-in for Cardslib's CardGridArrayAdapter, which no registry here serves: a small working
 * replacement written from the app's calls, not the library's own code. It shows cards in a
 * CardGridView as CardArrayAdapter does in a list.
 */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

import java.util.List;

public class CardGridArrayAdapter extends CardArrayAdapter {

    public CardGridArrayAdapter(Context context, List<Card> cards) {
        super(context, cards);
    }
}
