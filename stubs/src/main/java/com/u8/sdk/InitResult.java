// Replacement for the U8 framework's InitResult; this channel never raises onInitResult.
package com.u8.sdk;

public class InitResult {
}
