/*
 * A ViewPager that moves forward one page on its own every flingInterval milliseconds. startFling
 * posts a delayed message to a FlingHandler. Handling that message advances one page and calls
 * startFling again, which forms a loop. stopFling breaks the loop by removing the pending message.
 * A touch stops the loop and lifting the finger restarts it, and setDuration swaps ViewPager's
 * internal scroller by reflection so page changes animate for a set time.
 */
package com.norvania.mobilegamehelper.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * 可自动轮询的ViewPager，当然也可以手动滑动，实现了无限循环滚动。
 */
public class AutoFlingPager extends ViewPager
{

    private Handler handler;
    /** 自动滑动的间隔时间,单位毫秒 */
    private int flingInterval = 4000;

    private final int initialItem = 0;

    public AutoFlingPager(Context context)
    {
        super(context);
    }


    public AutoFlingPager(Context context, AttributeSet attr)
    {
        super(context, attr);

    }

    /**
     * 滚动到下一个Item
     */
    final void flingToNext()
    {
        // Needs a BannerAdapter to be set on this pager before the first scheduled message
        // arrives.
        @SuppressWarnings("unchecked")
        BannerAdapter<Object> adapter = (BannerAdapter<Object>) getAdapter();
        if (adapter.size() > 0)
        {
            int pos = getCurrentItem();
            // Precedence makes this pos + (1 % size): it moves one page ahead when there are two
            // or more items and does not move with a single item. The adapter's huge page count
            // means no wrap back to zero is needed.
            pos = pos + 1 % adapter.size();
            setCurrentItem(pos);
        }
    }


    public void startFling()
    {
        // Clears any pending message first, so repeated calls keep at most one scheduled step.
        stopFling();
        if (handler == null)
        {
            // Created lazily on the thread that first calls startFling, and that thread's Looper
            // then delivers the messages.
            handler = new FlingHandler(this);
        }
        final Message message = handler.obtainMessage(0);
        handler.sendMessageDelayed(message, flingInterval);
    }

    public void stopFling()
    {
        if (handler != null)
        {
            handler.removeMessages(0);
        }
    }

    /**
     * 当手指要离开ViewPager时重启自动滑动,否则停止自动滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // UP and CANCEL restart the timer; every other action stops it.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            startFling();
        }
        else
        {
            stopFling();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Read only when the next message is scheduled, so a change applies from the following step
     * on.
     */
    public void setAutoFlingTime(int millis)
    {
        this.flingInterval = millis;
    }

    /**
     * 设置ViewPager滚动动画时间，单位毫秒
     */
    public void setDuration(int durationMillis)
    {
        try
        {
            // Replaces ViewPager's private scroller field, looked up by the name mScroller. If it is
            // absent, the exception is printed and the default scroller keeps its timing.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(getContext());
            scroller.setDuration(durationMillis);
            field.set(this, scroller);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }
}
