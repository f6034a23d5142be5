package com.valnelia.myword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.ViewToClickToExpand;
import it.gmariotti.cardslib.library.view.CardViewNative;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Fragment} showing one test card.
 * Use the {@link TestCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TestCardFragment extends Fragment {

    /**
     * These argument keys are written in newInstance and read in onCreateView. Both sides must use
     * the same constant.
     */
    public static final String EXTRA_MESSAGE_WORD = "com.valnelia.myword.word";
    public static final String EXTRA_MESSAGE_GRADE = "com.valnelia.myword.grade";
    public static final String EXTRA_MESSAGE_POS = "com.valnelia.myword.pos";
    public static final String EXTRA_MESSAGE_MEANING = "com.valnelia.myword.meaning";
    public static final String EXTRA_MESSAGE_ANTONYMS = "com.valnelia.myword.antonyms";
    public static final String EXTRA_MESSAGE_USAGE = "com.valnelia.myword.usage";
    public static final String EXTRA_MESSAGE_LAST_CARD = "com.valnelia.myword.lastcard";
    public static final String EXTRA_MESSAGE_SYNONYMS = "com.valnelia.myword.synonyms";

    /**
     * This handler is static and shared, and every onCreateView replaces it. testCard relies on it
     * having been set first.
     */
    static DatabaseHandler _db;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TestCardFragment.
     */

    public static final TestCardFragment newInstance(String word, int grade, String pos, String meaning, String synonyms, String antonyms, String usage, Boolean lastCard) {

        // The data goes in an arguments Bundle, not fields, so the framework can recreate the
        // fragment through the empty constructor with the same data.
        TestCardFragment f = new TestCardFragment();
        Bundle bdl = new Bundle(1);
        bdl.putString(EXTRA_MESSAGE_WORD, word);
        bdl.putInt(EXTRA_MESSAGE_GRADE, grade);
        bdl.putString(EXTRA_MESSAGE_POS, pos);
        bdl.putString(EXTRA_MESSAGE_MEANING, meaning);
        bdl.putString(EXTRA_MESSAGE_SYNONYMS, synonyms);
        bdl.putString(EXTRA_MESSAGE_ANTONYMS, antonyms);
        bdl.putString(EXTRA_MESSAGE_USAGE, usage);
        bdl.putBoolean(EXTRA_MESSAGE_LAST_CARD, lastCard);
        f.setArguments(bdl);
        return f;

    }

    /**
     * Fragment recreation needs this public no-argument constructor.
     */
    public TestCardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This must run before testCard, which queries _db.
        _db = new DatabaseHandler(getActivity());

        // Read the word from the arguments
        String word = getArguments().getString(EXTRA_MESSAGE_WORD);
        int grade = getArguments().getInt(EXTRA_MESSAGE_GRADE);
        String pos = getArguments().getString(EXTRA_MESSAGE_POS);
        String meaning = getArguments().getString(EXTRA_MESSAGE_MEANING);
        String synonyms = getArguments().getString(EXTRA_MESSAGE_SYNONYMS);
        String antonyms = getArguments().getString(EXTRA_MESSAGE_ANTONYMS);
        String usage = getArguments().getString(EXTRA_MESSAGE_USAGE);
        // getBoolean gives false when the key is absent.
        Boolean lastCard =  getArguments().getBoolean(EXTRA_MESSAGE_LAST_CARD);

        MyWord myWord = new MyWord(word, grade, pos, meaning, synonyms, antonyms, usage);

        //Create a card
        Card card = testCard(myWord, lastCard);

        View v = inflater.inflate(R.layout.test_card_fragment_layout, container, false);
        CardViewNative cardView = (CardViewNative) v.findViewById(R.id.test_card);
        cardView.setCard(card);

        //To enable expand on click, set this value
        ViewToClickToExpand viewToClickToExpand = ViewToClickToExpand.builder().enableForExpandAction();
        cardView.getCard().setViewToClickToExpand(viewToClickToExpand);

        return v;
    }


    /**
     * Builds a test card for the word, with three distractor words taken from the same grade and
     * part of speech, or from the same grade where that part of speech has too few.
     */
    Card testCard(MyWord myWord, Boolean lastCard) {

        TestCard card = new TestCard(getActivity());
        card.setWord(myWord);

        // Besides the word itself, this list needs at least three entries, or GetRandomNumbers
        // below never returns. With fewer, the choices come from the whole grade.
        List<MyWord> choices = _db.getAllMyWords(myWord.getGrade(), myWord.getPos());
        if (choices.size() < 4)
            choices = _db.getAllMyWords(myWord.getGrade());
        Boolean found = false;
        int avoidIndex = -1;

        // Loop through the list and find myWord
        for (int i=0; i< choices.size() && !found; i++) {

            MyWord word = choices.get(i);

            // If the word exists, remember its index so it is not picked as a choice
            if (myWord.getWord().equals(word.getWord())) {
                // If the word is not in the list, avoidIndex stays -1, which excludes no index.
                avoidIndex = i;
                found = true;
            }
        }

        // Pick three distinct random indices, skipping the word itself
        ArrayList<Integer> choiceIndices = Utils.GetRandomNumbers(0, choices.size() - 1, 3, avoidIndex);

        // Now associate each choice
        card.setChoice1(choices.get(choiceIndices.get(0)));
        card.setChoice2(choices.get(choiceIndices.get(1)));
        card.setChoice3(choices.get(choiceIndices.get(2)));

        // Init the card now
        card.init();

        // Create a Header
        CardHeader header = new CardHeader(getActivity());

        //Set the text
        header.setTitle(myWord.getWord());

        //Add Header to card
        card.addCardHeader(header);

        // Add expandable to card and set text
        CustomExpandCard expand = new CustomExpandCard(getActivity());
        expand.setTitle("Foo");
        expand.setMyWord(myWord);
        // The expand section is told whether this is the final card of the deck.
        expand.setLastCard(lastCard);

        card.addCardExpand(expand);

        return card;
    }
}
