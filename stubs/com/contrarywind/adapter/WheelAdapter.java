// Stand-in for the com.contrarywind wheelview library, which no registry serves: the items a
// WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter {

    int getItemsCount();

    /**
     * The item at the index; the wheel shows its toString().
     */
    Object getItem(int index);
}
