// Stand-in for the AppToastMgr class of the CommonUtilLibrary, which no registry serves.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.widget.Toast;

public class AppToastMgr {
    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
