// Replacement for the U8 framework's default user plug-in, used when the config names none.
package com.u8.sdk.impl;

import com.u8.sdk.U8UserAdapter;

public class SimpleDefaultUser extends U8UserAdapter {
}
