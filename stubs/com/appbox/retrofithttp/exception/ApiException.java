package com.appbox.retrofithttp.exception;

/**
 * Stand-in for the appbox HTTP client: a failed request.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
