package com.valnelia.myword;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.prototypes.LinearListView;

import java.util.ArrayList;
import java.util.List;

public class TestCard extends CardWithList {
    /**
     * Set on the first tap and never reset here, so each card accepts one answer.
     */
    Boolean _choiceMade = false;
    MyWord _word;
    MyWord _choice1;
    MyWord _choice2;
    MyWord _choice3;
    int _correctAnswer;
    OnItemClickListener clickListener;
        
    public TestCard(Context context) {
        super(context);
    }

    @Override
    protected CardHeader initCardHeader() {

        //Add Header
        CardHeader header = new CardHeader(getContext());

        header.setTitle(_word.getWord());

        return header;
    }

    @Override
    protected void initCard() {
    }

    @Override
    protected List<ListObject> initChildren() {
		// Index where the right choice is inserted. It must lie between 0 and 3, because the list
		// holds three distractors when the add at that index runs. The same index later finds the
		// right row among the child views.
		_correctAnswer = Utils.GetRandomNumbers(0,3,1).get(0);

        List<ListObject> mObjects = new ArrayList<ListObject>();

        clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, ListObject object) {
            	if (_choiceMade == false) {
            		// Assumes the child views appear in the same order as mObjects, so the child
            		// at _correctAnswer is the right answer's row.
            		View viewCorrect = parent.getChildAt(_correctAnswer);
                    ImageView icon = (ImageView) viewCorrect.findViewById(R.id.icon);
                    icon.setVisibility(View.VISIBLE);
            		_choiceMade = true;
		        	if (position == _correctAnswer) {
		                SoundPlayer.playRightSound(getContext());
		                
		        		view.setBackgroundColor(getContext().getResources().getColor(R.color.correct_choice));
		        		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		        		// The score is a running total in the default preferences. apply writes it
		        		// to disk without waiting.
		        		int score = preferences.getInt("score", 0);
		        		score++;
		        		SharedPreferences.Editor editor = preferences.edit();
		        		editor.putInt("score", score);
		        		editor.apply();
		        	} else {
		                SoundPlayer.playWrongSound(getContext());
		                
		        		view.setBackgroundColor(getContext().getResources().getColor(R.color.wrong_choice));
		        		ImageView imageView = (ImageView) view.findViewById(R.id.icon);
		        		imageView.setVisibility(View.VISIBLE);
		        	}
		        	
		        	doExpand();
            	}
            }
        };
        
        ListObject obj;
        obj = new TestChoice(this, getChoiceStringFromSynonym(_choice1));
        obj.setOnItemClickListener(clickListener);
        mObjects.add(obj);
        
        obj = new TestChoice(this, getChoiceStringFromSynonym(_choice2));
        obj.setOnItemClickListener(clickListener);
        mObjects.add(obj);
        
        obj = new TestChoice(this, getChoiceStringFromSynonym(_choice3));
        obj.setOnItemClickListener(clickListener);
        mObjects.add(obj);
        
        // the right answer goes in at a random position
        obj = new TestChoice(this, getChoiceStringFromSynonym(_word));
        obj.setOnItemClickListener(clickListener);
        mObjects.add(_correctAnswer, obj);
        
        obj = new TestChoice(this, "I don't know");
        obj.setOnItemClickListener(clickListener);
        mObjects.add(obj);
        
        return mObjects;
    }

    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
    	TextView text = (TextView) convertView.findViewById(R.id.choice);
        TestChoice choiceObj = (TestChoice)object;
        text.setText(choiceObj.getChoiceString());
		ImageView imgView = (ImageView) convertView.findViewById(R.id.icon);
        // Every row gets an icon, a tick only on the right row. The click listener decides which
        // icons become visible.
        if (childPosition == _correctAnswer) {
        	imgView.setImageResource(R.drawable.right);
        } else {
        	imgView.setImageResource(R.drawable.wrong);
        }
        
        return convertView;
    }

	@Override
	public int getChildLayoutId() {
        return R.layout.choice_layout;
	}
	
	/**
	 * Picks, at random, either the word itself or one of its synonyms as the shown text.
	 */
	String getChoiceString(MyWord myWord)
	{
		String choice;
		
		int rand = Utils.GetRandomNumbers(0,1,1).get(0);

		if (rand == 0) {
			choice = myWord.getWord();
		} else {
			choice = getChoiceStringFromSynonym(myWord);
		}
		
		return choice;		
	}

	/**
	 * Picks one synonym at random, passing the range 0 to length-1 as the index bounds. An entry
	 * of "*" stands for the word itself, shown in lower case, so a synonym list of just "*" always
	 * yields the lower-cased word.
	 */
	String getChoiceStringFromSynonym(MyWord myWord)
	{
		String[] strings = myWord.getSynonymStrings();
		int rand = Utils.GetRandomNumbers(0,strings.length-1,1).get(0);
		String choice = strings[rand];
		if (choice.equals("*")) {
			choice = myWord.getWord().toLowerCase();
		}
		return choice;
	}
	
	public void setWord(MyWord word)
	{
		_word = word;		
	}
	
	public MyWord getWord()
	{
		return _word;
	}

	public void setChoice1(MyWord choice)
	{
		_choice1 = choice;		
	}
	
	public MyWord getChoice1()
	{
		return _choice1;
	}

	public void setChoice2(MyWord choice)
	{
		_choice2 = choice;		
	}
	
	public MyWord getChoice2()
	{
		return _choice2;
	}

	public void setChoice3(MyWord choice)
	{
		_choice3 = choice;		
	}
	
	public MyWord getChoice3()
	{
		return _choice3;
	}	
}
