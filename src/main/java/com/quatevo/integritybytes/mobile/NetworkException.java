/*
 * Unchecked exception whose message is always the text "Network Error".
 */
package com.quatevo.integritybytes.mobile;

class NetworkException extends RuntimeException {

    public NetworkException() {
        super("Network Error");
    }
}
