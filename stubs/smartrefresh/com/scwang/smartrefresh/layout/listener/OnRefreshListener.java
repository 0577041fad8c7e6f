// Stand-in for SmartRefreshLayout's refresh listener (the library is not served by a registry):
// only what ContractActivity uses.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
