/*
 * Stand-in for Cardslib's CardExpand, which no registry here serves: a small working replacement
 * written from the app's calls, not the library's own code. CardViewNative hides it until the
 * card is expanded.
 */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

public class CardExpand extends BaseCard {

    public CardExpand(Context context, int innerLayout) {
        super(context, innerLayout);
    }
}
