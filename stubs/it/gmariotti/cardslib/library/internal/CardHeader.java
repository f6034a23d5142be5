/*
 * Stand-in for Cardslib's CardHeader, which no registry here serves: a small working replacement
 * written from the app's calls, not the library's own code.
 */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

public class CardHeader extends BaseCard {

    public CardHeader(Context context) {
        this(context, 0);
    }

    public CardHeader(Context context, int innerLayout) {
        super(context, innerLayout);
    }
}
