/*
 * Serializable response type with no fields; an instance carries nothing but its type.
 */
package com.calrara.driver.response;

import java.io.Serializable;

public class D_Add_OrderSourceResponse implements Serializable{
}
