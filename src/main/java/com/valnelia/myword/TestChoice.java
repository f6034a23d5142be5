/*
 * Wraps one answer string as a list item for the card library's CardWithList, tying it to its
 * parent card and keeping whatever item click listener the list sets on it. The choice text
 * doubles as the object id, so two choices with identical text share an id. Swiping is always off:
 * isSwipeable returns false, both swipe setters ignore their argument, and the swipe listener
 * getter returns null.
 */
package com.valnelia.myword;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

public class TestChoice implements CardWithList.ListObject {

    String _choiceString;
    Card _parentCard;
    CardWithList.OnItemClickListener _itemClickListener;

    public TestChoice(Card parent, String choiceString) {

        _parentCard = parent;
        _choiceString = choiceString;
    }

    public String getChoiceString() {
        return _choiceString;
    }

    @Override
    public String getObjectId() {
        return _choiceString;
    }

    @Override
    public Card getParentCard() {
        return _parentCard;
    }

    @Override
    public void setOnItemClickListener(CardWithList.OnItemClickListener onItemClickListener) {

        _itemClickListener = onItemClickListener;
    }

    @Override
    public CardWithList.OnItemClickListener getOnItemClickListener() {

        return _itemClickListener;
    }

    @Override
    public boolean isSwipeable() {
        return false;
    }

    @Override
    public void setSwipeable(boolean b) {

    }

    @Override
    public CardWithList.OnItemSwipeListener getOnItemSwipeListener() {
        return null;
    }

    @Override
    public void setOnItemSwipeListener(CardWithList.OnItemSwipeListener onItemSwipeListener) {

    }
}
