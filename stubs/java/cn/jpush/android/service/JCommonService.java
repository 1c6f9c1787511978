/* Stand-in for the JPush SDK (an outside push service, not served by any registry here): only the members pdairport calls. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The base of the app's push service; with no push connection it serves nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
