package com.evmelin.dreye.entry;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

/**
 * A draggable dictionary icon on a shelf layout. Its slot comes from currentDictsIndex: layout =
 * index / DICT_SIZE_SHELF, slot = index % DICT_SIZE_SHELF; with a shelf size of 6, index 13 is
 * layout 2, slot 1.
 */
public class DictView extends ImageButton implements IDict
{
    private int currentDictsIndex = -1; // the dictList Index
    private int layoutId = -1; // displayid of the Dict
    private int x, y; // start position
    private int w, h; // width,height
    private boolean isSelected = false;
    private long touchDownTime; // touchdown time
    private long overstepTime;
    private DreEntryViewUI shelfMain = null;
    private int WIDTH = 100, HEIGHT = 150, SELECTED_WIDTH = 120, SELECTED_HEIGHT = 180; // width and
                                                       // height
    private int type = 0; // shelf style
    private Point pointByDict = null; // touchdown point of dict
    private boolean isOnTouchDown = false; // if it is held down
    private boolean isOnTouchMove = false;
    private final long TOUCH_HOLDTIME = 300; // hold to move icon
    /**
     * Fixed at construction from the initial HEIGHT of 150, before initialData runs, so these stay
     * -75 and 295 for every style.
     */
    private final long UPSTAIRS = (-HEIGHT/2);
    private final long DOWNSTAIRS = (370-HEIGHT/2);
    private final long OVERSTEP_TIME = 1000;
    private int allDictSequence = -1; //the Sequence number of the dict in database
    public int oxfordShelfIndex = -1; //the index of the oxford dict shelf
    public int specDictShelfIndex = -1;
    public int dictManShelfIndex = -1;
    private int dictID = 0;
    private String dictName = "";
    
    /**
     * constructor of the dictView
     * 
     * @param context
     *            Context of the Activity
     * @param shelfMain
     *            the ViewSystem used
     * @param img
     *            dict's icon
     * @param resid
     *            dict;s icon Id
     * @param Type
     *            shelf style
     */
    public DictView(Context context, DreEntryViewUI shelfMain, Drawable img, int resid,
            int Type)
    {
        super(context);
        this.shelfMain = shelfMain;
        setBackgroundResource(resid);
        this.type = Type;
        initialData(type);
    }

    /**
     * initialData depends on the shelf style
     * 
     * @param dictType
     *            shelf style
     */
    public void initialData(int dictType)
    {
        // Reads the field type, set just before by the constructor. STYLETYPE_OLD keeps the
        // 100x150 and 120x180 defaults.
        if (type == DreConstValue.STYLETYPE_NORMAL)
        {
            WIDTH = DreConstValue.STYLE_NORMAL_WIDTH;
            HEIGHT = DreConstValue.STYLE_NORMAL_HEIGHT;
            SELECTED_WIDTH = DreConstValue.STYLE_NORMAL_SELECTED_WIDTH;
            SELECTED_HEIGHT = DreConstValue.STYLE_NORMAL_SELECTED_HEIGHT;
        } else if (type == DreConstValue.STYLETYPE_GOOD)
        {
            WIDTH = DreConstValue.STYLE_GOOD_WIDTH;
            HEIGHT = DreConstValue.STYLE_GOOD_HEIGHT;
            SELECTED_WIDTH = DreConstValue.STYLE_GOOD_SELECTED_WIDTH;
            SELECTED_HEIGHT = DreConstValue.STYLE_GOOD_SELECTED_HEIGHT;
        }
        setWH(WIDTH, HEIGHT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        { // hit event
            case MotionEvent.ACTION_DOWN:
            {
                setSelected(true);
                pointByDict = new Point((int) event.getX(), (int) event.getY());
                isOnTouchDown = true;
                touchDownTime = System.currentTimeMillis();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                setSelected(false);
                // Overstepping during a drag can change currentDictsIndex to another shelf page;
                // the view is moved to that page's layout before snapping to its fixed slot.
                if (layoutId != (currentDictsIndex / shelfMain.DICT_SIZE_SHELF))
                {
                    // if is moved,change layout
                    // first ,remove view from parent layout ,then set the new
                    // layout Id and then add it to the new parent,finally reset
                    // the view's location.
                    ((MyAbsoluteLayout) getParent()).removeView(this);
                    setLayoutId(getLayoutId(currentDictsIndex));
                    shelfMain.getCurrentLayout(getLayoutId()).addView(this);
                }
                resetLocation(shelfMain.fixedLocations.get(getShelfIndex()));
                // A press released without a drag opens the dictionary; after any drag, or a
                // cancelled touch, it only snaps back.
                if (event.getAction() == MotionEvent.ACTION_UP && isOnTouchDown && !isOnTouchMove)
                {// if not in hold,then define the word
                    Point p = getCenterPoint();
                    shelfMain.setPivotIn(p.x, p.y);
                    shelfMain.gotoDefine(dictName,dictID,"");
                    System.out.println("==========Into =============");
                }
                isOnTouchDown = false;
                isOnTouchMove = false;
                shelfMain.isOverSteping = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Dragging starts only after the finger has been held for more than 300 ms.
                if (isOnTouchDown
                        && ((System.currentTimeMillis() - touchDownTime) > TOUCH_HOLDTIME))
                {
                    // Event coordinates are relative to the view. Half the growth is subtracted so
                    // the enlarged icon stays centred, e.g. normal style (95-80)/2 = 7 and
                    // (300-282)/2 = 9.
                    int newX = x
                            + (((int) event.getX() - pointByDict.x) - (SELECTED_WIDTH - WIDTH) / 2);
                    int newY = y
                            + (((int) event.getY() - pointByDict.y) - (SELECTED_HEIGHT - HEIGHT) / 2);
                    resetLocation(newX, newY);
                    isOnTouchMove = true;
                    shelfMain.checkDictTouchDicts(this, shelfMain.currentDicts);
                    
                    //overstep up
                    if (newY < UPSTAIRS && (System.currentTimeMillis() - overstepTime) > OVERSTEP_TIME)
                    {
                        overstepTime = System.currentTimeMillis();
                        if (shelfMain.shelfMainUp())
                        {
                            shelfMain.overstepUp(this);
                        }
                    //overstep down
                    } else if (newY > DOWNSTAIRS
                            && (System.currentTimeMillis() - overstepTime) > OVERSTEP_TIME)
                    {
                        overstepTime = System.currentTimeMillis();
                        if (shelfMain.shelfMainDown())
                        {
                            shelfMain.overstepDown(this);
                        }
                    }
                } else {//Move distance is to beyond dict area
                    if (!isPointInsideRect(new Point(x + (int) event.getX(), y
                            + (int) event.getY()), getRect()))
                    {
                        setSelected(false);
                        resetLocation(shelfMain.fixedLocations.get(getShelfIndex()));
                        isOnTouchDown = false;
                        isOnTouchMove = false;
                    }
                }
                break;
            }
            // Other actions are not consumed.
            default:
            {
            	Log.i("DictView", "default");
                return false;
            }

        }
        return true;
    }

    /**
     * Left and right edges count as inside; top and bottom edges do not.
     */
    public boolean isPointInsideRect(Point p, Rect r)
    {
        return (p.x >= r.left) && (p.x <= r.left + r.width())
                && (p.y > r.top) && (p.y < r.top + r.height());
    }

    public void resetLocation()
    {
        setLayoutParams(new MyAbsoluteLayout.MyLayoutParams(w, h, x, y));
    }

    public void resetLocation(ViewGroup.LayoutParams lp)
    {
        setLayoutParams(lp);
    }

    public void resetLocation(int x, int y)
    {
        setXY(x, y);
        resetLocation();
    }

    public void resetLocation(int w, int h, int x, int y)
    {
        setXY(x, y);
        setWH(w, h);
        resetLocation();
    }

    public void resetLocation(Point point)
    {
        resetLocation(point.x, point.y);
    }

    /**
     * @param ta
     *            TranslateAnimation that play
     */
    public void aToGlideB(TranslateAnimation ta)
    {
        startAnimation(ta);
    }

    public void setXY(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void setXY(Point point)
    {
        this.x = point.x;
        this.y = point.y;
    }

    public int getX_2()
    {
        return this.x;
    }

    public int getY_2()
    {
        return this.y;
    }

    public Point getXY()
    {
        return new Point(this.x, this.y);
    }

    public void setWH(int w, int h)
    {
        this.w = w;
        this.h = h;
    }

    public int getW()
    {
        return this.w;
    }

    public int getH()
    {
        return this.h;
    }

    /**
     * Always uses the unselected size, whatever the current w and h.
     */
    public Rect getRect()
    {
        return new Rect(x, y, x + WIDTH, y + HEIGHT);
    }

    /**
     * @return center point of dict
     */
    public Point getCenterPoint()
    {
        Rect r = getRect();
        return new Point(r.centerX(), r.centerY());
    }

    /**
     * Growing shifts the origin up and left by half the size difference, and shrinking shifts it
     * back. Calls must alternate true and false, or each extra call moves the icon by half the
     * growth, e.g. 11 px in the good style.
     */
    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;

        // bring the Focus view to front
        if (this.isSelected)
        {
            bringToFront();
            setWH(SELECTED_WIDTH, SELECTED_HEIGHT);
            resetLocation(w, h, x - (SELECTED_WIDTH - WIDTH) / 2, y
                    - (SELECTED_HEIGHT - HEIGHT) / 2);
        } else
        {
            setWH(WIDTH, HEIGHT);
            resetLocation(w, h, x + (SELECTED_WIDTH - WIDTH) / 2, y
                    + (SELECTED_HEIGHT - HEIGHT) / 2);
        }
    }

    public boolean getSelected()
    {
        return this.isSelected;
    }

    /**
     * @param currentDictsIndex
     *            set the currentDictsIndex
     */
    public void setCurrentDictsIndex(int currentDictsIndex)
    {
        this.currentDictsIndex = currentDictsIndex;
    }

    /**
     * @return currentDictsIndex
     */
    public int getCurrentDictsIndex()
    {
        return this.currentDictsIndex;
    }
   

    /**
     * @return shelf index
     */
    public int getShelfIndex()
    {
        // Slot within the current shelf page; it indexes shelfMain.fixedLocations.
        return this.currentDictsIndex % shelfMain.DICT_SIZE_SHELF;
    }

    /**
     * @param layoutId
     *            set parent layout Id
     */
    public void setLayoutId(int layoutId)
    {
        this.layoutId = layoutId;
    }

    /**
     * @return parent layout Id
     */
    public int getLayoutId()
    {
        return this.layoutId;
    }

    /**
     * @return parent layout Id find by currentDictsIndex
     */
    public int getLayoutId(int dictsIndex)
    {
        return dictsIndex / shelfMain.DICT_SIZE_SHELF;
    }
    
    /**
     * @param squence the Sequence of the dicts number in database
     */
    public void setAlldictSquence(int squence){
    	this.allDictSequence = squence;
    }
    
    /**
     * @return the Sequence of the dicts number in database 
     */
    public int getAllDictSquence(){
    	return this.allDictSequence;
    }

	public int getDictID() {
		return dictID;
	}

	public void setDictID(int dictID) {
		this.dictID = dictID;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}
}
