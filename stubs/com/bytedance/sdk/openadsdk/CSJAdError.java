// Stand-in for the CSJ (Pangle) ad SDK's load error (the SDK is not served here; no ad is shown).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}
