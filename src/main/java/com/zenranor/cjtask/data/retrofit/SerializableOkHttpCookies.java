/*
 * Wraps an OkHttp Cookie so it can be Java-serialized. writeObject writes the cookie's fields one
 * by one, and readObject rebuilds a new Cookie from them in the same order. Both Cookie fields are
 * transient, so default serialization stores neither of them. After deserialization the final
 * field is null, and getCookies hands out the rebuilt cookie instead.
 */
package com.zenranor.cjtask.data.retrofit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        // On a freshly constructed instance clientCookies is null, so the constructor's cookie is
        // returned; after readObject the rebuilt cookie wins.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * The order of writes here must match the reads in readObject exactly; reordering or adding a
     * field breaks reading of already stored data.
     */
    private void writeObject(ObjectOutputStream out)  throws IOException{
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in)  throws IOException, ClassNotFoundException{
        String name = (String)in.readObject();
        String value = (String)in.readObject();
        long expiresAt = in.readLong();
        String domain = (String)in.readObject();
        String path = (String)in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag is read to keep the stream in sync but not used
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnly decides whether the domain is bound as host-only or also matches subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        // The persistent flag read earlier is not passed to the builder, so the rebuilt cookie
        // takes whatever the builder derives from expiresAt.
        clientCookies = builder.build();
    }
}
