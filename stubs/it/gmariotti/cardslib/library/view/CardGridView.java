/*
 * Stand-in for Cardslib's CardGridView, which no registry here serves: a plain GridView that the
 * app's layouts name and give a CardGridArrayAdapter.
 */
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CardGridView extends GridView {

    public CardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
