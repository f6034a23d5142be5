/*
 * Data holder for one vocabulary entry: the word, a grade code, part of speech, meaning,
 * comma-separated synonyms and antonyms, and a usage line. Entries sort by word text. The
 * constructor without an id is used when importing, which leaves _id at 0.
 */
package com.valnelia.myword;

public class MyWord implements Comparable<MyWord>{
	/**
	 * Grade codes stored with each word and passed as the DECK_GRADE extra. They also serve as the
	 * argument to DatabaseHandler.getMyWordsCount.
	 */
	public static final  int GRADE_BEGINNER = 0;
	public static final  int GRADE_INTERMEDIATE = 1;
	public static final  int GRADE_ADVANCED = 2;
	
	int _id;
	String _word;
	int _grade;
	String _pos;
	String _meaning;
	String _synonyms;
	String _antonyms;
	String _usage;

	public MyWord(){
	}
	
	public MyWord(int id, String word, int grade, String pos, String meaning, String synonyms, String antonyms, String usage){
		this._id = id;
		this._word = word;
		this._grade = grade;
		this._pos = pos;
		this._meaning = meaning;
		this._synonyms = synonyms;
		this._antonyms = antonyms;
		this._usage = usage;
	}
	
	public MyWord(String word, int grade, String pos, String meaning, String synonyms, String antonyms, String usage){
		this._word = word;
		this._grade = grade;
		this._pos = pos;
		this._meaning = meaning;
		this._synonyms = synonyms;
		this._antonyms = antonyms;
		this._usage = usage;
	}
	
	// getting ID
	public int getID(){
	    return this._id;
	}
	 
	// setting id
	public void setID(int id){
	    this._id = id;
	}
	
	// getting word
	public String getWord(){
	    return this._word;
	}
	 
	// setting word
	public void setWord(String word){
	    this._word = word;
	}

	// getting grade
	public int getGrade(){
	    return this._grade;
	}
	 
	// setting grade
	public void setGrade(int grade){
	    this._grade = grade;
	}

	// getting pos
	public String getPos(){
	    return this._pos;
	}
	 
	// setting pos
	public void setPos(String pos){
	    this._pos = pos;
	}

	// getting meaning
	public String getMeaning(){
	    return this._meaning;
	}
	 
	// setting meaning
	public void setMeaning(String meaning){
	    this._meaning = meaning;
	}
	
	// getting synonyms
	public String getSynonyms(){
	    return this._synonyms;
	}
	 
	// setting synonyms
	public void setSynonyms(String synonyms){
	    this._synonyms = synonyms;
	}
	
	// getting antonyms
	public String getAntonyms(){
	    return this._antonyms;
	}
	 
	// setting antonyms
	public void setAntonyms(String antonyms){
	    this._antonyms = antonyms;
	}

	// getting usage
	public String getUsage(){
	    return this._usage;
	}
	 
	// setting usage
	public void setUsage(String usage){
	    this._usage = usage;
	}

	/**
	 * Splits on commas together with any whitespace around them, so "big , large,huge" becomes
	 * ["big", "large", "huge"]. A null _synonyms makes this throw NullPointerException.
	 */
	public String[] getSynonymStrings() {		
		String delimiter = "\\s*,\\s*";
		String[] synonymStrings = _synonyms.split(delimiter);
		return synonymStrings;
	}	
	
	/**
	 * Same splitting as getSynonymStrings, applied to the antonym list.
	 */
	public String[] getAntonymStrings() {		
		String delimiter = "\\s*,\\s*";
		String[] antonymStrings = _antonyms.split(delimiter);
		return antonymStrings;
	}	
	
	  /**
	   * Uses String.compareTo, which is case-sensitive, so "Zeal" sorts before "apple". A null
	   * word on either side throws.
	   */
	  @Override
	  public int compareTo(MyWord word) {
	    return this.getWord().compareTo(word.getWord());
	  }	
}
