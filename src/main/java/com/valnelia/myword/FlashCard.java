/*
 * A card whose inner layout shows a word's meaning, synonyms, antonyms and usage. setMyWord stores
 * the word, and when the library calls setupInnerViewElements, its fields are copied into the
 * matching text views. Nothing is filled in while no word is set.
 */
package com.valnelia.myword;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;

public class FlashCard extends Card {

    protected TextView _meaning;
    protected TextView _synonyms;
    protected TextView _antonyms;
    protected TextView _usage;
    
    MyWord _myWord;
    
    public FlashCard(Context context) {
        this(context, R.layout.flash_card);
    }

    /**
     * A layout lacking any of the four view ids still works, because each missing view is skipped
     * by its null check.
     */
    public FlashCard(Context context, int innerLayout) {
        super(context, innerLayout);
        init();
    }

    private void init() {
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        
        if (_myWord != null) {
            // Views are looked up from parent rather than view, so they are found anywhere under
            // the container the library passes in.
            _meaning = (TextView) parent.findViewById(R.id.meaning);
            if (_meaning!=null)
                _meaning.setText(_myWord.getMeaning());

            _synonyms = (TextView) parent.findViewById(R.id.synonyms);
            if (_synonyms!=null)
                _synonyms.setText(_myWord.getSynonyms());
            
            _antonyms = (TextView) parent.findViewById(R.id.antonyms);
            if (_antonyms!=null)
                _antonyms.setText(_myWord.getAntonyms());
            
            _usage = (TextView) parent.findViewById(R.id.usage);
            if (_usage!=null)
                _usage.setText(_myWord.getUsage());      
        }
    }
    
    public void setMyWord(MyWord myWord) {
        _myWord = myWord;
    }

    public MyWord getMyWord() {
        return _myWord;
    }

}
