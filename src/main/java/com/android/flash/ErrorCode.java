/*
 * Holds an integer error code and an Android Context passed to the constructor, next to a set of
 * named integer codes. toString returns the same fixed text whatever code or context was stored.
 */
package com.android.flash;

import android.content.Context;

public class ErrorCode
{
	
	/**
	 * Error kinds are numbered 0 to 18 in sequence, while the file-opening failures below use 100
	 * and 101.
	 */
	private static final int FI_NoError = 0;	
	private static final int FI_OutOfMemoryError = 1;	
	private static final int FI_StackLimitReachedError = 2;
	private static final int FI_CorruptSWFDataError = 3;
	private static final int FI_ActionScriptStuckError = 4;
	private static final int FI_InvalidKeyError = 5;
	private static final int FI_BadImageDataError = 6;
	private static final int FI_BadSoundDataError = 7;
	private static final int FI_RootMovieUnloadedError = 8;
	private static final int FI_ImageDecodeMemoryError = 9;
	private static final int FI_CorruptSVGDataError = 10;
	private static final int FI_NetworkMemoryError = 11;
	private static final int FI_InvalidFrameBufferError = 12;
	private static final int FI_InvalidFrameNumberError = 13;
	private static final int FI_StreamURLLimitReachedError = 14;
	private static final int FI_AS3Error = 15;
	private static final int FI_OutOfMemoryErrorDoNotAbort = 16;
	private static final int FI_OutOfDiskSpaceError = 17;
	private static final int FI_RenderingStuckError = 18;
	
	private static final int FI_CannotOpenLocalFile = 100;
	private static final int FI_CannotOpenNetworkFile = 101;
	
	private Context mContext = null;
	/**
	 * Starts at -1, but the only constructor always replaces it with the caller's code.
	 */
	private int mErroCode = -1;
	
	public ErrorCode( int errorcode, Context context)
	{
		mErroCode = errorcode;
		mContext = context;
	}
	public String toString()
	{
		String errString = "test";
		
		return errString;
	}
	
}
