/*
 * Three media kinds; the constants carry no data or behaviour.
 */
package com.quatevo.integritybytes.mobile;

public enum MediaType {

    IMG,
    GIF,
    GIF_PLUS;
}
