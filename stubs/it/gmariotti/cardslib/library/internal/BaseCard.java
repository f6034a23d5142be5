/*
 * Stand-in for Cardslib, which no registry here serves: a small working replacement written
 * from the app's calls, not the library's own code. The part shared by Card, CardHeader and
 * CardExpand: a context, an optional inner layout and a title.
 */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseCard {

    protected Context mContext;
    protected int mInnerLayout;
    protected String mTitle;

    protected BaseCard(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    public Context getContext() {
        return mContext;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Inflates the inner layout with the card's own context (a TextView when there is none),
     * adds it to parent and lets setupInnerViewElements fill it.
     */
    public View getInnerView(ViewGroup parent) {
        View view = mInnerLayout != 0
                ? LayoutInflater.from(mContext).inflate(mInnerLayout, parent, false)
                : new TextView(mContext);
        parent.addView(view);
        setupInnerViewElements(parent, view);
        return view;
    }

    /**
     * Without an inner layout the view is a TextView that shows the title.
     */
    public void setupInnerViewElements(ViewGroup parent, View view) {
        if (mInnerLayout == 0 && mTitle != null)
            ((TextView) view).setText(mTitle);
    }
}
