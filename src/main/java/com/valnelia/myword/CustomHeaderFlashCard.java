/*
 * Shows a word and its part of speech in a card header built from the custom header layout.
 * setHeader stores both strings, and setupInnerViewElements writes them into the word and pos
 * views, skipping any view the layout lacks.
 */
package com.valnelia.myword;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.CardHeader;

public class CustomHeaderFlashCard extends CardHeader {
    
    String _word;
    String _pos;
    
    public CustomHeaderFlashCard(Context context){
        super(context, R.layout.custom_header_flash_card);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        
      if (view!=null) {

          // Set word in header
          TextView t1 = (TextView) view.findViewById(R.id.word);
          
          if (t1 != null)
              t1.setText(_word);

          // Set the part of speech
          TextView t2 = (TextView) view.findViewById(R.id.pos);

          // A part of speech of "noun" shows as "(noun)". If setHeader was never called, it shows
          // "(null)".
          if (t2 != null)
              t2.setText("("+_pos+")");
      }
    }
    
    public void setHeader(String word, String pos) {
        _word = word;
        _pos = pos;
    }
}
