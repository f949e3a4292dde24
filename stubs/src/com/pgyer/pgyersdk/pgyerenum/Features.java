// Stand-in for the Pgyer SDK (not served here): features that can be enabled.
package com.pgyer.pgyersdk.pgyerenum;

public enum Features {
    CHECK_UPDATE
}
