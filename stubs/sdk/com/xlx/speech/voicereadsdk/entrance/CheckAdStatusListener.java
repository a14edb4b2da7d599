/* Stand-in for the voice-read ad SDK's ad status check callbacks. */
package com.xlx.speech.voicereadsdk.entrance;

public interface CheckAdStatusListener {

    void onError(int code);

    void onVerifySuccess();
}
