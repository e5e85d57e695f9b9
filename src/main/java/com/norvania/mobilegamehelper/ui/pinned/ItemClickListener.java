/*
 * Receives the ServerInfo row that was tapped in a section list.
 */
package com.norvania.mobilegamehelper.ui.pinned;

import com.norvania.mobilegamehelper.model.ServerInfo;

public interface ItemClickListener {
    void onItemClick(ServerInfo item);
}
