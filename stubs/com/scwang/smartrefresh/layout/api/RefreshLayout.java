// Stand-in for the com.scwang SmartRefreshLayout library, which no registry serves: the layout
// as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishLoadMore();
}
