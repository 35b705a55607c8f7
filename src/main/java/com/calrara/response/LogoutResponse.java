/*
 * Serializable logout response with no fields; only its type carries meaning.
 */
package com.calrara.response;

import java.io.Serializable;

public class LogoutResponse implements Serializable {

}
