/*
 * Stand-in for Cardslib's CardArrayAdapter, which no registry here serves: a small working
 * replacement written from the app's calls, not the library's own code. Each card is shown in a
 * CardViewNative; tapping it calls the card's OnCardClickListener.
 */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import it.gmariotti.cardslib.library.view.CardViewNative;

import java.util.List;

public class CardArrayAdapter extends ArrayAdapter<Card> {

    public CardArrayAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewNative cardView = new CardViewNative(getContext());
        cardView.setCard(getItem(position));
        return cardView;
    }
}
