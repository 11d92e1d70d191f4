/*
 * Serializable so it can be passed in an Intent or Bundle; LoginAccountBean extends it without
 * adding fields.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The platform's login reply: the member, its token and its sub-accounts.
 */
public class Loginbean implements Serializable {
    private String mem_id;
    private String token;
    private List<Subaccount> subaccount;

    public String getMem_id() {
        return mem_id;
    }

    public String getToken() {
        return token;
    }

    public List<Subaccount> getSubaccount() {
        return subaccount;
    }

    /**
     * A sub-account (game role account) of the member.
     */
    public static class Subaccount implements Serializable {
        private String mem_id;

        public String getMem_id() {
            return mem_id;
        }
    }
}
