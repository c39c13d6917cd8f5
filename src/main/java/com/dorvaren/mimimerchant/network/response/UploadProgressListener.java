/*
 * Callbacks reporting an upload's success, byte-level progress and error text.
 */
package com.dorvaren.mimimerchant.network.response;

public interface UploadProgressListener {
    void success(String url, String name);

    void update(long bytesRead, long contentLength, Double progress);

    void err(String error);
}
