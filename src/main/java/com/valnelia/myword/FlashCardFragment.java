/*
 * Shows one word as a flash card page. newInstance packs the word's fields into the fragment's
 * arguments, which survive the fragment being recreated. onCreateView reads them back into a
 * MyWord, builds a FlashCard with a header of word and part of speech, and attaches it to the card
 * view in the inflated layout. collapseCard folds that card again and needs the fragment's view to
 * exist.
 */
package com.valnelia.myword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardViewNative;

public class FlashCardFragment extends Fragment {

    /**
     * These are the argument bundle keys; newInstance and onCreateView must use the same key for
     * each field.
     */
    public final static String EXTRA_MESSAGE_WORD = "com.valnelia.myword.word";
    public final static String EXTRA_MESSAGE_GRADE = "com.valnelia.myword.grade";
    public final static String EXTRA_MESSAGE_POS = "com.valnelia.myword.pos";
    public final static String EXTRA_MESSAGE_MEANING = "com.valnelia.myword.meaning";
    public final static String EXTRA_MESSAGE_SYNONYMS = "com.valnelia.myword.synonyms";
    public final static String EXTRA_MESSAGE_ANTONYMS = "com.valnelia.myword.antonyms";
    public final static String EXTRA_MESSAGE_USAGE = "com.valnelia.myword.usage";
    
    public static final FlashCardFragment newInstance(String word, int grade, String pos, String meaning, String synonyms, String antonyms, String usage) {
        
        FlashCardFragment f = new FlashCardFragment();
        
        // Supply data as an argument
        Bundle bdl = new Bundle(1);
        // The bundle's constructor argument is only an initial capacity, and the bundle grows to
        // hold all seven entries.
        bdl.putString(EXTRA_MESSAGE_WORD, word);
        bdl.putInt(EXTRA_MESSAGE_GRADE, grade);
        bdl.putString(EXTRA_MESSAGE_POS, pos);
        bdl.putString(EXTRA_MESSAGE_MEANING, meaning);
        bdl.putString(EXTRA_MESSAGE_SYNONYMS, synonyms);
        bdl.putString(EXTRA_MESSAGE_ANTONYMS, antonyms);
        bdl.putString(EXTRA_MESSAGE_USAGE, usage);
        
        // Set the fragment's arguments
        f.setArguments(bdl);
        
        return f;

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
                
        // Retrieve argument
        String word = getArguments().getString(EXTRA_MESSAGE_WORD);
        // getInt yields 0 when the grade key is absent.
        int grade = getArguments().getInt(EXTRA_MESSAGE_GRADE);
        String pos = getArguments().getString(EXTRA_MESSAGE_POS);
        String meaning = getArguments().getString(EXTRA_MESSAGE_MEANING);
        String synonyms = getArguments().getString(EXTRA_MESSAGE_SYNONYMS);
        String antonyms = getArguments().getString(EXTRA_MESSAGE_ANTONYMS);
        String usage = getArguments().getString(EXTRA_MESSAGE_USAGE);
        
        // Create model for flash card
        MyWord myWord = new MyWord(word, grade, pos, meaning, synonyms, antonyms, usage);
        
        // Create flash card object
        FlashCard card = new FlashCard(getActivity());
        
        // Assign model to flash card
        card.setMyWord(myWord);
        
        // Customize the flash card's header
        CustomHeaderFlashCard header = new CustomHeaderFlashCard(getActivity());
        header.setHeader(myWord.getWord(), myWord.getPos());
        // The header must be set before the card reaches the card view, which builds its layout in
        // setCard.
        card.addCardHeader(header);
        
        // Inflate the view from the layout resource
        View v = inflater.inflate(R.layout.flash_card_fragment_layout, container, false);
        
        // Assign flash card to card view
        CardViewNative cardView = (CardViewNative) v.findViewById(R.id.flash_card);
        cardView.setCard(card);
        
        // The layout is inflated without attaching it, because the fragment system adds the
        // returned view to the container itself.
        return v;
    }
    
    public void collapseCard() {
        // Access the card view
        CardViewNative cardView = (CardViewNative) getView().findViewById(R.id.flash_card);
        // getView() is null before onCreateView runs or after the view is destroyed, so this may
        // be called only while the page's view exists. FlashCardActivity calls it on the page just
        // left.
        Card card = cardView.getCard();
        card.doCollapse();
    }

}
