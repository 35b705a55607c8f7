/*
 * Serializable logout request with no fields; only its type carries meaning.
 */
package com.calrara.request;

import java.io.Serializable;

public class LogoutRequest implements Serializable {

}
