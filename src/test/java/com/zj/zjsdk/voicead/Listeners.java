package com.zj.zjsdk.voicead;

import com.zj.zjsdk.ad.ZjAdError;

import java.lang.reflect.Proxy;
import java.util.function.Consumer;

/**
 * Listener of any ZJ callback interface that hands each call to a sink as "name arg..", an error
 * as its code.
 */
public final class Listeners {

    public static <T> T of(Class<T> type, Consumer<String> sink) {
        // Every call returns null, so only interfaces whose methods return void or objects fit; a
        // primitive return type makes the proxy throw.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            // args is null for a no-argument method, giving just the name, as in "onZjAdShow".
            for (Object arg : args == null ? new Object[0] : args) {
                // An error is reduced to its code, as in "onZjAdError " + SpeechVoiceSdk.NO_AD.
                call.append(' ').append(arg instanceof ZjAdError ? ((ZjAdError) arg).getErrorCode() : arg);
            }
            sink.accept(call.toString());
            return null;
        }));
    }
}
