/* Stand-in for the voice-read ad SDK's play callbacks. */
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdListener {

    void onAdShow();

    void onAdError(int code);

    void onAdClose();

    void onAdSuccess(String s);

    void onVoiceComplete(String s);
}
