/*
 * Stand-in for Cardslib's LinearListView, which no registry here serves: a vertical LinearLayout
 * whose children are exactly the rows of a CardWithList, so getChildAt(position) is that row.
 */
package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearListView extends LinearLayout {

    public LinearListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
