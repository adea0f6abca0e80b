// Stand-in for the com.mylhyl.acp library, which no registry serves: the answer to Acp.request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    /**
     * The permissions the user refused.
     */
    void onDenied(List<String> permissions);
}
