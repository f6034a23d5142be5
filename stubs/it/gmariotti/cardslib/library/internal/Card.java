/*
 * Stand-in for Cardslib's Card, which no registry here serves: a small working replacement
 * written from the app's calls, not the library's own code.
 */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;

import it.gmariotti.cardslib.library.view.CardViewNative;

public class Card extends BaseCard {

    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    protected CardHeader mCardHeader;
    protected CardExpand mCardExpand;
    protected OnCardClickListener mOnClickListener;
    protected ViewToClickToExpand mViewToClickToExpand;
    protected CardViewNative mCardView;

    public Card(Context context) {
        this(context, 0);
    }

    public Card(Context context, int innerLayout) {
        super(context, innerLayout);
    }

    /** A later header replaces an earlier one. */
    public void addCardHeader(CardHeader cardHeader) {
        mCardHeader = cardHeader;
    }

    public CardHeader getCardHeader() {
        return mCardHeader;
    }

    public void addCardExpand(CardExpand cardExpand) {
        mCardExpand = cardExpand;
    }

    public CardExpand getCardExpand() {
        return mCardExpand;
    }

    public void setOnClickListener(OnCardClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public OnCardClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setViewToClickToExpand(ViewToClickToExpand viewToClickToExpand) {
        mViewToClickToExpand = viewToClickToExpand;
    }

    public ViewToClickToExpand getViewToClickToExpand() {
        return mViewToClickToExpand;
    }

    /** Called by CardViewNative.setCard: the view that shows this card. */
    public void setCardView(CardViewNative cardView) {
        mCardView = cardView;
    }

    public void doExpand() {
        if (mCardView != null)
            mCardView.setExpanded(true);
    }

    public void doCollapse() {
        if (mCardView != null)
            mCardView.setExpanded(false);
    }
}
