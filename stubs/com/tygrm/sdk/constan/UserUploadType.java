/*
 * Stand-in for the channel SDK's role-report types (com.tygrm.sdk).
 */
package com.tygrm.sdk.constan;

public enum UserUploadType {
    CREATE_ROLE, UPGRADE, JOIN_SERVER, EXIT
}
