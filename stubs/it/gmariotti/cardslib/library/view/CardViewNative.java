/*
 * Stand-in for Cardslib's CardViewNative, which no registry here serves: a small working
 * replacement written from the app's calls, not the library's own code. Built in code, with no
 * resources: the header, the card's inner view and its expand area, one container each.
 */
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import it.gmariotti.cardslib.library.internal.Card;

public class CardViewNative extends LinearLayout {

    protected Card mCard;
    protected FrameLayout mExpandArea;

    public CardViewNative(Context context) {
        this(context, null);
    }

    public CardViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
    }

    public void setCard(final Card card) {
        mCard = card;
        card.setCardView(this);
        removeAllViews();
        if (card.getCardHeader() != null)
            card.getCardHeader().getInnerView(addArea());
        card.getInnerView(addArea());
        mExpandArea = null;
        if (card.getCardExpand() != null) {
            mExpandArea = addArea();
            card.getCardExpand().getInnerView(mExpandArea);
            // Every setCard starts with the expand area hidden, because this stub keeps no
            // expanded state on the Card; Cardslib's Card holds one (isExpanded, setExpanded) and
            // its view shows the card as that state says.
            setExpanded(false);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (card.getViewToClickToExpand() != null && card.getViewToClickToExpand().isEnabled())
                    setExpanded(!isExpanded());
                if (card.getOnClickListener() != null)
                    card.getOnClickListener().onClick(card, view);
            }
        });
    }

    public Card getCard() {
        return mCard;
    }

    public void setExpanded(boolean expanded) {
        if (mExpandArea != null)
            mExpandArea.setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return mExpandArea != null && mExpandArea.getVisibility() == VISIBLE;
    }

    private FrameLayout addArea() {
        FrameLayout area = new FrameLayout(getContext());
        addView(area, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return area;
    }
}
