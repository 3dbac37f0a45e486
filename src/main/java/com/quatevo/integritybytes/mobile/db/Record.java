/*
 * Interface that extends a_2 and adds no methods of its own.
 */
package com.quatevo.integritybytes.mobile.db;

import com.b.a.a.a.a.a_2;

public interface Record extends a_2 {
}
