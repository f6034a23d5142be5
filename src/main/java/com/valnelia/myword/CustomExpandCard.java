/*
 * Fills the expandable area of a card with a word's meaning and synonyms as HTML-styled text. When
 * the card is flagged as the last one, it also relabels the next button to FINISH. setMyWord must
 * be called before the library sets up the expand area, because setupInnerViewElements reads
 * _myWord directly.
 */
package com.valnelia.myword;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.CardExpand;

public class CustomExpandCard extends CardExpand { 

    private MyWord _myWord;
    /**
     * Starts false, so the button keeps its layout label unless setLastCard(true) is called before
     * setup.
     */
    Boolean _lastCard = false;
    
    public CustomExpandCard(Context context){
        super(context, R.layout.layout_custom_expand_card);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {

        if (view!=null) {
            TextView tx = (TextView) view.findViewById(R.id.meaning);

            if (tx!=null)
                tx.setText(Html.fromHtml("<b>" + _myWord.getWord() + "</b>: " + _myWord.getMeaning()));

            TextView tx1 = (TextView) view.findViewById(R.id.synonyms);

            if (tx1!=null)
                tx1.setText(Html.fromHtml("<b>Synonyms: </b><i>"+_myWord.getSynonyms()+"</i>"));

            // Modify the normal "NEXT" button to "FINISH" if this card is the last card in the list
            if (_lastCard) {
                TextView button = (TextView) view.findViewById(R.id.next_button);
                button.setText("FINISH");
            }
            
        }
    }

    public void setMyWord(MyWord myWord) {
        _myWord = myWord;
    }
    
    public void setLastCard(Boolean lastCard) {
        _lastCard = lastCard;
    }
    
}
