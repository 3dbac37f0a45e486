/*
 * Picture record type, parameterising b_2 with itself and adding no members.
 */
package com.quatevo.integritybytes.mobile.db;

import com.b.a.a.a.a.b_2;

public class PictureRecord extends b_2<PictureRecord> {
}
