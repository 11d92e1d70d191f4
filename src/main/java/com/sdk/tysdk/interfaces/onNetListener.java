/*
 * One listener per request, with a separate method for each kind of reply rather than a single
 * result method.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;

/**
 * The answer to one platform request. {@link com.sdk.tysdk.utils.HttpUtils} says which reply
 * reaches which method; every method runs on the main thread.
 */
public interface onNetListener {
    void getSuccess(String jsondata);

    void getNull();

    void getError(OnetError error);

    void needBindPhone(OnetError error);

    void interfaceOverdue(OnetError error);

    void needLoginOverdue(OnetError error);

    void parseError();

    /**
     * Hands over an OnetBean, the common type of parsed replies.
     */
    void afterParse(OnetBean onetBean);
}
