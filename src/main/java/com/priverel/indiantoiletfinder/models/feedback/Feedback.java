package com.priverel.indiantoiletfinder.models.feedback;

/**
 * A feedback message; the sender goes in the userId header, not in the body.
 */
public class Feedback {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
