/*
 * Empty interface with no methods, so it declares no calls.
 */
package com.zenranor.cjtask.data.api;

public interface CacheProviders {

}
