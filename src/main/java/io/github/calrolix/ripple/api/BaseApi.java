/*
 * Holds the control server's base URL, which every API call is built on.
 */
package io.github.calrolix.ripple.api;

public class BaseApi {

    public static String SERVER_IP = "http://localhost:8084";

}
