/* Stand-in for the RongCloud CallKit SDK (an outside service, not served by any registry here): only the members pdairport calls. */
package io.rong.callkit;

import android.content.Context;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Audio/video calls need a camera, a microphone and the vendor's media servers, so a call is
 * only recorded (who called whom, how, when) and shown as a toast. getStartedCalls is the
 * stand-in's record, readable by the host and by tests.
 */
public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_VIDEO
    }

    /** One call started through startSingleCall. callerId is null when chat was not connected. */
    public static final class StartedCall {
        public final String callerId;
        public final String targetId;
        public final CallMediaType mediaType;
        public final long startTime;

        StartedCall(String callerId, String targetId, CallMediaType mediaType, long startTime) {
            this.callerId = callerId;
            this.targetId = targetId;
            this.mediaType = mediaType;
            this.startTime = startTime;
        }
    }

    private static final List<StartedCall> calls = new ArrayList<>();

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        synchronized (calls) {
            calls.add(new StartedCall(RongIMClient.getInstance().getCurrentUserId(), targetId,
                    mediaType, System.currentTimeMillis()));
        }
        Toast.makeText(context, "已发起视频通话：" + targetId, Toast.LENGTH_SHORT).show();
    }

    public static List<StartedCall> getStartedCalls() {
        synchronized (calls) {
            return Collections.unmodifiableList(new ArrayList<>(calls));
        }
    }
}
