/*
 * Home screen. On first run, when DatabaseHandler reports no database, it fills the database from
 * the raw "master" resource, then shows a grid of cards for Learn, Test, Settings and About. Each
 * card starts its screen with a plain intent. The import runs inside onCreate before the grid is
 * built, so the first launch waits for it.
 */
package com.valnelia.myword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardGridArrayAdapter;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.view.CardGridView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
    	DatabaseHandler db;
    	// The import runs only when the database does not exist yet, so later launches skip
    	// straight to the grid.
    	if (!DatabaseHandler.databaseExists(this)) {
	    	db = new DatabaseHandler(this);
	        InputStream is = getResources().openRawResource(R.raw.master);
	        BufferedReader br = new BufferedReader(new InputStreamReader(is));
	        String line = null;
	        String word = null;
	        String grade = null;
	        String pos = null;
	        String meaning = null;
	        String synonyms = null;
	        String antonyms = null;
	        String usage = null;	        
	        try {
	        	// each record is eight lines; the last one is a separator
	        	while ((line = br.readLine()) != null) {
	        		word = line;
	        		grade = br.readLine();
	        		pos = br.readLine();
	        		meaning = br.readLine();
	        		synonyms = br.readLine();
	        		antonyms = br.readLine();
	        		usage = br.readLine();
	        		line = br.readLine();
	        		// The grade line must parse as an integer. If it does not, or it is null
	        		// because the file ends mid-record, an exception ends the import in the empty
	        		// catch. Records added before that point stay in the database.
	        		db.addMyWord(new MyWord(word, Integer.parseInt(grade), pos, meaning, synonyms, antonyms, usage));
	        	}
	        }
	        catch (Exception e) {
	        }
	        finally {
	        	// Closing the reader also closes the underlying resource stream.
	        	try {
	        		br.close();
	        	} catch (Exception e) {
	        	}
	        }
    	} 
    	  // The order of the adds below sets the order of the cards in the grid.
    	  ArrayList<Card> cards = new ArrayList<Card>();   

        Card learnCard = new Card(this);
        
        CardHeader learnHeader = new CardHeader(this);
        learnHeader.setTitle("Learn");
        learnCard.addCardHeader(learnHeader);
        
        learnCard.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {
                Intent myIntent = new Intent(MainActivity.this, LearnSectionsActivity.class);
                MainActivity.this.startActivity(myIntent);
            }
        });
        
        cards.add(learnCard);

        Card testCard = new Card(this);
        
        CardHeader testHeader = new CardHeader(this);
        testHeader.setTitle("Test");
        testCard.addCardHeader(testHeader);
        
        testCard.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {
                Intent myIntent = new Intent(MainActivity.this, TestSectionsActivity.class);
                MainActivity.this.startActivity(myIntent);
            }
        });
        
        cards.add(testCard);    	

        Card settingsCard = new Card(this);
        
        CardHeader settingsHeader = new CardHeader(this);
        settingsHeader.setTitle("Settings");
        settingsCard.addCardHeader(settingsHeader);
        
        settingsCard.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {
                Intent myIntent = new Intent(MainActivity.this, SettingsActivity.class);
                MainActivity.this.startActivity(myIntent);
            }
        });
        
        cards.add(settingsCard);    	

        Card aboutCard = new Card(this);
        
        CardHeader aboutHeader = new CardHeader(this);
        aboutHeader.setTitle("About");
        aboutCard.addCardHeader(aboutHeader);
        
        aboutCard.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {
                Intent myIntent = new Intent(MainActivity.this, AboutActivity.class);
                MainActivity.this.startActivity(myIntent);
            }
        });
        
        cards.add(aboutCard);    	
    	  
    	  CardGridArrayAdapter mCardArrayAdapter =new CardGridArrayAdapter(this, cards);
    	  CardGridView gridView = (CardGridView) this.findViewById(R.id.myGrid);
        
    	  if (gridView!=null){
    		  gridView.setAdapter(mCardArrayAdapter);
    	  }
    }

}
