/* Stand-in for the voice-read ad SDK's load callbacks. */
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {

    void onAdLoadSuccess(int i, int i1, int i2, int i3);

    void onAdLoadError(int code, String msg);
}
