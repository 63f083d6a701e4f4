// Push SDK stand-in: an empty result type.
package com.tencent.android.tpush;

public class M {
}
