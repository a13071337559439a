package com.evmelin.dreye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DreRunInfo implements SurfaceHolder.Callback
{
	public static Activity curActivity;
	public static String path = "/dreye/dict/";
	
	public static int curKeyIndex = 0;
	public static int TotalKeyCount = 0;
	public static boolean isFirstShowIndexToast = true;
	
	public static boolean isCouldShowToast = true;
	public static Timer timer = null;
	
	private static Toast gNewWordToast = null;
	
	public static Typeface freeSans = null;
	public static Typeface gbSans = null;
	
	/**
	 * 用来显示当前输入词已经到达第一个 或者 最后一个.
	 */
	public static void showCurrentWordPosition(Activity curActivity)
	{
		// The first call only clears the flag and shows nothing, so the position prompt starts
		// from the second call on.
		if ( !isFirstShowIndexToast )
		{
			int currentPosition = curKeyIndex;
			// This is the index of the last key: with 5 keys it is 4. With a single key, index 0
			// hits the "first" branch only.
			int currentTotal = TotalKeyCount - 1;
			
			Log.e("WWW~~~~~~~~~currentPosition = " + currentPosition, " currentTotal = " + currentTotal );
			
			if ( currentPosition == 0  )
			{
				gNewWordToast = getToast( curActivity,  curActivity.getString(R.string.keywordIndexInfo_first), 0 );
				if ( gNewWordToast != null )
					gNewWordToast.show();
			}		
			else if ( currentPosition == currentTotal )
			{
				gNewWordToast = getToast( curActivity,  curActivity.getString(R.string.keywordIndexInfo_last), 0 );
				if ( gNewWordToast != null )
					gNewWordToast.show();
			}

		}
		else
		{
			isFirstShowIndexToast = false;
		}
					
	}
	
	public static void StateBarShow( Activity activity )
	{
		Intent intent = new Intent("STATUS_BAR_EDITOR_CONTROL");
		intent.putExtra("EditorVisibility", false);
		intent.putExtra("DreyeStringInStatusBar", activity.getString(R.string.WlecomToDreyeText));
		activity.sendBroadcast(intent);		
	}
	
	public static void StateBarHide(Activity curActivity)
	{
	}

	public static void StateBarHide2(Activity curActivity)
	{

		Intent intent = new Intent("STATUS_BAR_EDITOR_CONTROL");
		intent.putExtra("EditorVisibility", true);
		curActivity.sendBroadcast(intent);

	}	

	/**
	 * Builds a centred toast of "prompt + space + str", one TextView per line of the text. It
	 * returns null if another toast was built less than 2000 ms earlier.
	 */
	public static Toast getToast( Activity myActivity, String str, int duration )
	{
	
		if ( isCouldShowToast )
		{
			final Toast toast = new Toast( myActivity );
			
			LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
		    lpWW.setMargins(3, 3, 3, 3);
		    
			LinearLayout  textViewLayout = new LinearLayout(myActivity);
			textViewLayout.setOrientation(LinearLayout.VERTICAL);
			textViewLayout.setBackgroundColor(Color.WHITE);
			
			TextView    tempView = null; 
			
			StringBuilder strBuilder = new StringBuilder(myActivity.getString(R.string.PromptText));
			strBuilder.append(" ");
			strBuilder.append(str.toString());
			final String[] showInfo = strBuilder.toString().split("\n");
			final int length  = showInfo.length;
			
			for (int i = 0; i < length; i ++)
			{
				tempView = new TextView(myActivity);
				setTextForamt(tempView, showInfo[i], 0);
				tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tempView.setGravity(Gravity.CENTER);
				if ( i == 1 )
				{
					tempView.setTextColor(0xffe7b171);
				}
				else
				{
					tempView.setTextColor(Color.BLACK);
				}
				
				tempView.setTextSize(20);
				textViewLayout.addView(tempView, lpWW);
			}
			textViewLayout.setBackgroundResource(R.drawable.popmenu);
			toast.setView(textViewLayout);
			toast.setGravity(Gravity.CENTER_VERTICAL , -50 ,0);
			toast.setDuration(duration);		
			// This flag closes the throttle window. The timer below reopens it after 2000 ms and
			// cancels itself, which ends its thread.
			isCouldShowToast = false;
		
			timer = new Timer();
			timer.schedule(
					new TimerTask() 
					{
					    @Override
					    public void run()
					    {	 	 
					    	isCouldShowToast = true;
							timer.cancel();
					    }
					}, 2000);
			
			return toast;
		}
		else
			return null;
	}
	

	
	/**
	 * Same as getToast, except the prompt and str are joined without a space and every line is
	 * black. It shares the same throttle flag and timer.
	 */
	public static Toast getUpdateToast( Activity myActivity, String str, int duration )
	{
		if ( isCouldShowToast )
		{
			final Toast toast = new Toast( myActivity );
			
			LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
		    lpWW.setMargins(3, 3, 3, 3);
		    
			LinearLayout  textViewLayout = new LinearLayout(myActivity);
			textViewLayout.setOrientation(LinearLayout.VERTICAL);
			textViewLayout.setBackgroundColor(Color.WHITE);
			
			TextView    tempView = null; 
			
			StringBuilder strBuilder = new StringBuilder(myActivity.getString(R.string.PromptText));
			strBuilder.append( str.toString() );
			final String[] showInfo = strBuilder.toString().split("\n");
			final int length  = showInfo.length;
			
			for (int i = 0; i < length; i ++)
			{
				tempView = new TextView(myActivity);
				setTextForamt(tempView, showInfo[i], 0);
				tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tempView.setGravity(Gravity.CENTER);
				tempView.setTextColor(Color.BLACK);
				tempView.setTextSize(20);
				textViewLayout.addView(tempView, lpWW);
			}
			textViewLayout.setBackgroundResource(R.drawable.popmenu);
			toast.setView(textViewLayout);
			toast.setGravity(Gravity.CENTER_VERTICAL , -50 ,0);
			toast.setDuration(duration);		
			isCouldShowToast = false;
		
			timer = new Timer();
			timer.schedule(
					new TimerTask() 
					{
					    @Override
					    public void run()
					    {	 	 
					    	isCouldShowToast = true;
							timer.cancel();
					    }
					}, 2000);
			
			return toast;
		}
		else
			return null;
	}
	
	/**
	 * Accepts only names ending in .dat, .idx or .lst. The match is case-sensitive, so ".DAT" is
	 * rejected.
	 */
	static class DreFileNameFilter implements FilenameFilter
	{
		public boolean isDat(String filename)
		{
			return filename.endsWith(".dat");
		}
		public boolean isIdx(String filename)
		{
			return filename.endsWith(".idx");
		}
		public boolean isLst(String filename)
		{
			return filename.endsWith(".lst");
		}
		public boolean accept(File dir, String filename)
		{
			return (isDat(filename) || isIdx(filename) || isLst(filename));
		}
	}
	
	// Checks the key file, the Wi-Fi MAC address and the dictionary engine; shows a coded prompt on failure.
	public static boolean isHasRight(Activity myActivity)
	{
		FileInputStream fis = null;
		BufferedInputStream bif = null;
		
		String[] path = new String[]{"//data//anr//abus"};
		String inStr = "";
		byte[] readBuf = new byte[1024];
		try
		{
	   		fis = new FileInputStream(new File(path[0]));
			bif = new BufferedInputStream(fis);
		    
		    // A single read of at most 1024 bytes. The String is built from the whole buffer, so
		    // any unfilled tail bytes are part of it.
		    if(bif.read(readBuf) != -1)
		    {
		    	inStr = new String(readBuf);
		    }
		    
		    // The key file holds fields separated by '%', and field 30 must match the fixed
		    // marker.
		    final String[] arr = inStr.split("%");
		    if(arr.length >= 30)
		    {
		    	if(!arr[30].equalsIgnoreCase("ExampleCorp@SRD00"))
		    	{
		    		Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "1\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
		    		return false;
		    	}
		    }
		    else
		    {
	    		Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "2\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    		return false;
		    }
		}
	    catch (Exception e)
		{
	    	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "3\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    	return false;
		}
		finally
		{
		    try
		    {
			    if(bif != null)
			    	bif.close();
				if(fis != null)
					fis.close();
	
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
	    }
		
		WifiManager wifiManager = (WifiManager) myActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String mac;
	    if(wifiInfo == null)
	    	mac = "Empty";
	    else
	    	mac = wifiInfo.getMacAddress();
	    
	    // A null MAC skips the address checks entirely. An all-zero or all-ones MAC skips the
	    // prefix check.
	    if (mac != null)
	    {
	    	if(!(mac.equalsIgnoreCase("00:00:00:00:00:00") || mac.equalsIgnoreCase("ff:ff:ff:ff:ff:ff")))
	    	{
	    		final String[] prefix = mac.split(":");
	    		if(! (prefix[0].equalsIgnoreCase("00") &&
	    		   prefix[1].equalsIgnoreCase("1e") &&
   			       prefix[2].equalsIgnoreCase("33") &&
  			       prefix[3].equalsIgnoreCase("2f")))
	    		{
	    		 	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "4\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    			return false;
	    		}
	    		
	    		// Joins the last two octets as one hex number: "ab" and "cd" give 0xABCD = 43981.
	    		final int subfix = Integer.parseInt(prefix[4] + prefix[5], 16);
	    		if(subfix < 0 || subfix > 0xFFFF)
	    		{
	    		 	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "5\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    			return false;
	    		}
	    	}
	    }
	    
		// An engine init result of -1 fails the check. Any other value passes.
		final int ret = new MyDictInitEngineManager().MyDictInitEngine(null, 1, 8);
		
		if(ret == -1)
		{
	    	Toast.makeText(myActivity, myActivity.getString(R.string.EncryptionPrompt1Text) + "6\n" + myActivity.getString(R.string.EncryptionPrompt2Text), Toast.LENGTH_SHORT).show();
	    	return false;
		}

		return true;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	/**
	 * If the external storage path does not end in "sdcard", "/DISK-1-SD" is appended. For
	 * example, "/mnt/sdcard" is kept and "/storage/emulated/0" becomes
	 * "/storage/emulated/0/DISK-1-SD". With no external storage directory the result is "/sdcard".
	 */
	public static String getDatabasePath(final Context context)
	{
    	final File f = Environment.getExternalStorageDirectory();
    	String sdcardPath = null;
    	if (f == null)
      		sdcardPath = "/sdcard";
    	else
    	{
      		sdcardPath = f.getAbsolutePath();
      		if(!sdcardPath.endsWith("sdcard"))
      		{
        		sdcardPath = sdcardPath + "/DISK-1-SD";
      		}
    	}
      	return sdcardPath;
	}
	
	  /**
	   * Shows drawable resource ids held in coll. The item id is simply the position.
	   */
	  public static class ImageAdapter extends BaseAdapter
	  {
	    private Context mContext;
	    private ArrayList<Integer> coll;
	    
	    public ImageAdapter(Context c)
	    {
	      mContext = c;
	      coll = new ArrayList<Integer>();
	    }

	    @Override
		public int getCount()
	    {
	      return coll.size();
	    }

	    @Override
		public Object getItem(int position)
	    {
	      return coll.get(position);
	    }

	    @Override
		public long getItemId(int position)
	    {
	      return position;
	    }

	    @Override
		public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	ImageView imageView;
	      // Recycled views are reused as they are. Only new views get the initial attributes.
	      if ( convertView == null )
	      { // if it's not recycled, initialize some attributes
	    	  imageView = new ImageView( mContext );
	    	  imageView.setAdjustViewBounds( false );
	    	  imageView.setFadingEdgeLength( 1 );
	      }
	      else
	      {
	    	  imageView = (ImageView) convertView;
	      }

	      imageView.setImageResource(coll.get(position));
	      return imageView;
	    }

		public void deleteList()
		{
			coll.clear();
		}	  
	}
	  
	  public static class TypefaceSpan_new extends MetricAffectingSpan 
	  {

	    private String mFamily;

	    public TypefaceSpan_new(String family) 
	    {
	        mFamily = family;
	    }

	    public String getFamily() 
	    {
	        return mFamily;
	    }

	    @Override
	    public void updateDrawState(TextPaint ds) 
	    {
	        apply(ds, mFamily);
	    }

	    @Override
	    public void updateMeasureState(TextPaint paint) 
	    {
	        apply(paint, mFamily);
	    }

		/**
		 * The font loads lazily from assets through the static curActivity, so curActivity must be
		 * set before the first span is measured or drawn.
		 */
		private static void apply(Paint paint, String family) 
		{	
			final Typeface old = paint.getTypeface();
			final int oldStyle = old == null ? 0 : old.getStyle();
			if(freeSans == null)
				freeSans = Typeface.createFromAsset(curActivity.getAssets(), "FreeSans.ttf");
			// Style bits the old typeface asked for but the loaded font lacks are synthesized. For
			// example, BOLD_ITALIC (3) on a NORMAL font (0) gives fake = 3, which turns on both
			// fake bold and a -0.25 skew.
			final int fake = oldStyle & ~freeSans.getStyle();

			if ((fake & Typeface.BOLD) != 0) 
			{
			    paint.setFakeBoldText(true);
			} 
				
			if ((fake & Typeface.ITALIC) != 0) 
			{
			    paint.setTextSkewX(-0.25f);
			}
				
			paint.setTypeface(freeSans);
		}
	}
	  
	  public static class TypefaceSpan_newgb extends MetricAffectingSpan
	  {

	    private String mFamily;

	    public TypefaceSpan_newgb(String family) 
	    {
	        mFamily = family;
	    }

	    public String getFamily() 
	    {
	        return mFamily;
	    }

	    @Override
	    public void updateDrawState(TextPaint ds) 
	    {
	        apply(ds, mFamily);
	    }

	    @Override
	    public void updateMeasureState(TextPaint paint) 
	    {
	        apply(paint, mFamily);
	    }

		/**
		 * Same as TypefaceSpan_new.apply, but with the gb symbol font, cached in gbSans.
		 */
		private static void apply(Paint paint, String family) 
		{	
			final Typeface old = paint.getTypeface();
			final int oldStyle = old == null ? 0 : old.getStyle();
			
			if(gbSans == null)
				gbSans = Typeface.createFromAsset(curActivity.getAssets(), "Dr.eye gb symbol.ttf");
			
			final int fake = oldStyle & ~gbSans.getStyle();

			if ((fake & Typeface.BOLD) != 0) 
			{
			    paint.setFakeBoldText(true);
			} 
				
			if ((fake & Typeface.ITALIC) != 0) 
			{
			    paint.setTextSkewX(-0.25f);
			}			
			paint.setTypeface(gbSans);
		}
	}
}
