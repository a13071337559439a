package com.evmelin.dreye;

/**
 * Opens the dictionary engine on the resource file it is given and returns the engine's result,
 * -1 when it cannot be opened.
 */
public class MyDictInitEngineManager
{
	public int MyDictInitEngine(String rcFilePathName, int cnFlag, int reserved)
	{
		DreEngine engine = new DreEngine();
		return engine.initEngine(rcFilePathName, cnFlag);
	}
}
