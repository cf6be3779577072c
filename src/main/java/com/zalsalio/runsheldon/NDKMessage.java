/*
 * Pairs a reflected Method with a JSONObject of its parameters.
 */
package com.zalsalio.runsheldon;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
    public Method methodToCall;
    public JSONObject methodParams;
}
