/*
 * Stand-in for Cardslib's CardWithList, which no registry here serves: a small working
 * replacement written from the app's calls, not the library's own code. Its content is a
 * LinearListView with one row a child, in list order.
 */
package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.List;

public abstract class CardWithList extends Card {

    public interface ListObject {
        String getObjectId();

        Card getParentCard();

        void setOnItemClickListener(OnItemClickListener onItemClickListener);

        OnItemClickListener getOnItemClickListener();

        boolean isSwipeable();

        void setSwipeable(boolean isSwipeable);

        OnItemSwipeListener getOnItemSwipeListener();

        void setOnItemSwipeListener(OnItemSwipeListener onSwipeListener);
    }

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, ListObject object);
    }

    /** Rows of this stand-in cannot be swiped, so nothing calls this listener. */
    public interface OnItemSwipeListener {
    }

    protected List<ListObject> mObjects;

    public CardWithList(Context context) {
        super(context);
    }

    public void init() {
        CardHeader header = initCardHeader();
        if (header != null)
            addCardHeader(header);
        initCard();
        mObjects = initChildren();
    }

    protected abstract CardHeader initCardHeader();

    protected abstract void initCard();

    protected abstract List<ListObject> initChildren();

    public abstract View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent);

    public abstract int getChildLayoutId();

    @Override
    public View getInnerView(ViewGroup parent) {
        final LinearListView list = new LinearListView(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rows are inflated once here with no adapter behind them, so later changes to mObjects do
        // not show in a card already on screen; Cardslib's CardWithList keeps its rows in a
        // LinearListAdapter that can be changed and refreshed.
        for (int i = 0; i < mObjects.size(); i++) {
            final int position = i;
            final ListObject object = mObjects.get(i);
            View row = setupChildView(i, object, inflater.inflate(getChildLayoutId(), list, false), list);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (object.getOnItemClickListener() != null)
                        object.getOnItemClickListener().onItemClick(list, view, position, object);
                }
            });
            list.addView(row);
        }
        parent.addView(list);
        return list;
    }
}
