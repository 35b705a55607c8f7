/*
 * A field-less serializable request. Pinning serialVersionUID at 1 keeps its stream form stable.
 */
package com.calrara.driver.request;

import java.io.Serializable;

/**
* @ClassName: D_Sign_InRequest
 */
public class D_Sign_InRequest implements Serializable{
	private static final long serialVersionUID = 1L;
}
