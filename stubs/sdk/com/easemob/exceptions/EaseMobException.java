// Replacement for the Easemob IM SDK's EaseMobException.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
