package com.evmelin.dreye;

import com.ibm.icu.text.Transliterator;

/**
 * Converts Chinese text between the traditional ("complex") and the simplified script, through
 * ICU's Hant-Hans transliterators.
 */
public class Simp2Trad
{
	private static Simp2Trad instance = null;

	private final Transliterator toSimple = Transliterator.getInstance("Hant-Hans");
	private final Transliterator toTradition = Transliterator.getInstance("Hans-Hant");

	public static synchronized Simp2Trad getInstance()
	{
		if (instance == null)
		{
			instance = new Simp2Trad();
		}
		return instance;
	}

	public String complTosimple(String text)
	{
		return toSimple.transliterate(text);
	}

	public String complToTradition(String text)
	{
		return toTradition.transliterate(text);
	}
}
