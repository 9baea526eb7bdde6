package com.pelvedex.imotracking.model;

/** The server's answer to an action; error 0 is success. */
public class ActionResponse {
    public String displayMessage;
    public int error;
    public Object result;
}
