// Stand-in for the com.jude.rollviewpager library, which no registry serves: the page adapter of
// a RollPagerView, repeating its real pages so the banner can be swiped (and play) round and round.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * With two or more real pages the pager holds LOOPS copies of them and starts in the middle
 * copy, so there are hundreds of turns to go either way before an end is reached.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 1000;

    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    /** The view of real page position (0 until getRealCount()). */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int count = getRealCount();
        return count > 1 ? count * LOOPS : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt after a data change, so they show the new data. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Also goes back to the first real page, in the middle copy. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        rollPagerView.getViewPager().setCurrentItem(getCount() / 2, false);
    }
}
