package com.evmelin.dreye.database;

import android.database.Cursor;

/**
 * By this interface, you can operate the database of tables : tbnewword and
 * tbhistory.
 */

public interface IDreDictSaveOperator
{
	/** this enumeration indicate database table. */
	enum TableName
	{

		/** this table store the new word */
		TABLE_NEWWORD(0),
		/** this table store the history word */
		TABLE_HISTORY(1);
		/**
		 * The code is set per constant (0 and 1) and is independent of ordinal(), so reordering
		 * the constants does not change it.
		 */
		int mydex;

		TableName(int value)
		{
			mydex = value;
		}

		/**
		 * Returns the explicit code, not the ordinal.
		 */
		public int getMydex()
		{
			return mydex;
		}
	}

	/** this enumeration indicate word sort type. */
	enum SortType
	{
		/** this enumeration indicate descend sort type. */
		DESC(100),
		/** this enumeration indicate ascend sort type. */
		ASC(101);
		/**
		 * The codes 100 and 101 do not overlap with the TableName codes 0 and 1.
		 */
		int myNum;

		SortType(int value)
		{
			myNum = value;
		}

		/**
		 * Returns the explicit code given in the constructor.
		 */
		public int getMyNum()
		{
			return myNum;
		}
	}

	/**
	 * this method is used to add a word to the database.
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param word
	 *            - mandatory, store the word added to the database
	 * 
	 * @return <code>result</code> indicate the result of the operation.
	 * 
	 */
	int addWord(TableName type, String word, int wordlenth, String definition, int wordPOSTag);

	/**
	 * this method is used to get a word from the database by its key.
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param word
	 *            - mandatory, the word to look up
	 * 
	 * @return Cursor return the item of result set.
	 * 
	 */
	Cursor getWordByKey(TableName type, String word);

	/**
	 * this method is used to delete one word from database
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param wordKey
	 *            - mandatory , this is the wordKey will be deleted.
	 * @return result of the operation.
	 * 
	 * */
	int deleteWord(TableName type, int wordKey);

	/**
	 * this method is used to delete one word from database
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param wordKey
	 *            - mandatory , this is the wordKey will be deleted.
	 * @param pos
	 *            - mandatory , POS of the word to be deleted.
	 * @return result of the operation.
	 * 
	 * */
	int deleteWord(TableName type, int wordKey, int pos);

	/**
	 * this method is used to delete one word from database
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param wordKey
	 *            - mandatory , this is the wordKey will be deleted.
	 * @param word
	 *            - mandatory , this is the word will be deleted.
	 * @return result of the operation.
	 * 
	 * */
	int deleteWord(TableName type, int wordKey, String word);

	/**
	 * this method is used to delete all words from database
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @return result of the operation.
	 * 
	 * */
	int deleteWords(TableName type);

	/**
	 * this method is used to delete all words from database
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param wordPOSTag
	 *            - mandatory , this is the POS tag that belong to word will be
	 *            deleted.
	 * @return result of the operation.
	 * 
	 * */
	int deleteWords(TableName type, int wordPOSTag);

	/**
	 * this method is used to obtain a word from database
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param word
	 *            - mandatory , indicate the searched starting word.
	 * @param sorttype
	 *            - mandatory , this is an enumeration parameter, refer
	 *            SortType.it defines the sort type of list.
	 * 
	 * @return Cursor return the item of result set.
	 * 
	 * */
	Cursor getWords(TableName type, String word, SortType sorttype);

	/**
	 * this method is used to obtain a word from database
	 * 
	 * @param type
	 *            - mandatory , Type refers to which table is operated.
	 * @param pos
	 *            - mandatory , POS of the words to be obtained
	 * @param word
	 *            - mandatory , indicate the searched starting word.
	 * @param sorttype
	 *            - mandatory , this is an enumeration parameter, refer
	 *            SortType.it defines the sort type of list.
	 * 
	 * @return Cursor return the item of result set.
	 * 
	 * */
	Cursor getWords(TableName type, int pos, String word, SortType sorttype);

	/**
	 * this method is used to get word location in word series
	 * 
	 * @param wordInfo
	 *            - mandatory , Cursor of the word series.
	 * @param word
	 *            - mandatory,The word need locate its location in word series
	 * @param pos
	 *            - mandatory , POS of the word.
	 * @return location of the word.
	 * 
	 * */
	int getWordLocation(Cursor wordInfo, String word, int pos);
}
