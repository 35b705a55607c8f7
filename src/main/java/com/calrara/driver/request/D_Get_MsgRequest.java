/*
 * A serializable request body with no fields.
 */
package com.calrara.driver.request;

import java.io.Serializable;

public class D_Get_MsgRequest implements Serializable {

    /**
     * This constructor does no more than the default one would.
     */
    public D_Get_MsgRequest() {

    }

}
