// Stand-in for the com.contrarywind wheelview library, which no registry serves: hears the index
// the wheel came to rest on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
